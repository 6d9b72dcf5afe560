/*
 * Builds a new RemoteFamDataSourceImpl on each get call, handing it the VolleyRequestManager
 * returned by the held provider.
 */
package com.ixtevo.android.data.fam;

import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import javax.inject.Provider;

public final class RemoteFamDataSourceImpl_Factory implements Provider<RemoteFamDataSourceImpl> {
  public final Provider<VolleyRequestManager> volleyRequestManagerProvider;

  public RemoteFamDataSourceImpl_Factory(
      Provider<VolleyRequestManager> volleyRequestManagerProvider) {
    this.volleyRequestManagerProvider = volleyRequestManagerProvider;
  }

  @Override
  public RemoteFamDataSourceImpl get() {
    // The request manager is resolved per call, so this class never keeps a reference to one
    // between calls.
    return new RemoteFamDataSourceImpl(volleyRequestManagerProvider.get());
  }
}
