package com.ixtevo.android.di

import com.ixtevo.android.data.activities.SleepRepoImpl
import javax.inject.Provider

/**
 * Returns Any, so consumers must cast; each get() delegates to the wrapped provider.
 */
class SharedModule_ProvideSleepRepoFactory(
  val module: SharedModule,
  val sleepRepoProvider: Provider<SleepRepoImpl>
) : Provider<Any> {

  // The module's provider method hands the implementation back unchanged.
  override fun get(): Any {
    val sleepRepo: SleepRepoImpl = sleepRepoProvider.get()
    return sleepRepo
  }
}
