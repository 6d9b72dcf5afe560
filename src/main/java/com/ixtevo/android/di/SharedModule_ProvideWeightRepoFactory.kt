package com.ixtevo.android.di

import com.ixtevo.android.data.activities.WeightRepoImpl
import javax.inject.Provider

/**
 * Returns Any, so consumers must cast; each get() delegates to the wrapped provider once.
 */
class SharedModule_ProvideWeightRepoFactory(
  val module: SharedModule,
  val weightRepoProvider: Provider<WeightRepoImpl>
) : Provider<Any> {

  // The module's provider method hands the implementation back unchanged.
  override fun get(): Any {
    val weightRepo: WeightRepoImpl = weightRepoProvider.get()
    return weightRepo
  }
}
