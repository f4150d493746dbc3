// Stand-in for the game engine's (libGDX) Android audio: newSound(file) makes a sound from an asset file.
package com.badlogic.gdx.backends.android;

public class AndroidAudio {
    public AndroidSound newSound(AndroidFileHandle file) {
        file.readBytes();
        return new AndroidSound();
    }
}
