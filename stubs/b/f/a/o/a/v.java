// Stand-in for the game engine's (libGDX) Android audio: i(file) makes a sound from an asset file.
package b.f.a.o.a;

public class v {
    public AndroidSound i(h file) {
        file.readBytes();
        return new AndroidSound();
    }
}
