// Stand-in for the game engine's (libGDX) FreeType font generator: b_4 is the face read from the font
// file, c its name, d whether it is a bitmap font, e the cap of a glyph page's size; p(w, h) sets the
// pixel size, o(c, flags) loads a character, i(...) makes a character's glyph and packs its image.
// Nested: a_3 the font data it fills, b_2 the font's parameters.
package b.f.a.q.r.q;

import b.f.a.q.TextureFilter;
import b.f.a.q.r.p_2;

import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.freetype.FreeType;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    /** maxTextureSize. */
    public static int e = 1024;

    public final FreeType.Face b_4;
    public final String c;
    /** java.awt reads outline fonts alone, so a face here is never a bitmap font. */
    public boolean d;

    public a_2(AndroidFileHandle file) {
        b_4 = new FreeType.Face(file.read());
        String name = file.path.substring(file.path.lastIndexOf('/') + 1);
        c = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    /** setPixelSizes(width, height). */
    public boolean p(int width, int height) {
        b_4.setPixelSizes(width, height);
        return true;
    }

    /** loadChar(c, flags). */
    public boolean o(int c, int flags) {
        return b_4.loadChar(c, flags);
    }

    /** createGlyph(c, data, parameter, stroker, baseLine, packer): null when the face has no glyph for c. */
    public b.f.a.q.r.c.b_2 i(char ch, a_3 data, b_2 parameter, Object stroker, float baseLine, b.f.a.q.r.i packer) {
        if (!o(ch, 32)) return null;
        FreeType.GlyphMetrics metrics = b_4.o().o();
        b.f.a.q.r.c.b_2 glyph = new b.f.a.q.r.c.b_2();
        glyph.a = ch;
        glyph.d = FreeType.a(metrics.getWidth());
        glyph.e = FreeType.a(metrics.i());
        glyph.l = FreeType.a(FreeType.GlyphMetrics.getHoriAdvance(metrics.a));
        if (glyph.d > 0 && glyph.e > 0) {
            packer.pack(new Rectangle(0, 0, glyph.d, glyph.e));
        }
        return glyph;
    }

    /** dispose. */
    public void a() {
        b_4.dispose();
    }

    /** The font data: line metrics, glyphs by character and the regions of the glyph pages (w). */
    public static class a_3 {
        public Array<p_2> w;
        public String a;
        public boolean d;
        /** ascent, descent, lineHeight, spaceXadvance, xHeight, capHeight, down, padRight. */
        public float k, l, i, s, t = 1, j = 1, m, f;
        public char[] u = {'x', 'e', 'a', 'o', 'n', 's', 'r', 'c', 'u', 'm', 'v', 'w', 'z'};
        public char[] v = {'M', 'N', 'B', 'D', 'C', 'E', 'F', 'K', 'A', 'G', 'H', 'I', 'J', 'L', 'O', 'P', 'R', 'S', 'T', 'U',
                'V', 'W', 'X', 'Z'};
        /** missingGlyph. */
        public b.f.a.q.r.c.b_2 r;
        private final Map<Integer, b.f.a.q.r.c.b_2> glyphs = new HashMap<>();

        /** setGlyph. */
        public void s(int ch, b.f.a.q.r.c.b_2 glyph) {
            glyphs.put(ch, glyph);
        }

        /** getGlyph: null when absent. */
        public b.f.a.q.r.c.b_2 o(char ch) {
            return glyphs.get((int) ch);
        }
    }

    /** The font's parameters: a size, b_4 colour, h characters, i kerning, j and k the texture filters. */
    public static class b_2 {
        /** The printable ASCII characters, 32 to 126. */
        public static final String DEFAULT_CHARS;

        static {
            StringBuilder chars = new StringBuilder();
            for (char c = 32; c < 127; c++) chars.append(c);
            DEFAULT_CHARS = chars.toString();
        }

        public int a = 16;
        public Color b_4 = new Color(1, 1, 1, 1);
        public String h = DEFAULT_CHARS;
        public boolean i = true;
        public TextureFilter j = TextureFilter.Nearest, k = TextureFilter.Nearest;
    }
}
