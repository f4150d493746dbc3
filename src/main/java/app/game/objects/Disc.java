/*
 * Builds the disc as an ordinary game object and keeps its sprite under a second name.
 */
package app.game.objects;

import app.game.scene.Scene;

import b.f.a.q.r.Sprite;
import b.f.a.q.r.TextureRegion;

import com.badlogic.gdx.graphics.Color;

/**
 * The round board the ball must stay on.
 */
public class Disc extends GameObject {

    public Sprite discSprite;

    public Disc(Scene scene, float x, float y, float width, float height, TextureRegion region, Color color, Shape shape) {
        super(scene, x, y, width, height, region, color, shape);
        // discSprite and sprite are one object.
        discSprite = sprite;
    }
}
