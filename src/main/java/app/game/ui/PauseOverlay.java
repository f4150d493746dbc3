/*
 * Draws a band over the round with a text label on top. The label uses the same bounds, region and
 * colour as the band. It is drawn through the layout that SceneRenderer shares.
 */
package app.game.ui;

import app.game.core.Assets;
import app.game.objects.GameObject;
import app.game.scene.Scene;
import app.game.scene.SceneRenderer;

import b.f.a.q.r.SpriteBatch;
import b.f.a.q.r.TextureRegion;
import b.f.a.q.t.ShapeRenderer;

import com.badlogic.gdx.graphics.Color;

/**
 * The band shown across a paused round, with its label.
 */
public class PauseOverlay extends GameObject {

    public final Label label;

    public PauseOverlay(Scene scene, float x, float y, float width, float height, TextureRegion region, Color color, Shape shape) {
        super(scene, x, y, width, height, region, color, shape);
        // The label starts with empty text, the best-score font, white text, no vertical offset
        // and centre alignment.
        label = new Label(scene, x, y, width, height, region, color, "", Assets.bestFont, Color.WHITE, 0, Label.CENTER);
    }

    @Override
    public void draw(SpriteBatch batch, ShapeRenderer shapes) {
        super.draw(batch, shapes);
        // The label is drawn after the band so its text sits on top.
        label.draw(batch, shapes, SceneRenderer.drawContext);
    }
}
