/*
 * Chooses the computer's next cell on a 3x3 grid where 0 marks an empty cell and nonzero values
 * are player ids. doMove picks a strategy by difficulty. The easy strategy draws random free
 * cells. The medium one wins, blocks, or takes the centre, then the corners, then the edges. The
 * hard one follows a script keyed on the number of empty cells and reads the board's
 * used-positions list to answer the opponent's opening. findBestPosition, shared by medium and
 * hard, finds a line one move from completion. Every result is a Vector2 whose x is the first
 * array index and y the second.
 */
package com.fenrotia.player;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.fenrotia.board.Board;

import java.util.Random;

public class ComputerPlayer extends Player {
    /**
     * Selects the strategy in doMove: 1 is easy, 2 is medium, and every other value falls through
     * to hard.
     */
    private int difficulty;

    public ComputerPlayer(int difficulty, int id, Texture texture) {
        super(id, texture);
        this.difficulty = difficulty;
    }

    /**
     * Easy and medium read only the raw grid, while hard needs the Board itself to inspect its
     * used positions. Pass a board with at least one empty cell: easy and medium keep drawing
     * until they hit a 0, and hard can end in Array.first(), which throws on an empty array.
     */
    public Vector2 doMove(Board board) {
        return difficulty == 1 ? easyStrategy(board.getBoard()) : difficulty == 2 ? mediumStrategy(board.getBoard()) : hardStrategy(board);
    }

    /**
     * Draws both indices from 0 to 2 and retries until the drawn cell is 0, so every free cell is
     * equally likely. With one free cell out of nine, the loop averages nine draws.
     */
    private Vector2 easyStrategy(int[][] board) {
        int randRow, randCol;

        do {
            randRow = new Random().nextInt(3);
            randCol = new Random().nextInt(3);
        } while (board[randCol][randRow] != 0);


        return new Vector2(randCol, randRow);
    }

    /**
     * Priority order: complete its own line, else block the opponent's line, else take the centre,
     * else a random free corner. Only when the centre and all four corners are filled does it pick
     * a random free edge.
     */
    private Vector2 mediumStrategy(int[][] board) {
        // Any id other than 1 makes the opponent 1, so the ids are expected to be 1 and 2.
        int opponentId;
        if (id == 1)
            opponentId = 2;
        else
            opponentId = 1;
        // Both lookups run before deciding, so a win is chosen over a block whenever both exist.
        Vector2 vector = findBestPosition(board, id),
                avoidLosePosition = findBestPosition(board, opponentId);

        // findBestPosition returns (-1, -1) when no line is one move short, and either coordinate
        // being -1 is read as that case.
        if (vector.x == -1 || vector.y == -1) {
            if (avoidLosePosition.x != -1 && avoidLosePosition.y != -1)
                vector = avoidLosePosition;
            else {
                // If the centre is held, fall back to corners and then edges; if it is free, the
                // branch ends by taking (1, 1).
                if (board[1][1] != 0) {
                    // Edges are drawn only when every corner is filled, and the loop keeps drawing
                    // until it hits an edge cell that is 0.
                    if (board[0][0] != 0 && board[0][2] != 0 && board[2][0] != 0 && board[2][2] != 0) {
                        int randPos;
                        do {
                            randPos = new Random().nextInt(4);

                            if (randPos == 0 && board[0][1] == 0)
                                return new Vector2(0, 1);
                            else if (randPos == 1 && board[1][0] == 0)
                                return new Vector2(1, 0);
                            else if (randPos == 2 && board[1][2] == 0)
                                return new Vector2(1, 2);
                            else if (randPos == 3 && board[2][1] == 0)
                                return new Vector2(2, 1);

                        } while (true);
                    } else {
                        // At least one corner is 0 in this branch, so the loop ends. For example,
                        // with only (2, 2) free it returns when randPos is 3, after four draws on
                        // average.
                        int randPos;
                        do {
                            randPos = new Random().nextInt(4);

                            if (randPos == 0 && board[0][0] == 0)
                                return new Vector2(0, 0);
                            else if (randPos == 1 && board[0][2] == 0)
                                return new Vector2(0, 2);
                            else if (randPos == 2 && board[2][0] == 0)
                                return new Vector2(2, 0);
                            else if (randPos == 3 && board[2][2] == 0)
                                return new Vector2(2, 2);

                        } while (true);
                    }

                } else
                    vector = new Vector2(1, 1);
            }
        }
        return vector;
    }

