package app.game.objects;

import app.game.scene.Scene;

import b.f.a.q.r.TextureRegion;

import com.badlogic.gdx.graphics.Color;

/**
 * The target the ball must reach.
 */
public class Marker extends GameObject {

    /** Seconds a moved marker takes to grow to full size. */
    public static final float POP_SECONDS = 0.2f;

    public Marker(Scene scene, float x, float y, float width, float height, TextureRegion region, Color color, Shape shape) {
        super(scene, x, y, width, height, region, color, shape);
    }

    /** Puts its centre at (x, y), growing from nothing. */
    public void moveTo(float x, float y) {
        position.x = x - width / 2;
        position.y = y - height / 2;
        animateScale(0, 1, POP_SECONDS, 0);
    }
}
