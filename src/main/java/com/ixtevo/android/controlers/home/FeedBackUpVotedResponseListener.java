/*
 * Passes the string body of a successful up-voted feedback request to a fresh
 * FeedbackResponseProcessor, so these results fill the same adapter as the other list types.
 */
package com.ixtevo.android.controlers.home;

import com.android.volley.Response;

public class FeedBackUpVotedResponseListener implements Response.Listener<String> {

    public final FragmentFeedBack fragment;
    public FeedBackUpVotedResponseListener(FragmentFeedBack feedBack) {
        this.fragment = feedBack;
    }

    @Override
    public void onResponse(String s) {
        (fragment.new FeedbackResponseProcessor()).execute(s);
    }
}