    /**
     * Plays a fixed script chosen by the number of empty cells, which is nine minus the marks
     * placed. A branch that finds no listed reply falls through to the last line and takes the
     * first free cell.
     */
    private Vector2 hardStrategy(Board board) {
        // Later branches rebuild this list before taking its first entry; the grid does not change
        // in between, so the cells are the same.
        Array<Vector2> availablePositions = getAvailablePositions(board.getBoard());
        Vector2 vector;

        // Empty board: open in one of the four corners with equal chance. randPos is always 0 to
        // 3, so one of the returns is always reached.
        if (availablePositions.size == 9) {
            int randPos = new Random().nextInt(4);
            if (randPos == 0)
                return new Vector2(0, 0);
            else if (randPos == 1)
                return new Vector2(0, 2);
            else if (randPos == 2)
                return new Vector2(2, 0);
            else if (randPos == 3)
                return new Vector2(2, 2);

        } else if (availablePositions.size == 8) {
            // One mark placed. If it is the centre, all corners are still free and one is picked
            // at random, and since every randPos value returns, the loop body runs once. Otherwise
            // take the centre.
            if (board.getBoard()[1][1] != 0) {
                int randPos;
                do {
                    randPos = new Random().nextInt(4);
                    if (randPos == 0)
                        return new Vector2(0, 0);
                    else if (randPos == 1)
                        return new Vector2(0, 2);
                    else if (randPos == 2)
                        return new Vector2(2, 0);
                    else if (randPos == 3)
                        return new Vector2(2, 2);

                } while (randPos != 0);
            } else
                return new Vector2(1, 1);

        } else if (availablePositions.size == 7) {
            // Two marks placed: the reply depends on the last entry of getUsedPositions (peek) and
            // its first entry. If the last entry is the centre, play opposite the first filled
            // corner in the order (0,0), (0,2), (2,0), (2,2). For example, with (0, 2) filled the
            // reply is (2, 0).
            if (board.getUsedPositions().peek().x == 1 && board.getUsedPositions().peek().y == 1) {
                if (board.getBoard()[0][0] != 0)
                    return new Vector2(2, 2);
                else if (board.getBoard()[0][2] != 0)
                    return new Vector2(2, 0);
                else if (board.getBoard()[2][0] != 0)
                    return new Vector2(0, 2);
                else if (board.getBoard()[2][2] != 0)
                    return new Vector2(0, 0);

            } else if ((board.getUsedPositions().peek().x == 1 && board.getUsedPositions().peek().y == 0) ||
                    (board.getUsedPositions().peek().x == 2 && board.getUsedPositions().peek().y == 1)) {
                // With the last entry at (1, 0) or (2, 1), the first entry's x is mirrored and its
                // y kept, so a first entry at (0, 2) yields (2, 2). A first entry with x of 1 gets
                // no reply here and falls to the final line.
                if (board.getUsedPositions().get(0).x == 0)
                    return new Vector2(2, board.getUsedPositions().get(0).y);
                else if (board.getUsedPositions().get(0).x == 2)
                    return new Vector2(0, board.getUsedPositions().get(0).y);

            } else if ((board.getUsedPositions().peek().x == 1 && board.getUsedPositions().peek().y == 2) ||
                    (board.getUsedPositions().peek().x == 0 && board.getUsedPositions().peek().y == 1)) {
                // With the last entry at (1, 2) or (0, 1), the first entry's y is mirrored and its
                // x kept, so (2, 0) yields (2, 2). A y of 1 falls to the final line.
                if (board.getUsedPositions().get(0).y == 0)
                    return new Vector2(board.getUsedPositions().get(0).x, 2);
                else if (board.getUsedPositions().get(0).y == 2)
                    return new Vector2(board.getUsedPositions().get(0).x, 0);

            } else {
                // Any other last entry gets a random free corner. Two marks leave at least two
                // corners free, so the loop ends.
                int randPos;
                do {
                    randPos = new Random().nextInt(4);
                    if (randPos == 0 && board.getBoard()[0][0] == 0)
                        return new Vector2(0, 0);
                    else if (randPos == 1 && board.getBoard()[0][2] == 0)
                        return new Vector2(0, 2);
                    else if (randPos == 2 && board.getBoard()[2][0] == 0)
                        return new Vector2(2, 0);
                    else if (randPos == 3 && board.getBoard()[2][2] == 0)
                        return new Vector2(2, 2);
                } while (true);

            }

        } else if (availablePositions.size == 6) {
            // Three marks placed: block the opponent's open line if there is one, else take a
            // random free edge. The computer's own win is not checked here. Three marks leave at
            // least one of the four edges free, so the loop ends.
            int opponentId;
            if (id == 1)
                opponentId = 2;
            else
                opponentId = 1;
            vector = findBestPosition(board.getBoard(), opponentId);
            if (vector.x != -1 && vector.y != -1)
                return vector;
            else {
                int randPos;
                do {
                    randPos = new Random().nextInt(4);

                    if (randPos == 0 && board.getBoard()[0][1] == 0)
                        return new Vector2(0, 1);
                    else if (randPos == 1 && board.getBoard()[1][0] == 0)
                        return new Vector2(1, 0);
                    else if (randPos == 2 && board.getBoard()[1][2] == 0)
                        return new Vector2(1, 2);
                    else if (randPos == 3 && board.getBoard()[2][1] == 0)
                        return new Vector2(2, 1);

                } while (true);
            }

        } else if (availablePositions.size == 5) {
            // Four marks placed: win, then block, then a random free corner. If all four corners
            // are filled, none of these returns and control reaches the final line.
            int opponentId;
            if (id == 1)
                opponentId = 2;
            else
                opponentId = 1;
            Vector2 winningPosition = findBestPosition(board.getBoard(), id);
            vector = findBestPosition(board.getBoard(), opponentId);
            if (winningPosition.x != -1 && winningPosition.y != -1)
                return winningPosition;
            else if (vector.x != -1 && vector.y != -1)
                return vector;
            else {
                if (board.getBoard()[0][0] == 0 || board.getBoard()[0][2] == 0 || board.getBoard()[2][0] == 0 || board.getBoard()[2][2] == 0) {
                    int randPos;
                    do {
                        randPos = new Random().nextInt(4);

                        if (randPos == 0 && board.getBoard()[0][0] == 0)
                            return new Vector2(0, 0);
                        else if (randPos == 1 && board.getBoard()[0][2] == 0)
                            return new Vector2(0, 2);
                        else if (randPos == 2 && board.getBoard()[2][0] == 0)
                            return new Vector2(2, 0);
                        else if (randPos == 3 && board.getBoard()[2][2] == 0)
                            return new Vector2(2, 2);

                    } while (true);
                }
            }
        } else if (availablePositions.size == 4) {
            // From four empty cells down to two the script is the same: win, then block, else the
            // first free cell.
            int opponentId;
            if (id == 1)
                opponentId = 2;
            else
                opponentId = 1;
            Vector2 winningPosition = findBestPosition(board.getBoard(), id);
            vector = findBestPosition(board.getBoard(), opponentId);
            if (winningPosition.x != -1 && winningPosition.y != -1)
                return winningPosition;
            else if (vector.x != -1 && vector.y != -1)
                return vector;
            else {
                // getAvailablePositions scans i before j, so with (0, 1) and (2, 2) free this
                // returns (0, 1).
                return getAvailablePositions(board.getBoard()).first();
            }
        } else if (availablePositions.size == 3) {
            int opponentId;
            if (id == 1)
                opponentId = 2;
            else
                opponentId = 1;
            Vector2 winningPosition = findBestPosition(board.getBoard(), id);
            vector = findBestPosition(board.getBoard(), opponentId);
            if (winningPosition.x != -1 && winningPosition.y != -1)
                return winningPosition;
            else if (vector.x != -1 && vector.y != -1)
                return vector;
            else {
                return getAvailablePositions(board.getBoard()).first();
            }
        } else if (availablePositions.size == 2) {
            int opponentId;
            if (id == 1)
                opponentId = 2;
            else
                opponentId = 1;
            Vector2 winningPosition = findBestPosition(board.getBoard(), id);
            vector = findBestPosition(board.getBoard(), opponentId);
            if (winningPosition.x != -1 && winningPosition.y != -1)
                return winningPosition;
            else if (vector.x != -1 && vector.y != -1)
                return vector;
            else
                return getAvailablePositions(board.getBoard()).first();
        } else if (availablePositions.size == 1) {
            // One empty cell is the only legal move.
            return getAvailablePositions(board.getBoard()).first();
        }

        // Reached when no branch above returns. On a full board the list is empty and
        // Array.first() throws IllegalStateException.
        return getAvailablePositions(board.getBoard()).first();
    }

