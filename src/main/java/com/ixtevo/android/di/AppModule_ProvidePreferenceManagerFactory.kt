/*
 * Passes through whatever PreferenceManagerImpl the wrapped provider returns, adding no scoping or
 * checks of its own.
 */
package com.ixtevo.android.di

import com.ixtevo.android.utilities.managers.PreferenceManagerImpl

import javax.inject.Provider

class AppModule_ProvidePreferenceManagerFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<PreferenceManagerImpl>) : Provider<PreferenceManagerImpl> {

    override fun get(): PreferenceManagerImpl {
        val preferenceManagerImpl = provider.get()
        return preferenceManagerImpl
    }
}
