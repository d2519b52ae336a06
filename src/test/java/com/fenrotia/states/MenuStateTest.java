/*
 * The single-player setup page: choices hold across Back, and Play starts a game with them.
 */
package com.fenrotia.states;

import org.junit.jupiter.api.Test;

import java.util.List;

import static com.fenrotia.TestGame.drawn;
import static com.fenrotia.TestGame.launch;
import static com.fenrotia.TestGame.marks;
import static com.fenrotia.TestGame.pass;
import static com.fenrotia.TestGame.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MenuStateTest {

    @Test
    void setupChoicesHoldAcrossBackAndStartTheGame() throws Exception {
        launch();
        tap(240, 560); // Single player
        tap(240, 580); // Medium
        tap(350, 450); // Second
        tap(240, 160); // Back
        assertTrue(drawn().contains("menuBackground.png@0,0"));
        tap(240, 560);

        List<String> page = drawn();
        assertTrue(page.containsAll(List.of("buttons/easyButtonNotPressed.png@30,520",
                "buttons/mediumButtonPressed.png@180,520", "buttons/hardButtonNotPressed.png@330,520",
                "buttons/firstToMoveButtonNotPressed.png@30,400", "buttons/secondToMoveButtonPressed.png@250,400")));

        tap(240, 310); // Play
        assertTrue(drawn().contains("playBackground.png@0,0"));
        assertEquals(0, marks());
        pass(0.31f);
        // Medium opens in the centre when it moves first.
        assertTrue(drawn().contains("O.png@173,243"));
        assertEquals(1, marks());
    }
}
