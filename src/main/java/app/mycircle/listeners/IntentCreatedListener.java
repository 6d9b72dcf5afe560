/*
 * Starts a created share intent from FamTimelineFragment with request code 1045, then sets the
 * fragment's pending share to null.
 */
package app.mycircle.listeners;

import android.content.Intent;

import com.ixtevo.android.controlers.mycircle.FamTimelineFragment;
import com.ixtevo.android.utilities.GoExternalHelper;

public final class IntentCreatedListener implements GoExternalHelper.OnIntentCreatedListener {
    public final FamTimelineFragment fragment;
    public IntentCreatedListener(FamTimelineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onIntentCreated(Intent intent) {
        GoExternalHelper.startFragmentActivity(this.fragment, intent, 1045, true);
        this.fragment.setPendingShare(null);
    }
}
