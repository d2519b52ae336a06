/*
 * Boots the game. It loads the "Game" preferences and fills in defaults for "music" and
 * "xFirstPlayer" on first run, starts the looping music track when music is enabled, turns ads on,
 * and pushes a MenuState onto a new GameStateManager. Every frame it clears the screen, then lets
 * the state manager update and draw with the shared SpriteBatch. The preferences, the music and
 * the ActionResolver sit in static fields, so other code reaches them through Main.
 */
package com.fenrotia;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenrotia.states.GameStateManager;
import com.fenrotia.states.MenuState;
import com.fenrotia.utils.ActionResolver;

public class Main extends ApplicationAdapter {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    public static Preferences prefs;
    public static Music music;

    public static ActionResolver actionResolver;
    public static int adCount;
    private SpriteBatch batch;
    private GameStateManager gsm;

    /**
     * The ActionResolver goes into a static field so code without a Main reference can reach it,
     * and adCount starts at 1.
     */
    Main(ActionResolver actionResolver) {
        Main.actionResolver = actionResolver;
        Main.adCount = 1;
    }

    @Override
    public void create() {
        prefs = Gdx.app.getPreferences("Game");
        music = Gdx.audio.newMusic(Gdx.files.internal("music.ogg"));

        // Defaults are written only when a key is absent, so a stored false is kept across
        // launches.
        if (!prefs.contains("music")) {
            prefs.putBoolean("music", true);
        }
        if (!prefs.contains("xFirstPlayer")) {
            prefs.putBoolean("xFirstPlayer", true);
        }

        if (prefs.getBoolean("music")) {
            music.setLooping(true);
            music.play();
        }

        batch = new SpriteBatch();
        gsm = new GameStateManager();

        actionResolver.showAds(true);

        // Red is the colour that glClear in render fills the screen with.
        Gdx.gl.glClearColor(1, 0, 0, 1);
        gsm.push(new MenuState(gsm));
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Update runs before render, so each frame draws the state after this frame's delta.
        gsm.update(Gdx.graphics.getDeltaTime());
        gsm.render(batch);
    }

    @Override
    public void dispose() {
        super.dispose();
        music.dispose();
        batch.dispose();
    }
}
