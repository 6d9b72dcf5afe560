/*
 * Builds a new FamRepositoryImpl on each get call from five held providers: a local FamDataSource,
 * a RemoteFamDataSource, a DALResourceHelper, a DBHelperLogin and an AppDispatcher. The
 * constructor only stores the providers, and get resolves all five at once to pass them straight
 * into the repository.
 */
package com.ixtevo.android.data.fam;

import com.ixtevo.android.dal.DALResourceHelper;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.data.AppDispatcher;

import javax.inject.Provider;

public final class FamRepositoryImpl_Factory implements Provider<FamRepositoryImpl> {
  public final Provider<FamDataSource> famDataSourceProvider;

  public final Provider<RemoteFamDataSource> remoteFamDataSourceProvider;

  public final Provider<DALResourceHelper> dalResourceHelperProvider;

  public final Provider<DBHelperLogin> dbHelperLoginProvider;

  public final Provider<AppDispatcher> appDispatcherProvider;

  /**
   * No provider is called here, so a null argument goes unnoticed until get runs and throws a
   * NullPointerException.
   */
  public FamRepositoryImpl_Factory(Provider<FamDataSource> famDataSourceProvider,
      Provider<RemoteFamDataSource> remoteFamDataSourceProvider,
      Provider<DALResourceHelper> dalResourceHelperProvider,
      Provider<DBHelperLogin> dbHelperLoginProvider,
      Provider<AppDispatcher> appDispatcherProvider) {
    this.famDataSourceProvider = famDataSourceProvider;
    this.remoteFamDataSourceProvider = remoteFamDataSourceProvider;
    this.dalResourceHelperProvider = dalResourceHelperProvider;
    this.dbHelperLoginProvider = dbHelperLoginProvider;
    this.appDispatcherProvider = appDispatcherProvider;
  }

  @Override
  public FamRepositoryImpl get() {
    // The providers are called in argument order, left to right: local source, remote source,
    // resource helper, login helper, then dispatcher. If one throws, the later ones are never
    // called.
    return new FamRepositoryImpl(famDataSourceProvider.get(), remoteFamDataSourceProvider.get(), dalResourceHelperProvider.get(), dbHelperLoginProvider.get(), appDispatcherProvider.get());
  }
}
