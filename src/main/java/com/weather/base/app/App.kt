package com.weather.base.app

import android.app.Application
import android.content.Context
import app.di.main.main.modules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first in onCreate, before Koin starts.
        appContext = this
        // Koin is global: a second App in the same process (as under tests) keeps the first start.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@App)
                modules(modules)
            }
        }
    }

    companion object {
        /**
         * Throws if read before App.onCreate runs, for example from a ContentProvider's onCreate.
         */
        lateinit var appContext: Context
    }
}
