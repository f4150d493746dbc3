package app.mirarix;

import com.badlogic.gdx.graphics.Color;

/**
 * Screen and tile sizes in pixels, set by setScreenSize before GameScreen is created: four lanes
 * across the screen and four tile rows up it. Speeds are in pixels per second.
 */
public class Constants {
    public static final int LANES = 4;
    public static final int ROWS = 4;
    // Tile heights per second that tiles fall at when a round starts.
    public static final float START_ROWS_PER_SECOND = 2f;

    public static int screenWidth, screenHeight;
    public static int tileWidth, tileHeight;

    // The current fall speed, set by GameScreen each frame, and the one a round starts with.
    public static float speed, baseSpeed;

    public static final Color tileColor = Color.valueOf("#212121");
    // The pressed marker of a tile hit in its own lane, and of a wrong lane or a missed tile.
    public static final Color correctColor = Color.valueOf("#6B58C4");
    public static final Color wrongColor = Color.valueOf("#E53935");

    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        tileWidth = width / LANES;
        tileHeight = height / ROWS;
        baseSpeed = tileHeight * START_ROWS_PER_SECOND;
    }
}
