package app.util

import android.os.SystemClock
import java.util.Date

/** The clock that unlock times are read against: the wall time when it is first read, moved on by the host's clock since then. */
class ServerClock {
    private val start = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    fun now(): Date = Date(start + SystemClock.elapsedRealtime())

    companion object {
        @JvmField
        val clock = ServerClock()
    }
}
