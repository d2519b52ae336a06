/*
 * Base for screens run by GameStateManager: each screen keeps the manager and gets its own camera,
 * and subclasses supply update, render and dispose.
 */
package com.fenrotia.states;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class State {

    OrthographicCamera cam;
    GameStateManager gsm;

    State(GameStateManager gsm) {
        this.gsm = gsm;
        cam = new OrthographicCamera();
    }

    public abstract void update(float dt);

    public abstract void render(SpriteBatch sb);

    public abstract void dispose();
}
