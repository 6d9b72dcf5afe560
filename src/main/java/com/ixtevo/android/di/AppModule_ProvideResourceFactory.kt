/*
 * Supplies the Resources of the application taken from the provider; the !! turns a null from the
 * platform into a NullPointerException at this point.
 */
package com.ixtevo.android.di

import android.app.Application
import android.content.res.Resources

import com.ixtevo.android.IxteVoApplication

import javax.inject.Provider

class AppModule_ProvideResourceFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<IxteVoApplication>) : Provider<Resources> {

    override fun get(): Resources {
        val application: Application = provider.get()
        val resources = application.resources
        return resources!!
    }
}
