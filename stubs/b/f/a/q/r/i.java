// Stand-in for the game engine's (libGDX) pixmap packer: it keeps no pixels, but places the images it
// is given (a font's glyphs) on pages of its size through its strategy d, opening pages as they fill;
// h is the transparent colour; p(regions, min, mag, mipMaps) adds a region for each page not in regions.
package b.f.a.q.r;

import b.f.a.q.TextureFilter;
import b.f.a.q.l;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class i {
    public final int pageWidth, pageHeight, padding;
    public final Color h = new Color();
    public final d strategy;
    public int pages;

    public i(int pageWidth, int pageHeight, Pixmap.Format format, int padding, boolean duplicateBorder, d strategy) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.padding = padding;
        this.strategy = strategy;
    }

    /** pack: places an image of the rectangle's width and height, sets its x and y, returns its page. */
    public int pack(Rectangle rect) {
        if (rect.width + padding > pageWidth || rect.height + padding > pageHeight) {
            throw new GdxRuntimeException("Page size too small for pixmap.");
        }
        return strategy.place(this, rect);
    }

    /** updateTextureRegions: a region for each page that regions has not got yet. */
    public void p(Array<p_2> regions, TextureFilter minFilter, TextureFilter magFilter, boolean mipMaps) {
        while (regions.size < pages) {
            regions.add(new p_2(new l(pageWidth, pageHeight)));
        }
    }

    /** The packing strategy: rows left to right, each new row above the tallest image of the last. */
    public static class d {
        private int x, y, rowHeight;

        int place(i packer, Rectangle rect) {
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
