package com.allevan.android.goevent.root

import android.app.Application
import android.content.Context

/**
 * The application; it gives its context to the parts that work before a screen is attached.
 */
class GoEventApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Context
            private set
    }
}
