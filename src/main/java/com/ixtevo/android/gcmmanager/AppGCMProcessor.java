/*
 * Handles a remote app-clean push. If the push targets this device's SNS ID, it acknowledges the
 * push and sets a persistent app-clean flag. It then either wipes app data directly or asks the
 * running app to do it. Whether the app counts as running is decided per API level. In the running
 * case a local broadcast of INTENT_ACTION_APP_CLEAN lets an in-process receiver do the cleanup.
 * Pushes for another device are logged and dropped without acknowledgement.
 */
package com.ixtevo.android.gcmmanager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.PushNotification;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.AppHelper;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.List;

public class AppGCMProcessor {

  public static void cleanAppOnPush(Context context, PushNotification pushNotification,
                                    String current_device_SNSID) {

    String TAG = "AppGCMProcessor";
    BaseFragmentDagger_MembersInjector
        .logDebug(TAG, "app clean push process");
    // Both IDs must be non-blank and equal. For example, device "abc" and push "abc" proceed,
    // while a blank push ID or a different one falls to the abort branch.
    if (!UtilCommon.isNullOrBlank(current_device_SNSID)
            && !UtilCommon.isNullOrBlank(pushNotification.getSNSID())
            && pushNotification.getSNSID().equals(current_device_SNSID)) {

      BaseFragmentDagger_MembersInjector.
              logDebug(TAG,
                      CommonHelper.startBuilderWithString("push sns id @ ")
                              .append(pushNotification.getSNSID())
                              .append('\n')
                              .append("current device sns id @")
                              .append(current_device_SNSID)
                              .toString()
              );

      // Acknowledgement happens only on the matching-device path and comes before the flag is
      // written and the cleanup starts.
      GCMHelper.acknowledgeNotificationById(context, pushNotification.getID());

      //set app clean shared preferences

      AppSettingDefaultValue.LanguageValueEnum.putDefaultBoolean(context,
              "com.ixteVo.spKeys.appClean", Boolean.TRUE);

      //check if the app is running or not, to be clean.
      //if running boolean is set to true a broadcast is triggered
      //otherwise the clear data is called directly
      boolean isAppOnForeground = false;
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

      // API 21 (LOLLIPOP) splits the detection, since getRunningTasks is restricted from that
      // level on.
      if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
        // Inspects up to 100 running tasks and stops at the first whose top activity belongs to
        // this package, comparing names case-insensitively.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(100);
        if (!taskInfo.isEmpty()) {
          for (ActivityManager.RunningTaskInfo task : taskInfo) {
            if (task.topActivity.getPackageName().equalsIgnoreCase(context.getPackageName())) {
              isAppOnForeground = true;
              break;
            }
          }
        }
      } else {
        List<ActivityManager.AppTask> tasks;
        // getAppTasks lists only this app's own tasks, so any entry at all makes the app count as
        // running.
        tasks = am.getAppTasks();
        if (tasks != null && tasks.size() > 0) {
          isAppOnForeground = true;
        }
      }

      // With no running UI, the data is cleared in this call; otherwise the work is handed to
      // whatever in-app receiver listens for the clean action.
      if (!isAppOnForeground) {
        BaseFragmentDagger_MembersInjector.
            logDebug(TAG, "app not running. clean");
        AppHelper.clearAppData(context);
      } else {
        BaseFragmentDagger_MembersInjector
            .logDebug(TAG,"app  running, send broadcast");
        Intent intent = new Intent(Constants.INTENT_ACTION_APP_CLEAN);
        // LocalBroadcastManager delivers only to receivers registered in this process, so the
        // broadcast has no effect if none is registered.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
      }
    } else {
      // Reached when either ID is blank or they differ; nothing is acknowledged, flagged or
      // cleared.
      BaseFragmentDagger_MembersInjector
          .logDebug(TAG,
              "app clean not for this device , abort!");
    }
  }
}
