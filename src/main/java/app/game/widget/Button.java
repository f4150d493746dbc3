/*
 * Holds a rectangular on-screen button: its position, size, an image for the released look and one
 * for the pressed look, and a pressed flag that input handling sets and clears.
 */
package app.game.widget;

import b.f.a.q.r.TextureRegion;

import com.badlogic.gdx.math.Rectangle;

public class Button {
    public float x, y, width, height;
    public TextureRegion upImage, downImage;
    public boolean pressed = false;
    public Rectangle bounds;

    public Button(float x, float y, float width, float height, TextureRegion upImage, TextureRegion downImage) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.upImage = upImage;
        this.downImage = downImage;
        // bounds copies the values given here, so changing x, y, width or height later does not
        // move the hit area.
        bounds = new Rectangle(x, y, width, height);
    }
}
