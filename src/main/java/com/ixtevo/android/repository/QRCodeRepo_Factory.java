/*
 * Creates a new QRCodeRepo on every get call from the dispatcher and BranchManager its two
 * providers supply, with no caching. Because the raw Provider type is implemented, get returns
 * Object.
 */
package com.ixtevo.android.repository;

import com.ixtevo.android.data.AppDispatcher;
import com.ixtevo.android.utilities.managers.BranchManager;

import javax.inject.Provider;

public final class QRCodeRepo_Factory implements Provider {
    public final Provider<AppDispatcher> dispatcherProvider;
    public final Provider<BranchManager> branchManagerProvider;

    public QRCodeRepo_Factory(Provider<AppDispatcher> provider, Provider<BranchManager> provider2) {
        this.dispatcherProvider = provider;
        this.branchManagerProvider = provider2;
    }

    @Override
    public Object get() {
        AppDispatcher appDispatcher = this.dispatcherProvider.get();
        BranchManager branchManager = this.branchManagerProvider.get();
        return new QRCodeRepo(appDispatcher, branchManager);
    }
}
