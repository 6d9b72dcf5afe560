/*
 * Receives an intent from GoExternalHelper once it has been built, and launches it from the held
 * step-rank preview activity through startActivitySafely with the fixed value 1024 as the third
 * argument.
 */
package app.feed.callbacks;

import android.content.Intent;

import com.ixtevo.android.controlers.common.StepRankPreviewActivity;
import com.ixtevo.android.utilities.GoExternalHelper;

import java.util.Objects;

public final class ExternalIntentStarter implements GoExternalHelper.OnIntentCreatedListener {

    public final StepRankPreviewActivity activity;

    // Constructor
    public ExternalIntentStarter(final StepRankPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIntentCreated(Intent intent) {
        StepRankPreviewActivity stepRankPreviewActivity = this.activity;
        // Fails with a NullPointerException when the starter was built without an activity, before
        // any launch is tried.
        Objects.requireNonNull(stepRankPreviewActivity);
        GoExternalHelper.startActivitySafely(stepRankPreviewActivity, intent, 1024);
    }
}
