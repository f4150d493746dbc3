// Stand-in for the game engine's (libGDX) Android input: G justTouched, f_3 and g the pointers' x
// and y, H the input processor, B the vibrator, u whether an accelerometer is there, v its values.
package b.f.a.o.a;

import android.os.Vibrator;

import com.badlogic.gdx.InputProcessor;

public class w implements b.f.a.h {
    public boolean G;
    public int[] f_3 = new int[20];
    public int[] g = new int[20];
    public InputProcessor H;
    public Vibrator B;
    public boolean u;
    public float[] v = new float[3];

    public w(Vibrator vibrator) {
        B = vibrator;
    }
}
