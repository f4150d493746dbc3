// Stand-in for libGDX's FreeType binding: a face is a java.awt font read from the font file; metrics are in 26.6 fixed point (1/64
// pixel) as FreeType gives them; a long address is the handle of one of the Pointer objects below.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class FreeType {
    private static final Map<Long, Pointer> POINTERS = new HashMap<>();
    private static long lastAddress;
    /** Anti-aliased, fractional metrics, no transform: one unit is one pixel. */
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    /** A 26.6 value rounded up to whole pixels. */
    public static int toInt(int value) {
        return ((value + 63) & -64) >> 6;
    }

    private static int toFixed(double pixels) {
        return (int) Math.round(pixels * 64);
    }

    /** An object the code reaches through its address. */
    public static class Pointer {
        public final long address;

        Pointer() {
            synchronized (POINTERS) {
                address = ++lastAddress;
                POINTERS.put(address, this);
            }
        }

        static <T extends Pointer> T at(long address, Class<T> type) {
            synchronized (POINTERS) {
                return type.cast(POINTERS.get(address));
            }
        }

        void free() {
            synchronized (POINTERS) {
                POINTERS.remove(address);
            }
        }
    }

    /** A font face; one size and one glyph slot, as FreeType's face has. */
    public static class Face extends Pointer {
        private final Font font;
        private Font sized;
        private final Size size = new Size();
        private final GlyphSlot slot = new GlyphSlot();

        public Face(InputStream in) {
            try (InputStream stream = in) {
                font = Font.createFont(Font.TRUETYPE_FONT, stream);
            } catch (IOException | FontFormatException e) {
                throw new GdxRuntimeException("Couldn't create face", e);
            }
            setPixelSizes(0, 16);
        }

        /** FT_Set_Pixel_Sizes: the face at height pixels (the width follows it) and its line metrics. */
        public void setPixelSizes(int width, int height) {
            sized = font.deriveFont((float) height);
            LineMetrics line = sized.getLineMetrics("Mg", CONTEXT);
            size.metrics.ascender = toFixed(line.getAscent());
            size.metrics.descender = -toFixed(line.getDescent());
            size.metrics.height = toFixed(line.getHeight());
        }

        /** FT_Load_Char: the character's glyph metrics into the slot; false when the face has no glyph for it. */
        public boolean loadChar(int c, int flags) {
            if (!sized.canDisplay(c)) return false;
            java.awt.font.GlyphMetrics glyph = sized.createGlyphVector(CONTEXT, Character.toChars(c)).getGlyphMetrics(0);
            slot.metrics.width = toFixed(glyph.getBounds2D().getWidth());
            slot.metrics.height = toFixed(glyph.getBounds2D().getHeight());
            slot.metrics.horiAdvance = toFixed(glyph.getAdvance());
            return true;
        }

        /** The slot of the last loaded character. */
        public GlyphSlot getGlyph() {
            return slot;
        }

        /** The face's glyph code for the character, 0 when it has none. */
        public int getCharIndex(int c) {
            return sized.canDisplay(c) ? sized.createGlyphVector(CONTEXT, Character.toChars(c)).getGlyphCode(0) : 0;
        }

        /** None, see hasKerning. */
        public int getKerning(int left, int right, int mode) {
            return 0;
        }

        public void dispose() {
            free();
            size.free();
            size.metrics.free();
            slot.metrics.free();
        }

        public static long getSize(long face) {
            return at(face, Face.class).size.address;
        }

        public static int getNumGlyphs(long face) {
            return at(face, Face.class).font.getNumGlyphs();
        }

        /** In whole pixels at the face's size (FreeType gives font units). */
        public static int getMaxAdvanceWidth(long face) {
            return (int) Math.ceil(at(face, Face.class).sized.getMaxCharBounds(CONTEXT).getWidth());
        }

        /** java.awt reads no kerning pairs, so a face has none here. */
        public static boolean hasKerning(long face) {
            return false;
        }
    }

    public static class Size extends Pointer {
        private final SizeMetrics metrics = new SizeMetrics();

        public static long getMetrics(long size) {
            return at(size, Size.class).metrics.address;
        }
    }

    public static class SizeMetrics extends Pointer {
        private int ascender, descender, height;

        public static int getAscender(long metrics) {
            return at(metrics, SizeMetrics.class).ascender;
        }

        /** Negative: below the baseline. */
        public static int getDescender(long metrics) {
            return at(metrics, SizeMetrics.class).descender;
        }

        /** The line height: ascender, descender and line gap. */
        public static int getHeight(long metrics) {
            return at(metrics, SizeMetrics.class).height;
        }
    }

    public static class GlyphSlot {
        private final GlyphMetrics metrics = new GlyphMetrics();

        public GlyphMetrics getMetrics() {
            return metrics;
        }
    }

    public static class GlyphMetrics extends Pointer {
        private int width, height, horiAdvance;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public static int getHoriAdvance(long metrics) {
            return at(metrics, GlyphMetrics.class).horiAdvance;
        }
    }
}
