/*
 * Adds nothing to Player but a public constructor.
 */
package com.fenrotia.player;

import com.badlogic.gdx.graphics.Texture;

public class HumanPlayer extends Player {
    public HumanPlayer(int id, Texture texture) {
        super(id, texture);
    }
}
