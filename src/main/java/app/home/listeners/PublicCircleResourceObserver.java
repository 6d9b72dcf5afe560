/*
 * Follows a Resource on the public circle screen. Status 0 runs the success path, status 4 shows
 * progress, and null or any other status dismisses progress. The top panel is hidden after every
 * update.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.home.PublicCircleActivity;
import com.ixtevo.android.utilities.volley.Resource;

public final class PublicCircleResourceObserver implements Observer<Resource> {
    public final PublicCircleActivity activity;

    public PublicCircleResourceObserver(PublicCircleActivity publicCircleActivity) {
        this.activity = publicCircleActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Resource resource) {
        PublicCircleActivity publicCircleActivity = this.activity;
        if (resource == null || resource.status != 0) {
            if (resource == null || resource.status != 4) {
                publicCircleActivity.dismissProgress();
            } else {
                publicCircleActivity.showProgress();
            }
        } else {
            // On success, onLeftSuccess runs and the circle profile is fetched again, and only
            // then is progress dismissed.
            publicCircleActivity.onLeftSuccess();
            publicCircleActivity.fetchCircleProfile();
            publicCircleActivity.dismissProgress();
        }
        publicCircleActivity.hideTopPanel();
    }
}
