package app.game.scene;

import b.f.a.q.r.GlyphLayout;
import b.f.a.q.t.ShapeRenderer;
import b.f.a.q.r.SpriteBatch;

/**
 * Draws a scene once a frame with its own sprite batch and shape renderer.
 */
public class SceneRenderer {

    /** One layout, shared by every label, to measure its text before drawing it. */
    public static final GlyphLayout drawContext = new GlyphLayout();

    public final Scene scene;
    public final SpriteBatch batch = new SpriteBatch();
    public final ShapeRenderer shapes = new ShapeRenderer();

    public SceneRenderer(Scene scene) {
        this.scene = scene;
    }

    public void render() {
        batch.begin();
        scene.draw(batch, shapes);
        batch.end();
    }
}
