/*
 * Parses the string body of a group update check into a Common with
 * ListGroupUpdate.getGroupUpdatesFromJson. It then calls SupportActivity.applyGroupUpdates with
 * the dbHelper reached through the listener: 0 when the parsed object reports success, 1 when it
 * does not, and 1 with null when nothing was parsed.
 */
package com.ixtevo.android.utilities;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.ListGroupUpdate;

import app.feed.callbacks.PublicGroupsDbListener;

public final class GroupUpdatesResponseListener implements Response.Listener
{
    @Override
    public void onResponse(Object o)
    {
        String response = (String) o;
        BaseFragmentDagger_MembersInjector.logDebug("PublicCircleHelper", "checkUpdateInGroups response - " + response);
        Common common = ListGroupUpdate.getGroupUpdatesFromJson(response);
        // A null parse result is still reported rather than dropped, so applyGroupUpdates sees
        // code 1 both with a Common and with null.
        if (common != null)
        {
            if (common.isSuccess())
                SupportActivity.applyGroupUpdates(((PublicGroupsDbListener) listener).dbHelper, 0, common);
            else
                SupportActivity.applyGroupUpdates(((PublicGroupsDbListener) listener).dbHelper, 1, common);
        } else
        {
            SupportActivity.applyGroupUpdates(((PublicGroupsDbListener) listener).dbHelper, 1, null);
        }
    }

    public GroupUpdatesResponseListener(PublicCircleHelper.PublicGroupsListener listener) {
        this.listener = listener;
    }

    /**
     * Each branch casts this to PublicGroupsDbListener to reach dbHelper.
     */
    public final PublicCircleHelper.PublicGroupsListener listener;
}
