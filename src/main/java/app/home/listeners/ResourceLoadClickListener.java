/*
 * Restarts the whole app from the resource loading screen when its control is clicked, through
 * UtilCommon.restartApp.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.utilities.UtilCommon;

public final class ResourceLoadClickListener implements View.OnClickListener {
    public final ResourceLoadActivity activity;

    @Override
    public final void onClick(View view) {
        ResourceLoadActivity activity = this.activity;
        // The activity is only the context for the restart. No resource state is reset here.
        UtilCommon.restartApp(activity);
    }

    public ResourceLoadClickListener(ResourceLoadActivity activity) {
        this.activity = activity;
    }
}
