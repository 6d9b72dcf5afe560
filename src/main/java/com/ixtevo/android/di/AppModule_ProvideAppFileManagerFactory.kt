/*
 * Supplies the AppFileManager from getInstance for the application that the provider yields,
 * asking the provider again on each get.
 */
package com.ixtevo.android.di

import com.ixtevo.android.IxteVoApplication
import com.ixtevo.android.utilities.managers.AppFileManager

import java.util.Objects

import javax.inject.Provider

class AppModule_ProvideAppFileManagerFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<IxteVoApplication>) : Provider<AppFileManager> {

    override fun get(): AppFileManager {
        val application = provider.get()
        val appFileManager = AppFileManager.getInstance(application)
        // A null instance throws a NullPointerException with this message here instead of reaching
        // the injected code.
        return Objects.requireNonNull(appFileManager, "Cannot return null from a non-@Nullable @Provides method")
    }
}
