/*
 * Forwards each get() to the wrapped ExerciseLocalDataSourceImpl provider and returns its value
 * unchanged. This class adds no construction, caching or checks of its own.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.activities.ExerciseLocalDataSourceImpl

import javax.inject.Provider

class SharedModule_ProvideExerciseLocalDataSourceFactory(
    private val module: SharedModule,
    private val exerciseLocalDataSourceImplProvider: Provider<ExerciseLocalDataSourceImpl>
) : Provider<ExerciseLocalDataSourceImpl> {
    override fun get(): ExerciseLocalDataSourceImpl =
        exerciseLocalDataSourceImplProvider.get()
}
