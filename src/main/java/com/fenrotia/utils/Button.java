/*
 * A rectangle in world coordinates (y up) that reports touches inside it. A menu button takes the
 * size of its texture; a board cell is given its size and starts without a texture, which it gets
 * once a mark is placed on it.
 */
package com.fenrotia.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Button {

    private Vector2 position;
    private Rectangle bounds;
    private Texture texture;

    public Button(int x, int y, Texture texture) {
        this(x, y, texture.getWidth(), texture.getHeight());
        this.texture = texture;
    }

    public Button(int x, int y, int width, int height) {
        position = new Vector2(x, y);
        bounds = new Rectangle(x, y, width, height);
    }

    public boolean isClicked(int x, int y) {
        return bounds.contains(x, y);
    }

    public Vector2 getPosition() {
        return position;
    }

    public Texture getTexture() {
        return texture;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    public boolean hasTexture() {
        return texture != null;
    }

    public void dispose() {
        texture.dispose();
    }
}
