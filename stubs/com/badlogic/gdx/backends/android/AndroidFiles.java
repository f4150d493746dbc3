// Stand-in for the game engine's (libGDX) Android files: the app's assets, and its internal files.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;

public class AndroidFiles {
    public AssetManager assets;

    public AndroidFiles(AssetManager assets) {
        this.assets = assets;
    }

    /** A file of the app's assets. */
    public AndroidFileHandle internal(String path) {
        return new AndroidFileHandle(assets, path, FileType.Internal);
    }
}
