package com.ixtevo.android.di

import javax.inject.Scope

/**
 * Scope of AppComponent: one instance of a class so marked (ViewModelFactory) for the whole app.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CorePremiumDalraNexApplicationScoped
