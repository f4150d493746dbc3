// Stand-in for the game engine's (libGDX) bitmap font, under the name the code imports.
package b.f.a.q.r;

import com.badlogic.gdx.utils.Array;

public class c {
    public b.f.a.q.r.q.a_2.a_3 data;
    public Array<p_2> regions;
    /** ownsTexture. */
    public boolean e;

    public c() {
    }

    public c(b.f.a.q.r.q.a_2.a_3 data, Array<p_2> regions, boolean integer) {
        this.data = data;
        this.regions = regions;
    }

    /** dispose: the engine made no glyph texture to release. */
    public void a() {
    }

    /** draw(batch, text, x, y): the engine draws nothing. */
    public void i(n batch, CharSequence text, float x, float y) {
        if (!batch.e) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
    }

    /** A character's glyph: a id, d and e its image's width and height, l its advance. */
    public static class b_2 {
        public int a, d, e, l;
        public final java.util.Map<Integer, Integer> kerning = new java.util.HashMap<>();

        /** setKerning(ch, value): the advance added when ch follows. */
        public void a(int ch, int value) {
            kerning.put(ch, value);
        }
    }

    /** draw(batch, layout, x, y): the engine draws nothing. */
    public void draw(n batch, GlyphLayout layout, float x, float y) {
    }
}
