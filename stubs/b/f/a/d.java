// Stand-in for the game engine's (libGDX) files interface and its file types (a_2).
package b.f.a;

public interface d {
    enum a_2 {
        Classpath, Internal, External, Absolute, Local
    }
}
