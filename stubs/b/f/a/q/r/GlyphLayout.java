// Stand-in for the game engine's (libGDX) glyph layout: the width and height a text takes in a font.
package b.f.a.q.r;

public class GlyphLayout {
    public float width, height;

    public void setText(c font, String text) {
        width = 0;
        for (char character : text.toCharArray()) {
            width += font.advance(character);
        }
        height = font.lineHeight;
    }
}