    /**
     * Lists each cell holding 0 as a Vector2(i, j), with i in the outer loop, giving the order
     * (0,0), (0,1) … (2,2). Its size is the free-cell count that hardStrategy keys on.
     */
    private Array<Vector2> getAvailablePositions(int[][] board) {
        Array<Vector2> availablePositions = new Array<>();

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (board[i][j] == 0) {
                    availablePositions.add(new Vector2(i, j));
                }
            }
        }

        return availablePositions;
    }

    // Returns the empty cell that completes a line of two cells owned by id, or (-1, -1) if there is none.
    private Vector2 findBestPosition(int[][] board, int id) {
        // Lines are tested in a fixed order and the first match wins: first index 0, second index
        // 0, second index 2, first index 2, the two middle lines, then both diagonals. A cell
        // holding any other nonzero id blocks its line. For example, if board[0][0] and
        // board[1][1] equal id, board[2][2] is 0 and no earlier line matches, the result is (2,
        // 2).
        if (board[0][0] == id && board[0][1] == id && board[0][2] == 0)
            return new Vector2(0, 2);

        else if (board[0][0] == id && board[0][1] == 0 && board[0][2] == id)
            return new Vector2(0, 1);

        else if (board[0][0] == 0 && board[0][1] == id && board[0][2] == id)
            return new Vector2(0, 0);

        else if (board[0][0] == 0 && board[1][0] == id && board[2][0] == id)
            return new Vector2(0, 0);

        else if (board[0][0] == id && board[1][0] == 0 && board[2][0] == id)
            return new Vector2(1, 0);

        else if (board[0][0] == id && board[1][0] == id && board[2][0] == 0)
            return new Vector2(2, 0);


        else if (board[0][2] == id && board[1][2] == id && board[2][2] == 0)
            return new Vector2(2, 2);

        else if (board[0][2] == id && board[1][2] == 0 && board[2][2] == id)
            return new Vector2(1, 2);

        else if (board[0][2] == 0 && board[1][2] == id && board[2][2] == id)
            return new Vector2(0, 2);

        else if (board[2][0] == 0 && board[2][1] == id && board[2][2] == id)
            return new Vector2(2, 0);

        else if (board[2][0] == id && board[2][1] == 0 && board[2][2] == id)
            return new Vector2(2, 1);

        else if (board[2][0] == id && board[2][1] == id && board[2][2] == 0)
            return new Vector2(2, 2);


        else if (board[0][1] == id && board[1][1] == id && board[2][1] == 0)
            return new Vector2(2, 1);

        else if (board[0][1] == id && board[1][1] == 0 && board[2][1] == id)
            return new Vector2(1, 1);

        else if (board[0][1] == 0 && board[1][1] == id && board[2][1] == id)
            return new Vector2(0, 1);

        else if (board[1][0] == id && board[1][1] == id && board[1][2] == 0)
            return new Vector2(1, 2);

        else if (board[1][0] == id && board[1][1] == 0 && board[1][2] == id)
            return new Vector2(1, 1);

        else if (board[1][0] == 0 && board[1][1] == id && board[1][2] == id)
            return new Vector2(1, 0);


        else if (board[0][0] == id && board[1][1] == id && board[2][2] == 0)
            return new Vector2(2, 2);

        else if (board[0][0] == id && board[1][1] == 0 && board[2][2] == id)
            return new Vector2(1, 1);

        else if (board[0][0] == 0 && board[1][1] == id && board[2][2] == id)
            return new Vector2(0, 0);

        else if (board[0][2] == id && board[1][1] == id && board[2][0] == 0)
            return new Vector2(2, 0);

        else if (board[0][2] == id && board[1][1] == 0 && board[2][0] == id)
            return new Vector2(1, 1);

        else if (board[0][2] == 0 && board[1][1] == id && board[2][0] == id)
            return new Vector2(0, 2);
        else
            return new Vector2(-1, -1);
    }


}
