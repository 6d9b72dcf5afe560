/*
 * Supplies the sleep local data source: each get() call pulls one instance from the injected
 * provider and returns it typed as Any, without touching module.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.activities.SleepLocalDataSourceImpl
import javax.inject.Provider

class SharedModule_ProvideSleepLocalDataSourceFactory(
  val module: SharedModule,
  val sleepLocalDataSourceProvider: Provider<SleepLocalDataSourceImpl>
) : Provider<Any> {

  // The module's provider method hands the implementation back unchanged.
  override fun get(): Any {
    val sleepLocalDataSource: SleepLocalDataSourceImpl = sleepLocalDataSourceProvider.get()
    return sleepLocalDataSource
  }
}
