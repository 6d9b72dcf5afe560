/*
 * Creates a ShareViewModel on each get() call, taking a GetSharingList from the injected provider
 * every time instead of caching either object.
 */
package com.ixtevo.android.controlers.common.share;

import com.ixtevo.android.domain.share.GetSharingList;

import javax.inject.Provider;

public final class ShareViewModel_Factory implements Provider {
    public final Provider<GetSharingList> sharingListProvider;

    public ShareViewModel_Factory(Provider<GetSharingList> sharingListProvider) {
        this.sharingListProvider = sharingListProvider;
    }

    @Override
    public ShareViewModel get() {
        return new ShareViewModel(sharingListProvider.get());
    }
}
