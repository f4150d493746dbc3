package app.game.scene;

import b.f.a.q.r.GlyphLayout;
import b.f.a.q.r.n;

/**
 * Draws a scene once a frame with its own sprite batch and shape renderer.
 */
public class SceneRenderer {

    /** One layout, shared by every label, to measure its text before drawing it. */
    public static final GlyphLayout drawContext = new GlyphLayout();

    public final Scene scene;
    public final n batch = new n();
    public final b.f.a.q.t.n shapes = new b.f.a.q.t.n();

    public SceneRenderer(Scene scene) {
        this.scene = scene;
    }

    public void render() {
        batch.i();
        scene.draw(batch, shapes);
        batch.r();
    }
}
