/*
 * Supplies the weight local data source typed as Any; get() adds no caching, so whether callers
 * share one instance is decided by the injected provider.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.activities.WeightLocalDataSourceImpl
import javax.inject.Provider

class SharedModule_ProvideWeightLocalDataSourceFactory(
  val module: SharedModule,
  val weightLocalDataSourceProvider: Provider<WeightLocalDataSourceImpl>
) : Provider<Any> {

  // The module's provider method hands the implementation back unchanged.
  override fun get(): Any {
    val weightLocalDataSource: WeightLocalDataSourceImpl = weightLocalDataSourceProvider.get()
    return weightLocalDataSource
  }
}
