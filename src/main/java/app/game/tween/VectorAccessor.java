package app.game.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

/**
 * Lets the tween engine move a position: tween type X moves x, any other y.
 */
public class VectorAccessor implements TweenAccessor<Vector2> {

    public static final int X = 0;

    @Override
    public int getValues(Vector2 target, int tweenType, float[] returnValues) {
        returnValues[0] = tweenType == X ? target.x : target.y;
        return 1;
    }

    @Override
    public void setValues(Vector2 target, int tweenType, float[] newValues) {
        if (tweenType == X) {
            target.x = newValues[0];
        } else {
            target.y = newValues[0];
        }
    }
}
