/*
 * Gathers app-wide helpers: color lookup, a return to the login screen that replaces the task, a
 * local broadcast of a units change, and clearAppData, which tears down the app's local state.
 * clearAppData works in a fixed order. It first stops work that could write new data: the sync
 * alarm and running sync requests, the step-data and medication alarms, and the Play services
 * upload job. Then it removes notifications, files and preferences, and last the rows of every
 * database table. The trailing methods are aliases that forward to the first ones.
 */
package com.ixtevo.android.utilities;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.core.content.res.ResourcesCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.AnimatedLoginActivity;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.receivers.MedicationAlarmReceiver;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue.LanguageValueEnum;
import com.ixtevo.android.syncutility.SyncHandler;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.firebase.jobdispatcher.GooglePlayReceiver;

import java.io.File;
import java.util.ArrayList;

public class AppHelper {
    public static int getColor(Context c, int colorRes) {
        // Passing a null theme reads the color as declared in resources, with no theme attributes
        // resolved.
        return ResourcesCompat.getColor(c.getResources(), colorRes, null);
    }



    public static void restartToLogin(Context c) {
        // The app-state preference is set to 2 before the login activity is launched, so the value
        // is already stored when that screen starts.
        LanguageValueEnum.putDefaultInt(c, "com.ixteVo.spKeys.appState", 2);
        Intent intent = new Intent(c, AnimatedLoginActivity.class);
        // CLEAR_TASK together with NEW_TASK replaces the whole existing task with the login
        // screen, so back cannot return to earlier screens; NEW_TASK also allows starting from a
        // non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }



    public static void broadcastUnitsUpdated(Context c, String units){
        Intent iUpdated = new Intent("UnitsUpdated");
        iUpdated.putExtra("extraUnitsKey", units);
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // for the UnitsUpdated action get it, with the units under extraUnitsKey.
        LocalBroadcastManager.getInstance(c).sendBroadcast(iUpdated);
    }


    public static void clearAppData(final Context c){
        SyncManager syncManager = SyncManager.getInstance(c);

        // The sync alarm is cancelled only if one is set. The PendingIntent is rebuilt with the
        // same receiver and request code 1124 so AlarmManager matches the registered alarm, and
        // the PendingIntent itself is cancelled as well.
        if (syncManager.isAlarmSet()) {
            Intent intentService = new Intent(syncManager.context, SyncHandler.class);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(syncManager.context,
                    1124,
                    intentService,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            syncManager.alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }

        SyncHandler handler = new SyncHandler(syncManager.context);

        // syncStopped is raised before queued requests tagged SyncHandler are cancelled, and
        // syncRunning is cleared only afterwards.
        SyncHandler.syncStopped = true;
        handler.requestManager.cancelAll("SyncHandler");
        SyncHandler.syncRunning = false;


        AlarmManager alarmManager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        // AlarmManager matches by action, component and request code 0, so cancel removes the
        // step-data alarm only if it was scheduled with an equal intent.
        Intent dailyIntent = new Intent(c, MedicationAlarmReceiver.class);
        dailyIntent.setAction("collect step data alarm action");
        PendingIntent pIntentDaily = PendingIntent.getBroadcast(c, 0, dailyIntent, 0);
        alarmManager.cancel(pIntentDaily);

        BaseFragmentDagger_MembersInjector.logDebug("AppAlarmManager", "cancelling of collecting step data");

        new MedAlarmsCancelTask(c).execute();


        // Cancel the scheduled upload job through Google Play services
        PendingIntent pi = PendingIntent.getBroadcast(c, 0, new Intent(), 0);
        Intent intent = new Intent("com.google.android.gms.gcm.ACTION_SCHEDULE");
        intent.setPackage("com.google.android.gms");


        // These extras name the job to cancel by its tag and by the receiver component it was
        // scheduled against, with the caller's PendingIntent in the app extra.
        intent.putExtra("scheduler_action", "CANCEL_TASK");
        intent.putExtra("app", pi);
        intent.putExtra("source", 8);
        intent.putExtra("source_version", 1);
        intent.putExtra("tag", "upload_user_interaction_data");
        intent.putExtra("component", new ComponentName(c, GooglePlayReceiver.class));
        c.sendBroadcast(intent);


        NotificationManagerIxteVo nmc = NotificationManagerIxteVo.getInstance(c);
        Context nmcContext = nmc.context;
        // Bar notification IDs are kept as one string preference. Each non-empty entry is parsed
        // as an int and cancelled, then the emptied list is written back, so the preference is
        // overwritten even when there was nothing to cancel.
        ArrayList<String> barNotificationIds = UtilCommon.stringToList(
                LanguageValueEnum.getDefaultString(nmcContext, "BarNotificationIDs", null));
        NotificationManager barNotificationManager =
                (NotificationManager) nmc.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (!barNotificationIds.isEmpty()) {
            for (String id : barNotificationIds) {
                if (!UtilCommon.isNullOrEmpty(id)) {
                    barNotificationManager.cancel(Integer.parseInt(id));
                }
            }
            barNotificationIds.clear();
        }
        LanguageValueEnum.putDefaultString(nmc.context, "BarNotificationIDs", UtilCommon.listToString(barNotificationIds, false));

        NotificationManagerIxteVo nmcAll = NotificationManagerIxteVo.getInstance(c);
        ArrayList<NotificationData> notifications = nmcAll.getAllNotifications();
        BaseFragmentDagger_MembersInjector.logDebug("NotificationManagerIxteVo",
                " list size @" + notifications.size());
        // Notifications the manager tracks are cancelled one by one, then cancelAll removes any
        // other notification this app still shows.
        nmcAll.cancelSystemNotifications(notifications);
        NotificationManager notificationManager =
                (NotificationManager) nmcAll.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }


        AppFileManager fileManager = AppFileManager.getInstance(c);
        boolean appDirDeleted;
        try {
            // The cache directory goes first. The files directory and the external files directory
            // are deleted only when that delete returns true, so a failed or thrown cache delete
            // leaves both in place.
            appDirDeleted = FileUtils.deleteRecursive(fileManager.getCacheDirectory());
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logException("AppFileManager", e);
            appDirDeleted = false;
        }
        if (appDirDeleted) {
            try {
                File filesDir = fileManager.context.getFilesDir();
                if (filesDir != null) {
                    FileUtils.deleteRecursive(filesDir);
                }
                // getExternalFilesDir returns null when external storage is unavailable. The
                // exception that follows is caught and logged, after filesDir has already been
                // removed.
                FileUtils.deleteRecursive(new File(fileManager.context.getExternalFilesDir(null).getAbsolutePath()));
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logException("AppFileManager", e);
            }
        }

        // apply writes the cleared default preferences asynchronously. The named preference files
        // below are then cleared one by one through clearPreferences.
        SharedPreferences.Editor ed = LanguageValueEnum.getDefaultSharedPreferences(c).edit();
        ed.clear();
        ed.apply();
        LanguageValueEnum.clearPreferences(c, "ProfileStatus");
        LanguageValueEnum.clearPreferences(c, "ProfileStatusGroup");
        LanguageValueEnum.clearPreferences(c, "ResourcesStatus");
        LanguageValueEnum.clearPreferences(c, "SettingsPrefs");
        LanguageValueEnum.clearPreferences(c, "LocationUpdatePref");
        LanguageValueEnum.clearPreferences(c, "NotificationFlag");
        LanguageValueEnum.clearPreferences(c, "SuggestPhoto");
        LanguageValueEnum.clearPreferences(c, "WebUrls");
        LanguageValueEnum.clearPreferences(c, "App_Data");
        LanguageValueEnum.clearPreferences(c, "ProfileBadgeCounts");
        LanguageValueEnum.clearPreferences(c, "Feeling_Outline");
        LanguageValueEnum.clearPreferences(c, "MessageList");
        LanguageValueEnum.clearPreferences(c, "AppRanking");
        LanguageValueEnum.clearPreferences(c, "RankPoints");
        LanguageValueEnum.clearPreferences(c, "AppCacheFeeds");
        LanguageValueEnum.clearPreferences(c, "PostToGroup");
        LanguageValueEnum.clearPreferences(c, "MisMedFeed");
        LanguageValueEnum.clearPreferences(c, "AddMedFeed");
        LanguageValueEnum.clearPreferences(c, "JoinGroup");
        LanguageValueEnum.clearPreferences(c, "InvitationListFeed");
        LanguageValueEnum.clearPreferences(c, "WalletScore");
        LanguageValueEnum.clearPreferences(c, "RewardCategory");
        LanguageValueEnum.clearPreferences(c, "AppCacheReward");
        LanguageValueEnum.clearPreferences(c, "WishCount");
        LanguageValueEnum.clearPreferences(c, "RewardFeeds");
        LanguageValueEnum.clearPreferences(c, "RedeemedRewardFeeds");
        LanguageValueEnum.clearPreferences(c, "BadgeExtra");


        DBCommon dbCommon = DBCommon.getInstance(c);
        final SQLiteDatabase db = dbCommon.getWritableDatabase();
        Cursor c_auto = null;
        try {
            // Every table name listed in sqlite_master is read and a delete is run on each. This
            // is the last step, so the early return on a null cursor skips nothing else.
            c_auto = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
            if (c_auto == null) {
                return;
            }
            while (c_auto.moveToNext()) {
                db.delete(c_auto.getString(0), "", null);
            }
        } catch (Exception e) {
            // An exception from the query or from any one table's delete ends the loop and is only
            // logged, so tables after it are left as they were; finally closes the cursor either
            // way.
            BaseFragmentDagger_MembersInjector.logDebugException("DBCommon", e);
        } finally {
            if (c_auto != null) {
                c_auto.close();
            }
        }
    }

    // Other names callers use for the helpers above.

    public static int getThemeColor(Context c, int colorRes) {
        return getColor(c, colorRes);
    }

    /** Tells the screens showing units that the setting changed (as broadcastUnitsUpdated). */
    public static void syncSetting(Context c, String units) {
        broadcastUnitsUpdated(c, units);
    }

    /** With no current profile the app goes back to login. */
    public static void handleMissingProfile(Context c) {
        restartToLogin(c);
    }

    public static void restartApp(Activity activity) {
        UtilCommon.restartApp(activity);
    }
}
