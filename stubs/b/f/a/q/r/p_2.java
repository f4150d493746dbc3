// Stand-in for the game engine's (libGDX) texture region: part of a texture; f and g are its width
// and height.
package b.f.a.q.r;

import b.f.a.q.l;

public class p_2 {
    public l texture;
    public int x, y, f, g;

    public p_2() {
    }

    public p_2(l texture) {
        this(texture, 0, 0, texture.u(), texture.t());
    }

    public p_2(l texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        f = width;
        g = height;
    }
}
