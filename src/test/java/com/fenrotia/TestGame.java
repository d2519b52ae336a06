/*
 * Shared set-up for the tests: a headless libGDX application whose preferences go to a new
 * temporary folder, a GL stand-in that passes the shader checks, a 480x800 screen, and touches
 * given in world coordinates (y up).
 */
package com.fenrotia;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.GL20;
import org.mockito.stubbing.Answer;

import java.io.IOException;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

public class TestGame {

    private static Path prefsDir;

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
        Main.prefs = Gdx.app.getPreferences("Game");
    }
}
