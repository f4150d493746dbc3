package app.game.core;

import com.badlogic.gdx.graphics.Color;

/**
 * The game's colours.
 */
public class Palette {

    public static final Color primary = fromHex("#e67e22");
    public static final Color accent = fromHex("#27ae60");
    public static final Color textColor = fromHex("#2c3e50");

    /** A colour from "RRGGBB", with or without a leading '#'. */
    public static Color fromHex(String hex) {
        return Color.valueOf(hex);
    }
}
