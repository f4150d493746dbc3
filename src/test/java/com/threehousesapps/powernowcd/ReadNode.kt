package com.threehousesapps.powernowcd

import android.os.Looper
import app.util.AppUtils
import org.robolectric.Shadows.shadowOf

/** The tests' read of a database node: its map, or null when absent. */
fun readNode(path: String): Map<*, *>? {
    var value: Any? = null
    AppUtils.readOnce(path) { value = it }
    shadowOf(Looper.getMainLooper()).idle()
    return value as Map<*, *>?
}
