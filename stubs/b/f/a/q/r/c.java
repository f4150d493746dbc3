// Stand-in for the game engine's (libGDX) bitmap font, under the name the code imports.
package b.f.a.q.r;

public class c {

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
