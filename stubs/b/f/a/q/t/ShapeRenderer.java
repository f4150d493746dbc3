// Stand-in for the game engine's (libGDX) shape renderer: it draws nothing.
package b.f.a.q.t;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

public class ShapeRenderer {
    public boolean autoShapeType;
    public final Color color = new Color(1, 1, 1, 1);
    public ShapeType type;

    public void begin(ShapeType shapeType) {
        if (type != null) throw new IllegalStateException("Call end() before beginning a new shape batch.");
        type = shapeType;
    }

    /**
     * Sets any type, unlike libGDX, which throws before begin or without autoShapeType.
     */
    public void set(ShapeType shapeType) {
        type = shapeType;
    }

    public void rect(float x, float y, float width, float height) {
    }

    public void end() {
        type = null;
    }

    public void dispose() {
    }
}
