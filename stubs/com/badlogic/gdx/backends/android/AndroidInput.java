// Stand-in for the game engine's (libGDX) Android input: whether the screen was just touched, the
// pointers' x and y, the input processor, the vibrator, whether an accelerometer is there and its values.
package com.badlogic.gdx.backends.android;

import android.os.Vibrator;

import b.f.a.Input;

import com.badlogic.gdx.InputProcessor;

public class AndroidInput implements Input {
    public boolean justTouched;
    public int[] touchX = new int[20];
    public int[] touchY = new int[20];
    public InputProcessor processor;
    public Vibrator vibrator;
    public boolean accelerometerAvailable;
    public float[] accelerometerValues = new float[3];

    public AndroidInput(Vibrator vibrator) {
        this.vibrator = vibrator;
    }
}
