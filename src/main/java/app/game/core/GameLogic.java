package app.game.core;

import app.game.objects.Ball;
import app.game.scene.Scene;

/**
 * A round's rules: the ball moves in a straight line and a tap reverses it; reaching the marker
 * scores one, speeds the ball up and puts the marker elsewhere; leaving the disc ends the round.
 */
public class GameLogic {

    /** The ball's speed at the start, and what each point adds, in units per second. */
    public static final float START_SPEED = 420;
    public static final float SPEED_STEP = 15;

    public float speed = START_SPEED;

    public void update(Scene scene, float delta) {
        Ball ball = scene.ball;
        ball.move(delta);
        double reach = (ball.width + scene.marker.width) / 2;
        if (Math.hypot(ball.centerX() - scene.marker.centerX(), ball.centerY() - scene.marker.centerY()) < reach) {
            score(scene);
        } else if (!scene.mainDisc.contains(ball.centerX(), ball.centerY())) {
            scene.endRound();
        }
    }

    public void onTap(Scene scene) {
        scene.ball.reverse();
    }

    private void score(Scene scene) {
        scene.score++;
        scene.counterLabel.text = String.valueOf(scene.score);
        if (!Assets.isMuted()) {
            Assets.hit.play();
        }
        speed += SPEED_STEP;
        scene.objectManager.placeMarker(speed);
    }
}
