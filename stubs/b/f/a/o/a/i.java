// Stand-in for the game engine's (libGDX) Android files: c is the app's assets, b(path) an internal file.
package b.f.a.o.a;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;

public class i {
    public AssetManager c;

    public i(AssetManager assets) {
        c = assets;
    }

    /** internal(path): a file of the app's assets. */
    public h b(String path) {
        return new h(c, path, FileType.Internal);
    }
}
