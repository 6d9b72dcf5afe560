/*
 * A click handler on the resource loading screen that restarts the app through
 * UtilCommon.restartApp, with the activity as context.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.Objects;

public final class ResourceLoadClickListener2 implements View.OnClickListener {
    public final ResourceLoadActivity activity;

    @Override
    public final void onClick(View view) {
        ResourceLoadActivity activity = this.activity;
        // requireNonNull throws a NullPointerException at once if the listener was built with a
        // null activity.
        Objects.requireNonNull(activity);
        UtilCommon.restartApp(activity);
    }

    public ResourceLoadClickListener2(ResourceLoadActivity activity) {
        this.activity = activity;
    }
}
