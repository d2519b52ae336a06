/*
 * The computer's rules: Medium wins before it blocks, blocks, then takes the centre; Hard answers
 * two marks from its script.
 */
package com.fenrotia.player;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.fenrotia.board.Board;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;

class ComputerPlayerTest {

    private static Vector2 reply(int difficulty, int... moves) {
        Board board = new Board();
        for (int i = 0; i < moves.length; i += 3)
            board.placeAMove(new Vector2(moves[i], moves[i + 1]), moves[i + 2]);
        return new ComputerPlayer(difficulty, 2, mock(Texture.class)).doMove(board);
    }

    @Test
    void mediumWinsBeforeBlockingThenBlocksThenTakesCentre() {
        // Moves are x, y, id; the computer is id 2.
        assertEquals(new Vector2(0, 2), reply(2, 2, 0, 1, 0, 0, 2, 2, 1, 1, 0, 1, 2));
        assertEquals(new Vector2(2, 2), reply(2, 2, 0, 1, 1, 1, 2, 2, 1, 1));
        assertEquals(new Vector2(1, 1), reply(2, 0, 0, 1));
    }

    @Test
    void hardAnswersTwoMarksFromItsScript() {
        // The computer opened in the corner (0, 2).
        assertEquals(new Vector2(2, 0), reply(3, 0, 2, 2, 1, 1, 1));
        assertEquals(new Vector2(2, 2), reply(3, 0, 2, 2, 1, 0, 1));
        assertEquals(new Vector2(0, 0), reply(3, 0, 2, 2, 1, 2, 1));
    }
}
