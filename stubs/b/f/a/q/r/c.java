// Stand-in for the game engine's (libGDX) bitmap font, under the name the code imports.
package b.f.a.q.r;

public class c {
    public b.f.a.q.r.q.a_2.a_3 data;
    public b.f.a.v.a_2<p_2> regions;
    /** ownsTexture. */
    public boolean e;
    /** What draw was last given. */
    public String lastText;
    public float lastX, lastY;

    public c() {
    }

    public c(b.f.a.q.r.q.a_2.a_3 data, b.f.a.v.a_2<p_2> regions, boolean integer) {
        this.data = data;
        this.regions = regions;
    }

    /** draw(batch, text, x, y): keeps the text and where it goes. */
    public void i(n batch, CharSequence text, float x, float y) {
        if (!batch.e) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        lastText = text.toString();
        lastX = x;
        lastY = y;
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

    /** The font's line height and its characters' advances, read from its BMFont text file. */
    public float lineHeight;
    public final java.util.Map<Character, Float> advances = new java.util.HashMap<>();

    /** BitmapFont(fontFile): reads "common lineHeight=" and each "char id= xadvance=" line. */
    public c(b.f.a.o.a.h fontFile) {
        for (String line : fontFile.m().split("\n")) {
            java.util.Map<String, String> values = new java.util.HashMap<>();
            for (String pair : line.trim().split("\\s+")) {
                int equals = pair.indexOf('=');
                if (equals > 0) values.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
            if (line.startsWith("common ")) {
                lineHeight = Float.parseFloat(values.get("lineHeight"));
            } else if (line.startsWith("char ")) {
                advances.put((char) Integer.parseInt(values.get("id")), Float.parseFloat(values.get("xadvance")));
            }
        }
    }

    /** How far a character moves the pen; 0 for one the font lacks. */
    public float advance(char character) {
        return advances.getOrDefault(character, 0f);
    }

    /** draw(batch, layout, x, y): the engine draws nothing. */
    public void draw(n batch, GlyphLayout layout, float x, float y) {
    }
}
