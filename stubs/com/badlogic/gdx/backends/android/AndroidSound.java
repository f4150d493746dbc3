// Stand-in for the game engine's (libGDX) Android sound: play() is counted, not heard.
package com.badlogic.gdx.backends.android;

import b.f.a.n.Sound;

public class AndroidSound implements Sound {
    public int plays;

    @Override
    public long play() {
        return ++plays;
    }

    @Override
    public void dispose() {
    }
}
