// Stand-in for the game engine's (libGDX) pixmap, for its pixel formats (b_2) alone.
package b.f.a.q;

public class i {
    /** Pixel formats. */
    public enum b_2 {
        Alpha, Intensity, LuminanceAlpha, RGB565, RGBA4444, RGB888, RGBA8888
    }
}
