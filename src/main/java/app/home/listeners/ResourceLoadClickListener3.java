/*
 * Click listener that opens settings through UtilCommon.openSettings, passing the stored resource
 * load activity; the clicked view itself is never used.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.ResourceLoadActivity;
import com.ixtevo.android.utilities.UtilCommon;

public final class ResourceLoadClickListener3 implements View.OnClickListener { private final ResourceLoadActivity activity;

public ResourceLoadClickListener3(ResourceLoadActivity resourceLoadActivity) {
        activity = resourceLoadActivity;
    }

@Override
public final void onClick(View view) {
        UtilCommon.openSettings(activity);
    }
}
