/*
 * Keeps the screens as a stack of State. Only the top state is updated and drawn; push lays a new
 * state over the others, pop disposes the top one and uncovers the one below, and set replaces
 * the top one, disposing it.
 */
package com.fenrotia.states;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Stack;

public class GameStateManager {

    private Stack<State> states = new Stack<>();

    public void push(State state) {
        states.push(state);
    }

    public void pop() {
        states.pop().dispose();
    }

    public void set(State state) {
        pop();
        push(state);
    }

    public void update(float dt) {
        states.peek().update(dt);
    }

    public void render(SpriteBatch sb) {
        states.peek().render(sb);
    }
}
