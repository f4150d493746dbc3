/*
 * Places a picture by giving its centre instead of its lower-left corner.
 */
package app.game.ui;

import app.game.objects.GameObject;
import app.game.scene.Scene;

import b.f.a.q.r.TextureRegion;

import com.badlogic.gdx.graphics.Color;

/**
 * A picture placed by its centre.
 */
public class SceneImage extends GameObject {

    public SceneImage(Scene scene, float centerX, float centerY, float width, float height, TextureRegion region, Color color, Shape shape) {
        // The corner is the centre minus half the size: centre (100, 50) at 40×20 gives (80, 40).
        super(scene, centerX - width / 2, centerY - height / 2, width, height, region, color, shape);
    }
}
