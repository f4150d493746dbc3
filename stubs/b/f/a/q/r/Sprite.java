// Stand-in for the game engine's (libGDX) sprite: a texture region with a position, size, scale,
// rotation and colour. Drawing it counts it in the batch; setOriginCenter does nothing, as nothing
// drawn needs it.
package b.f.a.q.r;

import com.badlogic.gdx.graphics.Color;

public class Sprite {
    public TextureRegion region;
    public final Color color = new Color(1, 1, 1, 1);
    public float x, y, width, height, rotation, scale = 1;

    public Sprite(TextureRegion region, float width, float height) {
        this.region = region;
        this.width = width;
        this.height = height;
    }

    /** The engine draws nothing; the batch counts the sprite. */
    public void draw(SpriteBatch batch) {
        if (!batch.drawing) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        batch.spritesDrawn++;
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    public void setOriginCenter() {
    }
}
