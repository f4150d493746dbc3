// Stand-in for the game engine's (libGDX) statics: the host sets them when it starts a game.
package b.f.a;

import b.f.a.o.a.AndroidApplication;
import b.f.a.o.a.v;

public class f {
    /** The application. */
    public static AndroidApplication a;
    /** The graphics: size and frame time. */
    public static b.f.a.o.a.l b_4;
    /** The audio. */
    public static v c;
    /** The input. */
    public static h d;
    /** The files. */
    public static b.f.a.o.a.i e;
}
