package app.game.ui;

import app.game.core.Assets;
import app.game.objects.GameObject;
import app.game.scene.Scene;
import app.game.scene.SceneRenderer;

import b.f.a.q.r.n;
import b.f.a.q.r.p_2;

import com.badlogic.gdx.graphics.Color;

/**
 * The band shown across a paused round, with its label.
 */
public class PauseOverlay extends GameObject {

    public final Label label;

    public PauseOverlay(Scene scene, float x, float y, float width, float height, p_2 region, Color color, Shape shape) {
        super(scene, x, y, width, height, region, color, shape);
        label = new Label(scene, x, y, width, height, region, color, "", Assets.bestFont, Color.WHITE, 0, Label.CENTER);
    }

    @Override
    public void draw(n batch, b.f.a.q.t.n shapes) {
        super.draw(batch, shapes);
        label.draw(batch, shapes, SceneRenderer.drawContext);
    }
}
