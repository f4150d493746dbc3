package app.game.listener;

/**
 * Whether a transition between scenes has run to its end; FinishCallback marks it.
 */
public class TransitionState {

    public boolean finished;
}
