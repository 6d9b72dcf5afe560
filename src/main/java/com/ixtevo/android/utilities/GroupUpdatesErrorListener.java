/*
 * Error callback for the group update check, the failure counterpart of
 * GroupUpdatesResponseListener. Both classes call the same SupportActivity.applyGroupUpdates entry
 * point: this one with 2, the other with 0 or 1.
 */
package com.ixtevo.android.utilities;

import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;

import app.feed.callbacks.PublicGroupsDbListener;

/**
 * Reports a failed group update check by passing 2 and a null payload to applyGroupUpdates,
 * together with the listener's dbHelper.
 */
public final class GroupUpdatesErrorListener extends CustomVolleyErrorListener
{
    @Override
    public void onErrorResponse(VolleyError error)
    {
        // The base handling runs before the cast below, so it has already happened if that cast
        // fails.
        super.onErrorResponse(error);
        BaseFragmentDagger_MembersInjector.logWarnException("PublicCircleHelper", error);
        // The cast requires the constructor argument to be a PublicGroupsDbListener. Any other
        // PublicGroupsListener throws ClassCastException here, after the warning above has been
        // logged.
        SupportActivity.applyGroupUpdates(((PublicGroupsDbListener) listener).dbHelper, 2, null);
    }

    public GroupUpdatesErrorListener(PublicCircleHelper.PublicGroupsListener listener) {
        super();
        this.listener = listener;
    }

    public final PublicCircleHelper.PublicGroupsListener listener;
}
