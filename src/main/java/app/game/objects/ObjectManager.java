package app.game.objects;

import app.game.scene.Scene;

import java.util.Random;

/**
 * Places the marker after each point and sends the ball along the line through it.
 */
public class ObjectManager {

    /** Markers lie at most this far from the disc's centre, like the first one. */
    public static final float MARKER_RANGE = 200;
    /** A new marker is at least this far from the ball. */
    public static final float MIN_GAP = 200;

    public final Scene scene;
    public Random random = new Random();

    public ObjectManager(Scene scene) {
        this.scene = scene;
    }

    /**
     * Puts the marker elsewhere on the disc; the ball then heads toward it or away from it, at
     * random, at the given speed, so that a tap may be needed to turn it back.
     */
    public void placeMarker(float speed) {
        Ball ball = scene.ball;
        float x;
        float y;
        do {
            double angle = random.nextDouble() * 2 * Math.PI;
            double distance = MARKER_RANGE * Math.sqrt(random.nextDouble());
            x = scene.mainDisc.centerX() + (float) (distance * Math.cos(angle));
            y = scene.mainDisc.centerY() + (float) (distance * Math.sin(angle));
        } while (Math.hypot(x - ball.centerX(), y - ball.centerY()) < MIN_GAP);
        scene.marker.moveTo(x, y);

        float dx = x - ball.centerX();
        float dy = y - ball.centerY();
        float direction = (random.nextBoolean() ? speed : -speed) / (float) Math.hypot(dx, dy);
        ball.velocity.x = dx * direction;
        ball.velocity.y = dy * direction;
    }
}
