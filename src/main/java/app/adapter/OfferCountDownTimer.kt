package app.adapter

import android.os.CountDownTimer
import java.util.Locale

/** Counts down to a game's unlock time, showing the time left in the adapter's timerText. */
class OfferCountDownTimer(private val adapter: GameListAdapter, millisInFuture: Long, timeLeft: Long, countDownInterval: Int) :
    CountDownTimer(millisInFuture, countDownInterval.toLong()) {

    init {
        show(timeLeft)
    }

    override fun onTick(millisUntilFinished: Long) {
        show(millisUntilFinished)
    }

    override fun onFinish() {
        show(0)
    }

    private fun show(millis: Long) {
        val seconds = maxOf(millis, 0) / 1000
        adapter.timerText?.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
