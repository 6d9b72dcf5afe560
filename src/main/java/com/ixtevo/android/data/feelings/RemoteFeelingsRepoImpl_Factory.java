/*
 * Builds a new RemoteFeelingsRepoImpl on each get call, handing it the VolleyRequestManager
 * returned by the held provider.
 */
package com.ixtevo.android.data.feelings;

import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import javax.inject.Provider;

public final class RemoteFeelingsRepoImpl_Factory implements Provider<RemoteFeelingsRepoImpl> {
  public final Provider<VolleyRequestManager> volleyRequestManagerProvider;

  public RemoteFeelingsRepoImpl_Factory(
      Provider<VolleyRequestManager> volleyRequestManagerProvider) {
    this.volleyRequestManagerProvider = volleyRequestManagerProvider;
  }

  @Override
  public RemoteFeelingsRepoImpl get() {
    // The request manager is resolved per call, so this class never keeps a reference to one
    // between calls.
    return new RemoteFeelingsRepoImpl(volleyRequestManagerProvider.get());
  }
}
