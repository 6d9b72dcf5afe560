/*
 * Each get() calls FragmentSelectCircleSubcomponentFactory with null on the held
 * StatusShareActivityNewSubcomponentImpl and returns the result typed as Any.
 */
package com.ixtevo.android.di

import javax.inject.Provider

class StatusShareFragmentSelectCircleFactoryProvider(private val subcomponentImpl: DaggerAppComponent.StatusShareActivityNewSubcomponentImpl) : Provider<Any> {
    override fun get() = subcomponentImpl.FragmentSelectCircleSubcomponentFactory(null)
}
