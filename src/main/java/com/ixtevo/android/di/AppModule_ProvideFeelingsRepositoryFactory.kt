/*
 * Returns the FeelingsRepoImpl from the wrapped provider unchanged, so any scoping depends on that
 * provider rather than this factory.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.feelings.FeelingsRepoImpl

import javax.inject.Provider

class AppModule_ProvideFeelingsRepositoryFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<FeelingsRepoImpl>) : Provider<FeelingsRepoImpl> {

    override fun get(): FeelingsRepoImpl {
        val feelingsRepoImpl = provider.get()
        return feelingsRepoImpl
    }
}
