// Stand-in for the game engine's (libGDX) sprite batch: it draws nothing, but keeps the vertices it
// is given (b_4, written up to c) and counts the sprites drawn and flushed. e: drawing, d: last texture,
// r: packed colour; i() begin, r() end, s() flush, u(color) setColor, a() dispose.
package b.f.a.q.r;

import b.f.a.q.l;

import com.badlogic.gdx.graphics.Color;

public class n {
    public boolean e;
    public float[] b_4 = new float[20 * 1000];
    public int c;
    public l d;
    public float r = Float.intBitsToFloat(0xfeffffff);
    public int spritesDrawn;

    public void i() {
        if (e) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        e = true;
    }

    public void r() {
        if (!e) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        s();
        e = false;
    }

    public void s() {
        spritesDrawn += c / 20;
        c = 0;
    }

    public void u(Color tint) {
    }

    public void a() {
    }
}
