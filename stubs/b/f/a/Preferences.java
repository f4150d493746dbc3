// Stand-in for the game engine's (libGDX) preferences interface.
package b.f.a;

public interface Preferences {
}
