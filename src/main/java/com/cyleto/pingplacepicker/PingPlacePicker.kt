package com.cyleto.pingplacepicker

import android.app.Application
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

/**
 * Process-wide settings; both stay empty strings until assigned.
 */
object PingPlacePicker {
    var apiKey: String = ""
    var locale: String = ""
    /** Foursquare credentials sent with every venue search. */
    var clientId: String = ""
    var clientSecret: String = ""
    /** Base URL of the venue search service, ending in "/"; a setting that points at this machine. */
    var baseUrl: String = System.getProperty("pingplacepicker.server",
            System.getProperty("ixtevo.server", "http://127.0.0.1:8089/") + "api/")

    /** Starts the picker's Koin container once; later calls find it started and do nothing. */
    fun initKoin(application: Application) {
        if (GlobalContext.getOrNull() == null) startKoin { InitKoinLambda(application).invoke(this) }
    }
}
