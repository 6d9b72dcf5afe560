/*
 * Returns the FamRepositoryImpl from the wrapped provider unchanged, so any scoping depends on
 * that provider, not on this factory.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.fam.FamRepositoryImpl

import javax.inject.Provider

class AppModule_ProvideFamRepositoryFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<FamRepositoryImpl>) : Provider<FamRepositoryImpl> {

    override fun get(): FamRepositoryImpl {
        val famRepository = provider.get()
        return famRepository
    }
}
