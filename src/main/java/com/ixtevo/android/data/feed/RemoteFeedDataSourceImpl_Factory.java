/*
 * Builds a new RemoteFeedDataSourceImpl on each get call, handing it the VolleyRequestManager
 * returned by the held provider.
 */
package com.ixtevo.android.data.feed;

import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import javax.inject.Provider;

public final class RemoteFeedDataSourceImpl_Factory implements Provider<RemoteFeedDataSourceImpl> {
  public final Provider<VolleyRequestManager> volleyRequestManagerProvider;

  public RemoteFeedDataSourceImpl_Factory(
      Provider<VolleyRequestManager> volleyRequestManagerProvider) {
    this.volleyRequestManagerProvider = volleyRequestManagerProvider;
  }

  @Override
  public RemoteFeedDataSourceImpl get() {
    // The request manager is resolved per call, so this class never keeps a reference to one
    // between calls.
    return new RemoteFeedDataSourceImpl(volleyRequestManagerProvider.get());
  }
}
