/*
 * Supplies the SyncManager from getInstance for the application that the provider yields, asking
 * the provider again on each get.
 */
package com.ixtevo.android.di

import com.ixtevo.android.IxteVoApplication
import com.ixtevo.android.syncutility.SyncManager

import java.util.Objects

import javax.inject.Provider

class AppModule_ProvideSyncManagerFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<IxteVoApplication>) : Provider<SyncManager> {

    override fun get(): SyncManager {
        val application = provider.get()
        val syncManager = SyncManager.getInstance(application)
        // A null instance throws a NullPointerException with this message instead of being
        // injected.
        return Objects.requireNonNull(syncManager, "Cannot return null from a non-@Nullable @Provides method")
    }
}
