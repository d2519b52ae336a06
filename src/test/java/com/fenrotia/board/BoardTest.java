/*
 * Board's lines for X and O under both values of "xFirstPlayer", and a full board without a line.
 */
package com.fenrotia.board;

import com.badlogic.gdx.math.Vector2;
import com.fenrotia.Main;
import com.fenrotia.TestGame;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BoardTest {

    @BeforeEach
    void setUp() throws Exception {
        // start points Main.prefs at a preferences file in a new temporary folder, so each test
        // begins with no "xFirstPlayer" left from the one before; Board reads that value when it
        // is asked who won.
        TestGame.start();
    }

    /**
     * cells holds flat x, y pairs, all placed for the one id; play starts from an empty board, and
     * place returns the board it was given so calls can be chained.
     */
    private static Board play(int id, int... cells) {
        return place(new Board(), id, cells);
    }

    private static Board place(Board board, int id, int... cells) {
        for (int i = 0; i < cells.length; i += 2)
            board.placeAMove(new Vector2(cells[i], cells[i + 1]), id);
        return board;
    }

    @Test
    void xFirstMeansPlayerOneHoldsX() {
        Main.prefs.putBoolean("xFirstPlayer", true);
        // Column x = 1 for id 1, which holds X while the preference is true.
        Board column = play(1, 1, 0, 1, 1, 1, 2);
        assertTrue(column.hasXWon());
        assertFalse(column.hasOWon());
        // The anti-diagonal (0, 2), (1, 1), (2, 0) for id 2, which holds O.
        Board diagonal = play(2, 0, 2, 1, 1, 2, 0);
        assertTrue(diagonal.hasOWon());
        assertFalse(diagonal.hasXWon());
        assertFalse(play(1, 0, 0, 1, 0).hasXWon());
    }

    @Test
    void oFirstMeansPlayerTwoHoldsX() {
        Main.prefs.putBoolean("xFirstPlayer", false);
        // Row y = 2 for id 1, which now holds O.
        Board row = play(1, 0, 2, 1, 2, 2, 2);
        assertTrue(row.hasOWon());
        assertFalse(row.hasXWon());
        Board diagonal = play(2, 0, 0, 1, 1, 2, 2);
        assertTrue(diagonal.hasXWon());
        assertFalse(diagonal.hasOWon());
    }

    @Test
    void fullBoardWithoutLineIsOverWithNoWinner() {
        Main.prefs.putBoolean("xFirstPlayer", true);
        // Eight moves with no line for either id; the ninth, (2, 2) for id 2, still makes none.
        Board board = place(play(1, 0, 0, 0, 2, 1, 1, 2, 1, 1, 0), 2, 0, 1, 1, 2, 2, 0);
        // isGameOver counts moves made, so it is false at eight.
        assertFalse(board.isGameOver());
        place(board, 2, 2, 2);
        assertTrue(board.isGameOver());
        assertFalse(board.hasXWon());
        assertFalse(board.hasOWon());
    }
}
