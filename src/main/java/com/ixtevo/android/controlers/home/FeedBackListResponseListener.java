/*
 * Receives the raw string body of a successful feedback-list request and hands it to a new
 * FeedbackResponseProcessor task, which parses it off the main thread.
 */
package com.ixtevo.android.controlers.home;

import com.android.volley.Response;

public class FeedBackListResponseListener implements Response.Listener<String> {

    public final FragmentFeedBack fragment;
    public FeedBackListResponseListener(FragmentFeedBack feedBack) {
        this.fragment = feedBack;
    }

    @Override
    public void onResponse(String s) {
        (fragment.new FeedbackResponseProcessor()).execute(s);
    }
}
