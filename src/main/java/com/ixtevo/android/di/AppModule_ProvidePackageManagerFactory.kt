/*
 * Supplies the PackageManager of the application taken from the provider, reading it again on
 * every get call.
 */
package com.ixtevo.android.di

import android.app.Application
import android.content.pm.PackageManager

import com.ixtevo.android.IxteVoApplication

import javax.inject.Provider

class AppModule_ProvidePackageManagerFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<IxteVoApplication>) : Provider<PackageManager> {

    override fun get(): PackageManager {
        val application: Application = provider.get()
        return application.packageManager
    }
}
