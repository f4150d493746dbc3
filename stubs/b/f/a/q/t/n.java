// Stand-in for the game engine's (libGDX) shape renderer: it draws nothing. i: autoShapeType, g: the colour; i(type) begin,
// u(type) set, t(x, y, w, h) rect, p() end, a() dispose.
package b.f.a.q.t;

import com.badlogic.gdx.graphics.Color;

public class n {
    public enum a_2 {
        Point, Line, Filled
    }

    public boolean i;
    public final Color g = new Color(1, 1, 1, 1);
    public a_2 type;

    public void i(a_2 shapeType) {
        if (type != null) throw new IllegalStateException("Call end() before beginning a new shape batch.");
        type = shapeType;
    }

    public void u(a_2 shapeType) {
        type = shapeType;
    }

    public void t(float x, float y, float width, float height) {
    }

    public void p() {
        type = null;
    }

    public void a() {
    }
}
