// Stand-in for the game engine's (libGDX) rectangle: a, b, c, d are x, y, width and height;
// b(x, y, w, h) sets them, a(x, y) tells whether a point lies inside.
package b.f.a.r;

public class j {
    public float a, b, c, d;

    public j() {
    }

    public j(float x, float y, float width, float height) {
        b(x, y, width, height);
    }

    public j b(float x, float y, float width, float height) {
        a = x;
        b = y;
        c = width;
        d = height;
        return this;
    }

    public boolean a(float x, float y) {
        return a <= x && a + c >= x && b <= y && b + d >= y;
    }
}
