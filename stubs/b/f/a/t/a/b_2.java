// Stand-in for the game engine's (libGDX) Box2D debug renderer: it draws nothing.
package b.f.a.t.a;

public class b_2 {
}
