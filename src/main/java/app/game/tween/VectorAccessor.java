package app.game.tween;

import aurelienribon.tweenengine.TweenAccessor;

import b.f.a.r.k;

/**
 * Lets the tween engine move a position: tween type X moves x, any other y.
 */
public class VectorAccessor implements TweenAccessor<k> {

    public static final int X = 0;

    @Override
    public int getValues(k target, int tweenType, float[] returnValues) {
        returnValues[0] = tweenType == X ? target.a : target.b_4;
        return 1;
    }

    @Override
    public void setValues(k target, int tweenType, float[] newValues) {
        if (tweenType == X) {
            target.a = newValues[0];
        } else {
            target.b_4 = newValues[0];
        }
    }
}
