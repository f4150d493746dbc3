// Stand-in for the game engine's (libGDX) input interface.
package b.f.a;

public interface Input {
}
