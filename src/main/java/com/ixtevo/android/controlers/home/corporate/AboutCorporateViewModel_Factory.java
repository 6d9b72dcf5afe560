/*
 * Supplies AboutCorporateViewModel instances for injection: each get() builds a new view model and
 * passes it whatever the injected GetCorporateAboutViewList provider returns at that moment.
 */
package com.ixtevo.android.controlers.home.corporate;

import com.ixtevo.android.domain.corporate.GetCorporateAboutViewList;

import javax.inject.Provider;

public final class AboutCorporateViewModel_Factory implements Provider<AboutCorporateViewModel> {

    public final Provider<GetCorporateAboutViewList> getCorporateAboutViewListProvider;

    public AboutCorporateViewModel_Factory(
            Provider<GetCorporateAboutViewList> getCorporateAboutViewListProvider) {
        this.getCorporateAboutViewListProvider = getCorporateAboutViewListProvider;
    }

    @Override
    public AboutCorporateViewModel get() {
        return new AboutCorporateViewModel(getCorporateAboutViewListProvider.get());
    }
}
