// Stand-in for the game engine's (libGDX) bitmap font.
package b.f.a.q.r;

import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeBitmapFontData;
import com.badlogic.gdx.utils.Array;

public class BitmapFont {
    public FreeTypeBitmapFontData data;
    public Array<TextureRegion> regions;
    public boolean ownsTexture;

    public BitmapFont() {
    }

    public BitmapFont(FreeTypeBitmapFontData data, Array<TextureRegion> regions, boolean integer) {
        this.data = data;
        this.regions = regions;
    }

    /** The engine made no glyph texture to release. */
    public void dispose() {
    }

    /** The engine draws nothing. */
    public void draw(SpriteBatch batch, CharSequence text, float x, float y) {
        if (!batch.drawing) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
    }

    /** A character's glyph: its id, its image's width and height, and its advance. */
    public static class Glyph {
        public int id, width, height, xadvance;
        public final java.util.Map<Integer, Integer> kerning = new java.util.HashMap<>();

        /** The advance added when ch follows. */
        public void setKerning(int ch, int value) {
            kerning.put(ch, value);
        }
    }

    /** The engine draws nothing. */
    public void draw(SpriteBatch batch, GlyphLayout layout, float x, float y) {
    }
}
