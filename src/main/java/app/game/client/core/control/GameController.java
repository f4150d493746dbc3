package app.game.client.core.control;

/** Moves the bird: gravity pulls it down, a tap lifts it. y grows downward, in game units. */
public class GameController {
    /** The pull downward, in game units per second per second. */
    public static final float GRAVITY = 460f;
    /** The bird's speed right after a tap; negative is upward. */
    public static final float TAP_VELOCITY = -140f;
    /** The bird's height; its y is its top. */
    public static final float BIRD_HEIGHT = 12f;

    public float birdY;
    public float velocity;

    /** Puts the bird at rest at y. */
    public void reset(float y) {
        birdY = y;
        velocity = 0;
    }

    public void onTap() {
        velocity = TAP_VELOCITY;
    }

    /** Moves the bird by one frame; it stays below the top of the world. */
    public void update(float delta) {
        velocity += GRAVITY * delta;
        birdY = Math.max(0, birdY + velocity * delta);
    }

    /** Whether the bird's bottom has reached the ground at groundY. */
    public boolean onGround(float groundY) {
        return birdY + BIRD_HEIGHT >= groundY;
    }
}
