package app.util

import java.util.Date

/** The clock that unlock times are read against. */
class ServerClock {
    fun now(): Date = Date(System.currentTimeMillis())

    companion object {
        @JvmField
        val clock = ServerClock()
    }
}
