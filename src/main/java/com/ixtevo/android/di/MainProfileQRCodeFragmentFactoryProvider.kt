/*
 * Each get() calls ProfileQRCodeFragmentSubcomponentFactory with null on the held
 * MainActivitySubcomponentImpl and returns the result as Any.
 */
package com.ixtevo.android.di

import javax.inject.Provider

class MainProfileQRCodeFragmentFactoryProvider(private val subcomponentImpl: DaggerAppComponent.MainActivitySubcomponentImpl) : Provider<Any> {
    override fun get() = subcomponentImpl.ProfileQRCodeFragmentSubcomponentFactory(null)
}
