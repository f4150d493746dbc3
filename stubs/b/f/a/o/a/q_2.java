// Stand-in for the game engine's (libGDX) Android preferences: a store backed by SharedPreferences.
package b.f.a.o.a;

import android.content.SharedPreferences;

public class q_2 implements b.f.a.k {
    public SharedPreferences a;
    public SharedPreferences.Editor b;

    public q_2(SharedPreferences preferences) {
        a = preferences;
    }

    /** flush: writes what the editor holds. */
    public void a() {
        if (b != null) {
            b.apply();
            b = null;
        }
    }
}
