// Stand-in for the game engine's (libGDX) math utilities: c(n) is the smallest power of two >= n.
package b.f.a.r;

public class e_2 {
    /** nextPowerOfTwo(value); 1 for 0 and below. */
    public static int c(int value) {
        return value <= 1 ? 1 : Integer.highestOneBit(value - 1) << 1;
    }
}
