/*
 * Shared set-up for the tests: a headless libGDX application whose preferences go to a new
 * temporary folder, a GL stand-in that passes the shader checks, a 480x800 screen, touches given
 * in world coordinates (y up), and the list of what the top state draws.
 */
package com.fenrotia;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.fenrotia.states.GameStateManager;
import com.fenrotia.states.MenuState;
import org.mockito.invocation.Invocation;
import org.mockito.stubbing.Answer;

import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

public class TestGame {

    private static Path prefsDir;
    public static GameStateManager gsm;

    public static void start() throws IOException {
        prefsDir = Files.createTempDirectory("prefs");
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {
            }) {
                @Override
                public Preferences getPreferences(String name) {
                    return new HeadlessPreferences(Gdx.files.absolute(prefsDir.resolve(name).toString()));
                }
            };
        }
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> success = call -> {
            call.<IntBuffer>getArgument(2).put(0, 1);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(Main.WIDTH);
        when(Gdx.graphics.getHeight()).thenReturn(Main.HEIGHT);
        Gdx.input = mock(Input.class);
        Gdx.audio = mock(Audio.class);
        when(Gdx.audio.newMusic(any())).thenReturn(mock(Music.class));
        Main.prefs = Gdx.app.getPreferences("Game");
    }

    // Starts the game as the launcher does, and puts a main menu on a state manager the test drives.
    public static void launch() throws IOException {
        start();
        new Main(spy(new DesktopActionResolver())).create();
        gsm = new GameStateManager();
        gsm.push(new MenuState(gsm));
    }

    public static void touch(int x, int y) {
        when(Gdx.input.justTouched()).thenReturn(true);
        when(Gdx.input.getX()).thenReturn(x);
        when(Gdx.input.getY()).thenReturn(Main.HEIGHT - y);
    }

    // One frame with a touch at (x, y), then the finger is lifted.
    public static void tap(int x, int y) {
        touch(x, y);
        gsm.update(0);
        when(Gdx.input.justTouched()).thenReturn(false);
    }

    public static void tapCell(int i, int j) {
        tap(97 + 143 * i, 167 + 143 * j);
    }

    public static void pass(float seconds) {
        gsm.update(seconds);
    }

    // Each texture the top state draws, as "file@x,y".
    public static List<String> drawn() {
        SpriteBatch batch = mock(SpriteBatch.class);
        gsm.render(batch);
        List<String> drawn = new ArrayList<>();
        for (Invocation call : mockingDetails(batch).getInvocations()) {
            if (call.getMethod().getName().equals("draw")) {
                Texture texture = call.getArgument(0);
                drawn.add(((FileTextureData) texture.getTextureData()).getFileHandle().path() + "@"
                        + Math.round((float) call.getArgument(1)) + "," + Math.round((float) call.getArgument(2)));
            }
        }
        return drawn;
    }

    // The X and O marks on the board.
    public static long marks() {
        return drawn().stream().filter(d -> d.startsWith("X.png@") || d.startsWith("O.png@")).count();
    }
}
