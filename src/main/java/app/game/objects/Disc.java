package app.game.objects;

import app.game.scene.Scene;

import b.f.a.q.r.Sprite;
import b.f.a.q.r.p_2;

import com.badlogic.gdx.graphics.Color;

/**
 * The round board the ball must stay on.
 */
public class Disc extends GameObject {

    public Sprite discSprite;

    public Disc(Scene scene, float x, float y, float width, float height, p_2 region, Color color, Shape shape) {
        super(scene, x, y, width, height, region, color, shape);
        discSprite = sprite;
    }
}
