// Stand-in for the game engine's (libGDX) Android graphics: its width and height, and the time of the last frame in seconds.
package com.badlogic.gdx.backends.android;

public class AndroidGraphics {
    public int width, height;
    float deltaTime;

    public AndroidGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float getDeltaTime() {
        return deltaTime;
    }
}
