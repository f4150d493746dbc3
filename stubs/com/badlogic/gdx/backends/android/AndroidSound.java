// Stand-in for the game engine's (libGDX) Android sound: play() is counted, not heard.
package com.badlogic.gdx.backends.android;

public class AndroidSound implements b.f.a.n.b_2 {
    public int plays;

    @Override
    public long play() {
        return ++plays;
    }

    @Override
    public void dispose() {
    }
}
