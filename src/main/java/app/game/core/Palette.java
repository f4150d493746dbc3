package app.game.core;

import b.f.a.q.a_2;

/**
 * The game's colours.
 */
public class Palette {

    public static final a_2 primary = fromHex("#e67e22");
    public static final a_2 accent = fromHex("#27ae60");
    public static final a_2 textColor = fromHex("#2c3e50");

    /** A colour from "RRGGBB", with or without a leading '#'. */
    public static a_2 fromHex(String hex) {
        return a_2.h(hex);
    }
}
