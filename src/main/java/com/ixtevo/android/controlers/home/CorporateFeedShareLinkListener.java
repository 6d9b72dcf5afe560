/*
 * Receives the short link made for a badge feed share and opens the app's share chooser with it.
 */
package com.ixtevo.android.controlers.home;

import android.content.Intent;

import com.ixtevo.android.utilities.GoExternalHelper;

public class CorporateFeedShareLinkListener implements GoExternalHelper.OnLinkCreatedListener {
    public final CorporateCircleFeedFragment fragment;

    public CorporateFeedShareLinkListener(CorporateCircleFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkCreated(String shortDynamicLink) {
        Intent intent = GoExternalHelper.createAppShareIntent(this.fragment.getActivity(), shortDynamicLink, "Badge-Feed");
        // Request code 1026 is the one handleActivityResult reports as an App Share of a Badge
        // Feed.
        GoExternalHelper.startActivitySafely(this.fragment.getActivity(), intent, 1026);
    }
}
