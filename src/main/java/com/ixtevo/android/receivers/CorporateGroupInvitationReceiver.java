/*
 * Handles the join and reject buttons of a corporate group invitation. Both paths go through
 * handleInvitation, which loads the notifications owned by the group id. Each one of type 51 is
 * marked handled, then deleted when the flag is true or updated otherwise, and its system
 * notification is removed. Join also opens MainActivity as a new task, carrying the group details
 * as extras.
 */
package com.ixtevo.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;

import java.util.List;

public class CorporateGroupInvitationReceiver extends BroadcastReceiver {

    /**
     * joinReject true deletes the stored notification, while false keeps it with handled set;
     * onReceive passes true for join and false for reject.
     */
    public final void handleInvitation(Context context, String corporateGourpId, boolean joinReject) {
        List<NotificationData> notifiList = NotificationManagerIxteVo.getInstance(context).queryNotificationsByOwner(corporateGourpId);
        // Only type 51 entries are touched, so other notifications owned by the same group stay as
        // they are.
        for (NotificationData data : notifiList) {
            // 51: corporate group invitation
            if (data.notificationType == 51) {
                // handled is set before either call, so an updated record stores it.
                data.handled = 1;
                if (joinReject)
                    NotificationManagerIxteVo.getInstance(context).deleteNotification(data, false);
                else
                    NotificationManagerIxteVo.getInstance(context).updateNotification(data, false);

                NotificationManagerIxteVo.getInstance(context).cancelSystemNotification(data);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("join")) {
                // With no extras, the join action is ignored entirely, including the notification
                // handling.
                if (intent.getExtras() != null) {
                    String groupId = intent.getExtras().getString("GroupId");
                    String groupName = intent.getExtras().getString("GroupName");
                    String groupPhoto = intent.getExtras().getString("GroupPhoto");
                    // getInt gives 0 when a key is absent.
                    int groupMember = intent.getExtras().getInt("GroupMember");
                    int groupType = intent.getExtras().getInt("GroupType");
                    handleInvitation(context, groupId, true);
                    Intent mainActivity = new Intent(context, MainActivity.class);
                    mainActivity.putExtra("IS_FROM_CORPORATE_INVITATION", true);
                    mainActivity.putExtra("GroupId", groupId);
                    mainActivity.putExtra("GroupName", groupName);
                    mainActivity.putExtra("GroupPhoto", groupPhoto);
                    mainActivity.putExtra("GroupMember", groupMember);
                    mainActivity.putExtra("GroupType", groupType);
                    // NEW_TASK is required to start an activity from a receiver's context, which
                    // is not an activity.
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainActivity);

                }
            } else if (intent.getAction().equals("reject")) {
                // Reject reads the id without checking for extras; a missing id passes null to
                // handleInvitation.
                String groupId = intent.getStringExtra("GroupId");
                handleInvitation(context, groupId, false);
            }
        }
    }
}
