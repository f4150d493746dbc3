// Stand-in for the game engine's (libGDX) preferences interface, under the name the code imports.
package b.f.a;

public interface k {
}
