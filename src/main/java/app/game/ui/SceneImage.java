package app.game.ui;

import app.game.objects.GameObject;
import app.game.scene.Scene;

import b.f.a.q.a_2;
import b.f.a.q.r.p_2;

/**
 * A picture placed by its centre that turns slowly.
 */
public class SceneImage extends GameObject {

    /** Degrees per second. */
    public static final float TURN_SPEED = 20;

    public SceneImage(Scene scene, float centerX, float centerY, float width, float height, p_2 region, a_2 color, Shape shape) {
        super(scene, centerX - width / 2, centerY - height / 2, width, height, region, color, shape);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        sprite.v(sprite.rotation + TURN_SPEED * delta);
    }
}
