/*
 * GameStateManager reaches only the top state, and set disposes the state it replaces.
 */
package com.fenrotia.states;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import org.junit.jupiter.api.Test;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

class GameStateManagerTest {

    @Test
    void setDisposesTheTopAndOnlyTheTopIsReached() {
        GameStateManager gsm = new GameStateManager();
        // bottom and top are pushed in turn, then set replaces top.
        State bottom = mock(State.class), top = mock(State.class), replacement = mock(State.class);
        SpriteBatch batch = mock(SpriteBatch.class);
        gsm.push(bottom);
        gsm.push(top);
        gsm.set(replacement);
        gsm.update(0.5f);
        gsm.render(batch);

        // set pops top, which disposes it, and pushes replacement on top of bottom.
        verify(top).dispose();
        verify(replacement).update(0.5f);
        verify(replacement).render(batch);
        // bottom stays under replacement without being updated, drawn or disposed.
        verify(bottom, never()).update(0.5f);
        verify(bottom, never()).render(batch);
        verify(bottom, never()).dispose();
    }
}
