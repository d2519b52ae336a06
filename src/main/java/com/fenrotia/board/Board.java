/*
 * The 3x3 grid of a game, indexed [x][y], where 0 marks an empty cell and any other value is the
 * id of the player who took it. The moves are also kept in the order they were made. Which id
 * holds X follows the "xFirstPlayer" preference, as PlayState deals the marks: id 1 when it is
 * true, id 2 when it is false.
 */
package com.fenrotia.board;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.fenrotia.Main;

public class Board {

    private int[][] board = new int[3][3];
    private Array<Vector2> usedPositions = new Array<>();

    public int[][] getBoard() {
        return board;
    }

    public Array<Vector2> getUsedPositions() {
        return usedPositions;
    }

    public void placeAMove(Vector2 position, int id) {
        board[(int) position.x][(int) position.y] = id;
        usedPositions.add(position);
    }

    public boolean hasXWon() {
        return hasWon(Main.prefs.getBoolean("xFirstPlayer") ? 1 : 2);
    }

    public boolean hasOWon() {
        return hasWon(Main.prefs.getBoolean("xFirstPlayer") ? 2 : 1);
    }

    // True when all nine cells are taken.
    public boolean isGameOver() {
        return usedPositions.size == 9;
    }

    // Checks the three columns, the three rows and both diagonals for three cells of id.
    private boolean hasWon(int id) {
        for (int i = 0; i < 3; i++) {
            if (board[i][0] == id && board[i][1] == id && board[i][2] == id)
                return true;
            if (board[0][i] == id && board[1][i] == id && board[2][i] == id)
                return true;
        }
        return (board[0][0] == id && board[1][1] == id && board[2][2] == id)
                || (board[0][2] == id && board[1][1] == id && board[2][0] == id);
    }
}
