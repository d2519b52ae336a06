/*
 * The settings screen saves which mark moves first and the music switch at once, toggles the
 * music, and is disposed when Back returns to the menu.
 */
package com.fenrotia.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.fenrotia.Main;
import org.junit.jupiter.api.Test;

import static com.fenrotia.TestGame.drawn;
import static com.fenrotia.TestGame.launch;
import static com.fenrotia.TestGame.tap;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

class SettingsStateTest {

    @Test
    void choicesAreSavedAndMusicToggles() throws Exception {
        launch();
        when(Gdx.gl.glGenTexture()).thenReturn(7);
        tap(240, 260); // Settings
        tap(350, 360); // O moves first
        tap(240, 220); // music off

        Preferences stored = Gdx.app.getPreferences("Game");
        assertFalse(stored.getBoolean("xFirstPlayer", true));
        assertFalse(stored.getBoolean("music", true));
        verify(Main.music).pause();

        tap(240, 220); // music on again
        assertTrue(Gdx.app.getPreferences("Game").getBoolean("music", false));
        verify(Main.music, times(2)).play();

        tap(240, 90); // Back
        assertTrue(drawn().contains("menuBackground.png@0,0"));
        verify(Gdx.gl, atLeastOnce()).glDeleteTexture(7);
    }
}
