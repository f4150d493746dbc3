// Stand-in for the game engine's (libGDX) Android preferences: a store backed by SharedPreferences.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

public class AndroidPreferences implements b.f.a.Preferences {
    public SharedPreferences sharedPrefs;
    public SharedPreferences.Editor editor;

    public AndroidPreferences(SharedPreferences preferences) {
        sharedPrefs = preferences;
    }

    /** Writes what the editor holds. */
    public void flush() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
