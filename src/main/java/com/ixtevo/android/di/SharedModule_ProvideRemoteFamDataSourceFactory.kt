/*
 * Factory whose get() asks the injected provider for the remote fam data source implementation and
 * returns it typed as Any, without using module.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.fam.RemoteFamDataSourceImpl
import javax.inject.Provider

class SharedModule_ProvideRemoteFamDataSourceFactory(
  val module: SharedModule,
  val remoteFamDataSourceProvider: Provider<RemoteFamDataSourceImpl>
) : Provider<Any> {

  // The module's provider method hands the implementation back unchanged.
  override fun get(): Any {
    val remoteFamDataSource: RemoteFamDataSourceImpl = remoteFamDataSourceProvider.get()
    return remoteFamDataSource
  }
}
