// Stand-in for the game engine's (libGDX) colour: a, b, c, d are red, green, blue and alpha;
// e white, g gray, i black; h(hex) parses "RRGGBB" or "RRGGBBAA", with or without '#'.
package b.f.a.q;

public class a_2 {
    public static final a_2 e = new a_2(1, 1, 1, 1);
    public static final a_2 g = new a_2(0.5f, 0.5f, 0.5f, 1);
    public static final a_2 i = new a_2(0, 0, 0, 1);

    public float a, b, c, d;

    public a_2() {
    }

    public a_2(float red, float green, float blue, float alpha) {
        a = red;
        b = green;
        c = blue;
        d = alpha;
    }

    /** set(color). */
    public a_2 e(a_2 color) {
        a = color.a;
        b = color.b;
        c = color.c;
        d = color.d;
        return this;
    }

    /** valueOf(hex). */
    public static a_2 h(String hex) {
        hex = hex.startsWith("#") ? hex.substring(1) : hex;
        float alpha = hex.length() == 8 ? Integer.parseInt(hex.substring(6, 8), 16) / 255f : 1;
        return new a_2(Integer.parseInt(hex.substring(0, 2), 16) / 255f, Integer.parseInt(hex.substring(2, 4), 16) / 255f,
                Integer.parseInt(hex.substring(4, 6), 16) / 255f, alpha);
    }
}
