// Stand-in for Box2D's debug renderer (libGDX physics): it draws nothing.
package com.badlogic.gdx.physics.box2d;

public class Box2DDebugRenderer {
}
