// Stand-in for the game engine's (libGDX) statics: the host sets them when it starts a game.
package b.f.a;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGraphics;

public class Gdx {
    public static AndroidApplication app;
    /** Size and frame time. */
    public static AndroidGraphics graphics;
    public static AndroidAudio audio;
    public static Input input;
    public static AndroidFiles files;
}
