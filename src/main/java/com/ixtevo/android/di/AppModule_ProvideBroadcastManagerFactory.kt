/*
 * Supplies the LocalBroadcastManager for the application from the provider, which the androidx
 * library keeps as one shared instance per process.
 */
package com.ixtevo.android.di

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixtevo.android.IxteVoApplication

import javax.inject.Provider

class AppModule_ProvideBroadcastManagerFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<IxteVoApplication>) : Provider<LocalBroadcastManager> {

    override fun get(): LocalBroadcastManager {
        val application = provider.get()
        return LocalBroadcastManager.getInstance(application)
    }
}
