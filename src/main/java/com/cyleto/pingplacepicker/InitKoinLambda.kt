package com.cyleto.pingplacepicker

import android.app.Application

import com.cyleto.pingplacepicker.di.businessLogicModule
import com.cyleto.pingplacepicker.di.locationModule
import com.cyleto.pingplacepicker.di.networkModule
import com.cyleto.pingplacepicker.di.repositoryModule
import com.cyleto.pingplacepicker.di.viewModelModule

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level

/**
 * A Koin configuration block packaged as a class, so it can be passed where Koin takes a
 * KoinApplication lambda.
 */
class InitKoinLambda(val application: Application) : (KoinApplication) -> Unit {
    override fun invoke(koinApp: KoinApplication) {
        // Koin 2.2.3 times module loading at INFO with a kotlin.time API that Kotlin 2 changed
        // (IncompatibleClassChangeError on TimeMark); at ERROR it does not time anything.
        koinApp.androidLogger(Level.ERROR)
        // Registers the application so module definitions can resolve it through androidContext().
        koinApp.androidContext(application)

        val modules = listOf(
            businessLogicModule, repositoryModule, viewModelModule, locationModule, networkModule
        )
        koinApp.modules(modules)
    }
}
