/*
 * Builds an explicit intent that carries the owner, profile, message and push id as extras. When
 * the broadcast arrives, the first three go to ServerCallHelper.addStepPokeFeedback, and then the
 * notification with that push id is marked read.
 */
package com.ixtevo.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.utilities.ServerCallHelper;

/**
 * Handles the "thank you" action of a steps poke notification (and of StepsPokeFeedbackDialog):
 * queues the poke feedback for sync and marks the notification read.
 */
public class NotificationActionReceiver extends BroadcastReceiver {

    public static final String TAG = NotificationActionReceiver.class.getSimpleName();
    public static final String ACTION_STEPS_FEEDBACK = "com.ixtevo.android.action.STEPS_FEEDBACK";

    /**
     * The extra keys here must match the keys read in onReceive. notificationId is the push id
     * that markReadByPushId receives later.
     */
    public static Intent createStepsFeedbackIntent(Context context, String ownerId, String profileId, String message, String notificationId) {
        Intent intent = new Intent(context, NotificationActionReceiver.class);
        intent.setAction(ACTION_STEPS_FEEDBACK);
        intent.putExtra("OwnerID", ownerId);
        intent.putExtra("ProfileID", profileId);
        intent.putExtra("Message", message);
        intent.putExtra("NotificationID", notificationId);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action returns at once, so nothing is queued and nothing is
        // marked read.
        if (intent == null || !ACTION_STEPS_FEEDBACK.equals(intent.getAction()))
            return;
        // A failure in the feedback call is only logged. The mark-read step below still runs.
        try {
            ServerCallHelper.addStepPokeFeedback(context, intent.getStringExtra("OwnerID"),
                    intent.getStringExtra("ProfileID"), intent.getStringExtra("Message"));
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logError(TAG, "steps feedback: " + e.getMessage());
        }
        NotificationManagerIxteVo.getInstance(context).markReadByPushId(intent.getStringExtra("NotificationID"));
    }
}
