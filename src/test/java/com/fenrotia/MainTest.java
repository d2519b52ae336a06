/*
 * The start: Main, created as the launcher creates it, writes the preference defaults, loops the
 * music, asks for the banner and opens the main menu, whose Share button asks the host to share.
 */
package com.fenrotia;

import com.badlogic.gdx.Gdx;
import com.fenrotia.utils.ActionResolver;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

class MainTest {

    @Test
    void startOpensTheMainMenu() throws Exception {
        TestGame.start();
        ActionResolver resolver = mock(ActionResolver.class);
        Main main = new Main(resolver);
        main.create();

        assertTrue(Main.prefs.getBoolean("music"));
        assertTrue(Main.prefs.getBoolean("xFirstPlayer"));
        verify(Gdx.audio).newMusic(argThat(file -> file.path().equals("music.ogg") && file.exists()));
        verify(Main.music).setLooping(true);
        verify(Main.music).play();
        verify(resolver).showAds(true);

        TestGame.touch(240, 110);
        main.render();
        verify(resolver).share();
    }
}
