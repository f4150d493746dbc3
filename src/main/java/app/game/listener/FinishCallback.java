/*
 * Tween callback that sets finished on the TransitionState it was given, for any event type, so
 * code polling that flag sees the tween end.
 */
package app.game.listener;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class FinishCallback implements TweenCallback {

    public final TransitionState target;

    public FinishCallback(TransitionState target) {
        this.target = target;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        target.finished = true;
    }
}
