/*
 * Games through the menu: moves against the computer, a two-player game and its ad calls, the
 * result banner under both values of "xFirstPlayer", and the Restart and Main menu buttons.
 */
package com.fenrotia.states;

import com.fenrotia.Main;
import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

import static com.fenrotia.TestGame.drawn;
import static com.fenrotia.TestGame.launch;
import static com.fenrotia.TestGame.marks;
import static com.fenrotia.TestGame.pass;
import static com.fenrotia.TestGame.tap;
import static com.fenrotia.TestGame.tapCell;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

class PlayStateTest {

    private static final String BANNER = "@30,260";

    // From the main menu: Single player, a difficulty (0 to 2 for Easy to Hard), first or second, Play.
    private static void playComputer(int difficulty, boolean first) {
        tap(240, 560);
        tap(90 + 150 * difficulty, 580);
        tap(first ? 130 : 350, 450);
        tap(240, 310);
    }

    // Plays the cells (i, j) in turn, the human first, each computer reply after 0.31 s.
    private static void playAgainstComputer(int... cells) {
        for (int k = 0; k < cells.length; k += 2) {
            tapCell(cells[k], cells[k + 1]);
            pass(0.31f);
        }
    }

    private static void playTwoPlayers(int... cells) {
        tap(240, 410);
        for (int k = 0; k < cells.length; k += 2)
            tapCell(cells[k], cells[k + 1]);
    }

    @Test
    void computerAnswersAfterItsDelayAndTakenCellsStayTaken() throws Exception {
        launch();
        playComputer(0, true);
        tapCell(0, 0);
        assertTrue(drawn().contains("X.png@30,100"));
        pass(0.2f);
        assertEquals(1, marks());
        pass(0.11f);
        assertEquals(2, marks());

        tapCell(0, 0);
        pass(0.31f);
        assertEquals(2, marks());
    }

    @Test
    void twoPlayerWinEndsTheGameWithAdsOnTheCadence() throws Exception {
        launch();
        playTwoPlayers(0, 0, 1, 0, 0, 1, 1, 1, 0, 2);
        assertTrue(drawn().contains("player1wins.png" + BANNER));
        tapCell(2, 2);
        assertEquals(5, marks());
        InOrder ads = inOrder(Main.actionResolver);
        ads.verify(Main.actionResolver).showAds(false);
        ads.verify(Main.actionResolver).showInterAds();
        ads.verify(Main.actionResolver).showAds(true);

        clearInvocations(Main.actionResolver);
        tap(350, 660); // Restart
        playTwoPlayers(0, 0, 1, 0, 0, 1, 1, 1, 0, 2);
        verify(Main.actionResolver).showAds(false);
        verify(Main.actionResolver, never()).showInterAds();
        verify(Main.actionResolver).showAds(true);
    }

    @Test
    void twoPlayerBannersFollowWhoHoldsX() throws Exception {
        launch();
        Main.prefs.putBoolean("xFirstPlayer", false);
        playTwoPlayers(0, 0, 1, 0, 0, 1, 1, 1, 2, 2, 1, 2);
        assertTrue(drawn().contains("player2wins.png" + BANNER));
        assertTrue(drawn().contains("O.png@30,100"));

        launch();
        playTwoPlayers(0, 0, 0, 1, 0, 2, 1, 1, 1, 0, 2, 0, 2, 1, 1, 2, 2, 2);
        assertTrue(drawn().contains("draw.png" + BANNER));
    }

    @Test
    void losingToTheComputerShowsYouLoseWhicheverMarkMovesFirst() throws Exception {
        for (boolean xFirst : new boolean[] {true, false}) {
            launch();
            Main.prefs.putBoolean("xFirstPlayer", xFirst);
            // Medium takes the centre, blocks (0, 2), then wins at (2, 0).
            playComputer(1, true);
            playAgainstComputer(0, 0, 0, 1, 2, 2);
            assertTrue(drawn().contains("youLose.png" + BANNER));
        }
    }

    @Test
    void forkingTheComputerShowsYouWin() throws Exception {
        launch();
        playComputer(1, true);
        playAgainstComputer(0, 0, 2, 2);
        // Medium took a free corner at random; the other one makes a fork, and it blocks one line.
        if (drawn().contains("O.png@30,386"))
            playAgainstComputer(2, 0, 2, 1);
        else
            playAgainstComputer(0, 2, 1, 2);
        assertTrue(drawn().contains("youWin.png" + BANNER));
    }

    @Test
    void restartKeepsTheChoicesAndMainMenuOpensTheMenu() throws Exception {
        launch();
        playComputer(1, true);
        playAgainstComputer(2, 2);
        tap(350, 660); // Restart
        pass(0.31f);
        assertEquals(0, marks());
        // Medium answers a corner in the centre.
        playAgainstComputer(0, 0);
        assertTrue(drawn().contains("O.png@173,243"));
        assertEquals(2, marks());

        tap(130, 660); // Main menu
        assertTrue(drawn().contains("menuBackground.png@0,0"));
    }
}
