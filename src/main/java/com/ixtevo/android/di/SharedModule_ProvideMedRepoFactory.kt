/*
 * Delegates each get() to the wrapped MedRepoImpl provider and returns its result without caching
 * or wrapping it.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.medicine.MedRepoImpl

import javax.inject.Provider

class SharedModule_ProvideMedRepoFactory(
    private val module: SharedModule,
    private val medRepoImplProvider: Provider<MedRepoImpl>
) : Provider<MedRepoImpl> {
    override fun get(): MedRepoImpl = medRepoImplProvider.get()
}
