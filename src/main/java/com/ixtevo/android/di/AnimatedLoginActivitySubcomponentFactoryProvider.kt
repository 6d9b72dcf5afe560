/*
 * Each get() calls the component's AnimatedLoginActivitySubcomponentFactory with null and returns
 * the result typed as Any.
 */
package com.ixtevo.android.di

import javax.inject.Provider

class AnimatedLoginActivitySubcomponentFactoryProvider(private val component: DaggerAppComponent) : Provider<Any> {
    override fun get() = component.AnimatedLoginActivitySubcomponentFactory(null)
}
