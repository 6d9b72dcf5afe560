package com.ixtevo.android.di

import com.ixtevo.android.IxteVoApplication

import dagger.android.AndroidInjector

/**
 * Injects IxteVoApplication through AndroidInjector. The Builder takes the application
 * instance as the root of the graph.
 */
interface AppComponent : AndroidInjector<IxteVoApplication> {

    abstract class Builder : AndroidInjector.Builder<IxteVoApplication>()

}
