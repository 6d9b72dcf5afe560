/*
 * Launches a share intent from the activity ranking screen once GoExternalHelper has built it,
 * choosing a request code from the content being shared. The activity and sharable data are fixed
 * at construction. onIntentCreated reads both, starts the intent and then clears the activity's
 * pending sharable data.
 */
package app.dalranex;

import android.content.Intent;

import com.ixtevo.android.controlers.common.share.SharableData;
import com.ixtevo.android.controlers.dalranex.ActivityRankingActivity;
import com.ixtevo.android.models.home.RanksInfo;
import com.ixtevo.android.utilities.GoExternalHelper;

import java.util.Objects;

public final class ActivityShareListener implements GoExternalHelper.OnIntentCreatedListener {

    public final ActivityRankingActivity activity;
    public final SharableData sharableData;

    public ActivityShareListener(ActivityRankingActivity activityRankingActivity, SharableData sharableData) {
        this.activity = activityRankingActivity;
        this.sharableData = sharableData;
    }

    @Override
    public final void onIntentCreated(Intent intent) {
        ActivityRankingActivity activityRankingActivity = this.activity;
        SharableData sharableData = this.sharableData;
        // Throws NullPointerException before anything is launched if the listener was built with a
        // null activity.
        Objects.requireNonNull(activityRankingActivity);
        // Rank type 2 and shares without content use request code 1824, other ranks 1078
        if (sharableData.getSharingData().getEventContentObject() != null) {
            // The event content is cast to RanksInfo, so any other non-null content type throws
            // ClassCastException here.
            if (((RanksInfo) sharableData.getSharingData().getEventContentObject()).getRankType() == 2) {
                GoExternalHelper.startActivitySafely(activityRankingActivity, intent, 1824);
            } else {
                GoExternalHelper.startActivitySafely(activityRankingActivity, intent, 1078);
            }
        } else {
            GoExternalHelper.startActivitySafely(activityRankingActivity, intent, 1824);
        }
        // Runs after every branch, so each created intent clears the activity's pending share.
        activityRankingActivity.setSharableData(null);
    }
}
