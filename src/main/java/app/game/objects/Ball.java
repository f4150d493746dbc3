package app.game.objects;

import app.game.core.GameLogic;
import app.game.scene.Scene;

import b.f.a.q.a_2;
import b.f.a.q.r.p_2;
import b.f.a.r.k;

/**
 * The ball: it moves in a straight line, first upwards to the first marker.
 */
public class Ball extends GameObject {

    /** Units per second. */
    public k velocity = new k(0, GameLogic.START_SPEED);

    public Ball(Scene scene, float x, float y, float width, float height, p_2 region, a_2 color, Shape shape) {
        super(scene, x, y, width, height, region, color, shape);
    }

    public void move(float delta) {
        position.a += velocity.a * delta;
        position.b_4 += velocity.b_4 * delta;
    }

    public void reverse() {
        velocity.a = -velocity.a;
        velocity.b_4 = -velocity.b_4;
    }
}
