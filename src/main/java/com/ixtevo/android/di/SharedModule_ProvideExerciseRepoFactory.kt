/*
 * Supplies an ExerciseRepoImpl by delegating every get() to the wrapped provider, which alone
 * decides how long an instance lives.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.activities.ExerciseRepoImpl

import javax.inject.Provider

class SharedModule_ProvideExerciseRepoFactory(
    private val module: SharedModule,
    private val exerciseRepoImplProvider: Provider<ExerciseRepoImpl>
) : Provider<ExerciseRepoImpl> {
    override fun get(): ExerciseRepoImpl = exerciseRepoImplProvider.get()
}
