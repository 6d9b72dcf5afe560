/*
 * Passes through whatever DataUpdateManagerImpl the wrapped provider returns, adding no scoping or
 * checks of its own.
 */
package com.ixtevo.android.di

import com.ixtevo.android.utilities.managers.DataUpdateManagerImpl

import javax.inject.Provider

class AppModule_ProvideDataUpdateManagerFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<DataUpdateManagerImpl>) : Provider<DataUpdateManagerImpl> {

    override fun get(): DataUpdateManagerImpl {
        val dataUpdateManagerImpl = provider.get()
        return dataUpdateManagerImpl
    }
}
