package app.game.client.core.state;

/** Told when a round ends, with its score (the activity that hosts the game). */
public interface RoundEndListener {
    void onRoundEnd(int score);
}
