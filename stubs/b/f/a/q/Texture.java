// Stand-in for the game engine's (libGDX) texture: an image of the app's assets, read only for its
// size.
package b.f.a.q;

import b.f.a.Gdx;

import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class Texture {
    public final String path;
    private final int width, height;

    public Texture(String internalPath) {
        this(Gdx.files.internal(internalPath));
    }

    public Texture(AndroidFileHandle file) {
        path = file.path;
        try (InputStream in = file.read(); ImageInputStream image = ImageIO.createImageInputStream(in)) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(image);
            if (!readers.hasNext()) {
                throw new GdxRuntimeException("Not an image: " + path);
            }
            ImageReader reader = readers.next();
            reader.setInput(image);
            width = reader.getWidth(0);
            height = reader.getHeight(0);
            reader.dispose();
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load file: " + path, e);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void dispose() {
    }

    /** A texture made from a pixmap of that size (e.g. a font's glyph page): it has no file. */
    public Texture(int width, int height) {
        path = null;
        this.width = width;
        this.height = height;
    }
}
