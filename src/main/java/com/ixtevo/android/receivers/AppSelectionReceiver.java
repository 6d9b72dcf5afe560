/*
 * Records which target the user picked from a share chooser. It takes the method extra as the app
 * identifier, falling back to the chosen component's package on API 22 and up. A package name is
 * then turned into its visible label and logged. When an event name is present and a profile is
 * signed in, it queues a notify-activity sync entry whose task type depends on whether the
 * resolved name equals "Unknown".
 */
package com.ixtevo.android.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.NotifyRankModel;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.UtilCommon;

public class AppSelectionReceiver extends BroadcastReceiver {

    public static final String TAG = AppSelectionReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String notifyEvent = intent.getStringExtra("ANSWER_EVENT_NAME");
        // These two extras are read, but their values are not used.
        intent.getStringExtra("ANSWER_EVENT_CATEGORY");
        intent.getStringExtra("ANSWER_EVENT_CATEGORY_TYPE");
        String action = intent.getStringExtra("ANSWER_EVENT_METHOD");

        // Retrieving selected app was not added until API level 22
        if (UtilCommon.isNullOrBlank(action) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            ComponentName selectedApp = (ComponentName) intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT);
            if (selectedApp != null) {
                action = selectedApp.getPackageName();
            }
        }
        PackageManager pm = context.getPackageManager();
        // Replaces a package name with the label the user sees; if no installed package matches,
        // the exception is ignored and action keeps its earlier value.
        try {
            ApplicationInfo ai = pm.getApplicationInfo(action, PackageManager.GET_META_DATA);
            action = (String) pm.getApplicationLabel(ai);
        } catch (final PackageManager.NameNotFoundException e) {
        }

        BaseFragmentDagger_MembersInjector.logDebug(TAG, "Selected app name: " + action);

        if (!UtilCommon.isNullOrBlank(notifyEvent)) {
            Profile currentProfile = GlobalCache.getInstance(context).getCurrentProfile();
            if (currentProfile != null) {
                // Only an action that resolved to exactly "Unknown" gives the unknown-media task
                // type; any other value, including null, gives the known-media type.
                if ("Unknown".equals(action)) {
                    SyncManager.getInstance(context).addToSyncTable("Sync_Notify_Activity",
                            new NotifyRankModel(currentProfile.getProfileID(),
                                    NotifyRankModel.TASK_TYPE_SHARING_CC_CONTENT_UNKNOWN_MEDIA).getJSOn(), 1);
                } else {
                    SyncManager.getInstance(context).addToSyncTable("Sync_Notify_Activity",
                            new NotifyRankModel(currentProfile.getProfileID(),
                                    NotifyRankModel.TASK_TYPE_SHARING_CC_CONTENT_KNOWN_MEDIA).getJSOn(), 1);
                }
            }
        }
    }
}
