// Stand-in for the game engine's (libGDX) 2D vector: a and b_4 are x and y, a(v) adds v.
package b.f.a.r;

public class k {
    public float a, b_4;

    public k() {
    }

    public k(float x, float y) {
        a = x;
        b_4 = y;
    }

    public k(k v) {
        this(v.a, v.b_4);
    }

    public k a(k v) {
        a += v.a;
        b_4 += v.b_4;
        return this;
    }
}
