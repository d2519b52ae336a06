/*
 * Holds a player's id and mark texture, and sets linear filtering on the texture at construction
 * so scaled marks draw smoothly.
 */
package com.fenrotia.player;

import com.badlogic.gdx.graphics.Texture;

public class Player {
    /**
     * Package-private, so ComputerPlayer reads it directly; 0 stays free to mean an empty cell.
     */
    int id;
    private Texture texture;

    Player(int id, Texture texture) {
        this.id = id;
        this.texture = texture;
        this.texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public int getId() {
        return id;
    }

    public Texture getTexture() {
        return texture;
    }
}
