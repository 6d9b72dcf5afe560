/*
 * Supplies the application's applicationContext rather than the application object itself, asking
 * the provider for the application on each get.
 */
package com.ixtevo.android.di

import android.app.Application
import android.content.Context

import com.ixtevo.android.IxteVoApplication

import javax.inject.Provider

class AppModule_ProvideContextFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<IxteVoApplication>) : Provider<Context> {

    override fun get(): Context {
        val application: Application = provider.get()
        return application.applicationContext
    }
}
