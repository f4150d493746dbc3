// Stand-in for the game engine's (libGDX) sprite batch: it draws nothing, but keeps the vertices it
// is given (written up to idx) and counts the sprites drawn and flushed.
package b.f.a.q.r;

import b.f.a.q.Texture;

import com.badlogic.gdx.graphics.Color;

public class SpriteBatch {
    public boolean drawing;
    public float[] vertices = new float[20 * 1000];
    public int idx;
    public Texture lastTexture;
    public float colorPacked = Float.intBitsToFloat(0xfeffffff);
    public int spritesDrawn;

    public void begin() {
        if (drawing) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        drawing = true;
    }

    public void end() {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        flush();
        drawing = false;
    }

    public void flush() {
        spritesDrawn += idx / 20;
        idx = 0;
    }

    public void setColor(Color tint) {
    }

    public void dispose() {
    }
}
