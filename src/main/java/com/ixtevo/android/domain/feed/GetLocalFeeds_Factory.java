/*
 * Produces GetLocalFeeds by combining three feed sources: medicine, invitation and about-me. Its
 * providers supply the types that the medicine, invitation and about-me factories in this package
 * construct.
 */
package com.ixtevo.android.domain.feed;

import javax.inject.Provider;

public final class GetLocalFeeds_Factory implements Provider {
  public final Provider<GetMedicineLocalFeeds> medicineFeedsProvider;

  public final Provider<GetInvitationLocalFeeds> invitationFeedsProvider;

  public final Provider<GetAboutMeLocalFeed> aboutMeFeedProvider;

  public GetLocalFeeds_Factory(Provider<GetMedicineLocalFeeds> medicineFeedsProvider,
      Provider<GetInvitationLocalFeeds> invitationFeedsProvider,
      Provider<GetAboutMeLocalFeed> aboutMeFeedProvider) {
    this.medicineFeedsProvider = medicineFeedsProvider;
    this.invitationFeedsProvider = invitationFeedsProvider;
    this.aboutMeFeedProvider = aboutMeFeedProvider;
  }

  @Override
  public Object get() {
    // Each get asks all three providers once and passes the results in medicine, invitation,
    // about-me order.
    return new GetLocalFeeds(medicineFeedsProvider.get(), invitationFeedsProvider.get(), aboutMeFeedProvider.get());
  }
}
