/*
 * Each get() calls ProfileQRCodeScannerFragmentSubcomponentFactory with null on the held
 * ScanActivitySubcomponentImpl, rather than the main activity's subcomponent, and returns Any.
 */
package com.ixtevo.android.di

import javax.inject.Provider

class ScanProfileQRCodeScannerFragmentFactoryProvider(private val subcomponentImpl: DaggerAppComponent.ScanActivitySubcomponentImpl) : Provider<Any> {
    override fun get() = subcomponentImpl.ProfileQRCodeScannerFragmentSubcomponentFactory(null)
}
