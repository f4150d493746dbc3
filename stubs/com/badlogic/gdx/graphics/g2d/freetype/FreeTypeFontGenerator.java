// Stand-in for the game engine's (libGDX) FreeType font generator: it reads the face from the font
// file, sets its pixel size, loads characters, and makes a character's glyph and packs its image.
package com.badlogic.gdx.graphics.g2d.freetype;

import b.f.a.q.r.BitmapFont.Glyph;
import b.f.a.q.r.PixmapPacker;
import b.f.a.q.r.TextureRegion;

import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class FreeTypeFontGenerator {
    /** The cap of a glyph page's size. */
    public static int maxTextureSize = 1024;

    public final FreeType.Face face;
    public final String name;
    /** java.awt reads outline fonts alone, so a face here is never a bitmap font. */
    public boolean bitmapped;

    public FreeTypeFontGenerator(AndroidFileHandle file) {
        face = new FreeType.Face(file.read());
        String name = file.path.substring(file.path.lastIndexOf('/') + 1);
        this.name = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    public boolean setPixelSizes(int width, int height) {
        face.setPixelSizes(width, height);
        return true;
    }

    public boolean loadChar(int c, int flags) {
        return face.loadChar(c, flags);
    }

    /** null when the face has no glyph for c. */
    public Glyph createGlyph(char ch, FreeTypeBitmapFontData data, FreeTypeFontParameter parameter, Object stroker, float baseLine, PixmapPacker packer) {
        if (!loadChar(ch, 32)) return null;
        FreeType.GlyphMetrics metrics = face.getGlyph().getMetrics();
        Glyph glyph = new Glyph();
        glyph.id = ch;
        glyph.width = FreeType.toInt(metrics.getWidth());
        glyph.height = FreeType.toInt(metrics.getHeight());
        glyph.xadvance = FreeType.toInt(FreeType.GlyphMetrics.getHoriAdvance(metrics.address));
        if (glyph.width > 0 && glyph.height > 0) {
            packer.pack(new Rectangle(0, 0, glyph.width, glyph.height));
        }
        return glyph;
    }

    public void dispose() {
        face.dispose();
    }

    /** The font data: line metrics, glyphs by character and the regions of the glyph pages. */
    public static class FreeTypeBitmapFontData {
        public Array<TextureRegion> regions;
        public String name;
        public boolean flipped;
        public float ascent, descent, lineHeight, spaceXadvance, xHeight = 1, capHeight = 1, down, padRight;
        public char[] xChars = {'x', 'e', 'a', 'o', 'n', 's', 'r', 'c', 'u', 'm', 'v', 'w', 'z'};
        public char[] capChars = {'M', 'N', 'B', 'D', 'C', 'E', 'F', 'K', 'A', 'G', 'H', 'I', 'J', 'L', 'O', 'P', 'R', 'S', 'T', 'U',
                'V', 'W', 'X', 'Z'};
        public Glyph missingGlyph;
        private final Map<Integer, Glyph> glyphs = new HashMap<>();

        public void setGlyph(int ch, Glyph glyph) {
            glyphs.put(ch, glyph);
        }

        /** null when absent. */
        public Glyph getGlyph(char ch) {
            return glyphs.get((int) ch);
        }
    }

    /** The font's parameters. */
    public static class FreeTypeFontParameter {
        /** The printable ASCII characters, 32 to 126. */
        public static final String DEFAULT_CHARS;

        static {
            StringBuilder chars = new StringBuilder();
            for (char c = 32; c < 127; c++) chars.append(c);
            DEFAULT_CHARS = chars.toString();
        }

        public int size = 16;
        public Color color = new Color(1, 1, 1, 1);
        public String characters = DEFAULT_CHARS;
        public boolean kerning = true;
        public TextureFilter minFilter = TextureFilter.Nearest, magFilter = TextureFilter.Nearest;
    }
}
