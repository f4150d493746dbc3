package app.game.objects;

import app.game.core.GameLogic;
import app.game.scene.Scene;

import b.f.a.q.r.TextureRegion;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

/**
 * The ball: it moves in a straight line, first upwards to the first marker.
 */
public class Ball extends GameObject {

    /** Units per second. */
    public Vector2 velocity = new Vector2(0, GameLogic.START_SPEED);

    public Ball(Scene scene, float x, float y, float width, float height, TextureRegion region, Color color, Shape shape) {
        super(scene, x, y, width, height, region, color, shape);
    }

    public void move(float delta) {
        position.x += velocity.x * delta;
        position.y += velocity.y * delta;
    }

    public void reverse() {
        velocity.x = -velocity.x;
        velocity.y = -velocity.y;
    }
}
