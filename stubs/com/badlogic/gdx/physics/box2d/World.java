// Stand-in for Box2D's world (libGDX physics; its native part is not here): it has no bodies and
// keeps its gravity and the address of its native part.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class World {
    private static long nextAddress = 1;

    public final long addr = nextAddress++;
    public final Vector2 gravity;

    public World(Vector2 gravity, boolean doSleep) {
        this.gravity = new Vector2(gravity);
    }

    /** step(timeStep, velocityIterations, positionIterations) of the world at addr. */
    public void jniStep(long addr, float timeStep, int velocityIterations, int positionIterations) {
    }

    /** setGravity(x, y) of the world at addr. */
    public void jniSetGravity(long addr, float x, float y) {
        gravity.x = x;
        gravity.y = y;
    }
}
