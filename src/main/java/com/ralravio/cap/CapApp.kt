/*
 * Initializes the app's libraries once per process: the country-data library, Timber debug
 * logging, Firebase, and RevenueCat purchases with debug logs.
 */
package com.ralravio.cap

import android.app.Application
import com.blongho.country_data.World
import com.google.firebase.FirebaseApp
import com.revenuecat.purchases.Purchases
import timber.log.Timber

class CapApp : Application() {
    override fun onCreate() {
        super.onCreate()
        World.init(this)

        Timber.plant(Timber.DebugTree())

        FirebaseApp.initializeApp(baseContext)
        Purchases.debugLogsEnabled = true
        Purchases.configure(this, "REVENUECAT_API_KEY")
    }
}
