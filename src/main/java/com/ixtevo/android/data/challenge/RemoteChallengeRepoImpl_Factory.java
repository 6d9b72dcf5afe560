/*
 * Builds a new RemoteChallengeRepoImpl on each get call, handing it the VolleyRequestManager
 * returned by the held provider.
 */
package com.ixtevo.android.data.challenge;

import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import javax.inject.Provider;

public final class RemoteChallengeRepoImpl_Factory implements Provider<RemoteChallengeRepoImpl> {
  public final Provider<VolleyRequestManager> volleyRequestManagerProvider;

  public RemoteChallengeRepoImpl_Factory(
      Provider<VolleyRequestManager> volleyRequestManagerProvider) {
    this.volleyRequestManagerProvider = volleyRequestManagerProvider;
  }

  @Override
  public RemoteChallengeRepoImpl get() {
    // The request manager is resolved per call, so this class never keeps a reference to one
    // between calls.
    return new RemoteChallengeRepoImpl(volleyRequestManagerProvider.get());
  }
}
