/*
 * Button's bounds: a texture's size for a menu button, the given size for a board cell.
 */
package com.fenrotia.utils;

import com.badlogic.gdx.graphics.Texture;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

class ButtonTest {

    @Test
    void textureButtonCoversItsTexture() {
        Texture texture = mock(Texture.class);
        when(texture.getWidth()).thenReturn(380);
        when(texture.getHeight()).thenReturn(120);
        // The bounds run from x 50 to 430 and from y 500 to 620.
        Button button = new Button(50, 500, texture);
        assertTrue(button.isClicked(50, 500));
        // Rectangle.contains includes the far edges: 50 + 380 = 430 and 500 + 120 = 620.
        assertTrue(button.isClicked(430, 620));
        assertFalse(button.isClicked(431, 560));
        assertFalse(button.isClicked(240, 499));
    }

    @Test
    void cellCoversItsGivenSize() {
        // The cell covers x 173 to 307 and y 243 to 377.
        Button cell = new Button(173, 243, 134, 134);
        assertTrue(cell.isClicked(240, 310));
        assertFalse(cell.isClicked(172, 310));
        // 378 is one above the top edge, 243 + 134 = 377.
        assertFalse(cell.isClicked(240, 378));
    }
}
