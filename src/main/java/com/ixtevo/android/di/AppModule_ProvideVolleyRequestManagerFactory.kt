/*
 * Supplies the VolleyRequestManager from getInstance for the application that the provider yields,
 * asking the provider again on each get.
 */
package com.ixtevo.android.di

import com.ixtevo.android.IxteVoApplication
import com.ixtevo.android.utilities.volley.VolleyRequestManager

import java.util.Objects

import javax.inject.Provider

class AppModule_ProvideVolleyRequestManagerFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<IxteVoApplication>) : Provider<VolleyRequestManager> {

    override fun get(): VolleyRequestManager {
        val application = provider.get()
        val volleyRequestManager = VolleyRequestManager.getInstance(application)
        // A null instance throws a NullPointerException carrying this message, so injection stops
        // here instead of passing null on.
        return Objects.requireNonNull(volleyRequestManager, "Cannot return null from a non-@Nullable @Provides method")
    }
}
