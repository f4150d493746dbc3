/*
 * Keeps the application object in a static field once onCreate runs; getInstance returns null
 * before then.
 */
package com.threehousesapps.powernowcd

import android.app.Application

class PowerNowApp : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private var instance: PowerNowApp? = null

        @JvmStatic
        fun getInstance(): PowerNowApp? = instance
    }
}
