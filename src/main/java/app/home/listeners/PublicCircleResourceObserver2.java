/*
 * Observes a Resource and drives the activity's progress display. Status 0 calls onJoinedSuccess
 * and then dismisses progress, status 4 shows progress, and null or any other status dismisses it.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.utilities.volley.Resource;

public final class PublicCircleResourceObserver2 implements Observer<Resource> {
    public final PublicCircleActivity activity;

    public PublicCircleResourceObserver2(PublicCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource resource) {
        PublicCircleActivity self = activity;

        if (resource != null && resource.status == 0) {
            self.onJoinedSuccess();
            self.dismissProgress();
        } else if (resource != null && resource.status == 4)
            self.showProgress();
        else
            self.dismissProgress();

        // The top panel is hidden on every change, whatever the status.
        self.hideTopPanel();
    }
}
