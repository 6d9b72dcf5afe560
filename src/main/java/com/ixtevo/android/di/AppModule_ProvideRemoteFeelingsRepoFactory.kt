/*
 * Passes through whatever RemoteFeelingsRepoImpl the wrapped provider returns, adding no scoping
 * or checks of its own.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.feelings.RemoteFeelingsRepoImpl

import javax.inject.Provider

class AppModule_ProvideRemoteFeelingsRepoFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<RemoteFeelingsRepoImpl>) : Provider<RemoteFeelingsRepoImpl> {

    override fun get(): RemoteFeelingsRepoImpl {
        val remoteFeelingsRepoImpl = provider.get()
        return remoteFeelingsRepoImpl
    }
}
