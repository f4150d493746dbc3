// Stand-in for the game engine's (libGDX) pixmap packer: it keeps no pixels, but places the images it
// is given (a font's glyphs) on pages of its size through its strategy, opening pages as they fill.
package b.f.a.q.r;

import b.f.a.q.Texture;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class PixmapPacker {
    public final int pageWidth, pageHeight, padding;
    public final Color transparentColor = new Color();
    public final SkylineStrategy strategy;
    public int pages;

    public PixmapPacker(int pageWidth, int pageHeight, Pixmap.Format format, int padding, boolean duplicateBorder, SkylineStrategy strategy) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.padding = padding;
        this.strategy = strategy;
    }

    /** Places an image of the rectangle's width and height, sets its x and y, returns its page. */
    public int pack(Rectangle rect) {
        if (rect.width + padding > pageWidth || rect.height + padding > pageHeight) {
            throw new GdxRuntimeException("Page size too small for pixmap.");
        }
        return strategy.place(this, rect);
    }

    /** Adds a region for each page that regions has not got yet. */
    public void updateTextureRegions(Array<TextureRegion> regions, TextureFilter minFilter, TextureFilter magFilter, boolean mipMaps) {
        while (regions.size < pages) {
            regions.add(new TextureRegion(new Texture(pageWidth, pageHeight)));
        }
    }

    /** The packing strategy: rows left to right, each new row above the tallest image of the last. */
    public static class SkylineStrategy {
        private int x, y, rowHeight;

        int place(PixmapPacker packer, Rectangle rect) {
            int width = (int) rect.width + packer.padding, height = (int) rect.height + packer.padding;
            if (x + width > packer.pageWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (packer.pages == 0 || y + height > packer.pageHeight) {
                packer.pages++;
                x = y = rowHeight = 0;
            }
            rect.x = x;
            rect.y = y;
            x += width;
            rowHeight = Math.max(rowHeight, height);
            return packer.pages - 1;
        }
    }
}
