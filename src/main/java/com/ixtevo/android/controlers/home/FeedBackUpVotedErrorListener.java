/*
 * Handles a failed request for the feedbacks the current profile up-voted, which is the type-3
 * branch of FragmentFeedBack.loadFeedbacks. After the base listener's handling, it logs the error,
 * then resets the fragment's loading flag, swipe animation and progress bar, the same way the list
 * error listener does.
 */
package com.ixtevo.android.controlers.home;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

import app.util.CommonHelper;

public class FeedBackUpVotedErrorListener extends CustomVolleyErrorListener {
    public final FragmentFeedBack fragment;

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        BaseFragmentDagger_MembersInjector.logDebug(
                FragmentFeedBack.TAG,
                CommonHelper.startBuilderWithString("error@")
                        .append(volleyError.toString())
                        .toString()
        );
        FragmentFeedBack feedBack = this.fragment;
        // Resetting isLoading keeps onCreateView from showing the progress bar for a request that
        // has already ended.
        feedBack.isLoading = false;
        feedBack.swipeRefreshLayout.setRefreshing(false);
        this.fragment.hideProgressBar();
    }
    public FeedBackUpVotedErrorListener(FragmentFeedBack feedBack) {
        super();
        this.fragment = feedBack;
    }
}
