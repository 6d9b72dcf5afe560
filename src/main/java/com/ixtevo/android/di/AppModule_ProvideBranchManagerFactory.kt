/*
 * Supplies BranchManager.getInstance for the Context that the provider yields, returning whatever
 * that call gives.
 */
package com.ixtevo.android.di

import android.content.Context

import com.ixtevo.android.utilities.managers.BranchManager

import javax.inject.Provider

/**
 * The provider is asked for a Context on every get call.
 */
class AppModule_ProvideBranchManagerFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<Context>) : Provider<BranchManager> {

    override fun get(): BranchManager {
        val context = provider.get()
        return BranchManager.getInstance(context)
    }
}
