package app.mirarix;

/**
 * A tile in its lane (column), y being its bottom edge. Once pressed, the marker in pressedColumn
 * (correctColor or wrongColor) grows from nothing to the full tile through scale.
 */
public class Tile {
    // The marker reaches full size in 1 / GROW_PER_SECOND seconds.
    public static final float GROW_PER_SECOND = 8f;

    public float y;
    public int column, pressedColumn;
    public boolean correct, pressed;
    public float scale;

    public Tile(float y, int column) {
        this.y = y;
        this.column = column;
    }

    public void update(float delta) {
        if (pressed) {
            scale = Math.min(1f, scale + delta * GROW_PER_SECOND);
        }
    }
}
