/*
 * Builds and launches share and email intents. For sharing, shareBitmap and shareUri take the
 * current profile from GlobalCache and call createShareLink. That method asks BranchManager for a
 * short URL and hands it to a listener object wrapping the bitmap or URI and the caller's
 * OnIntentCreatedListener. createAppShareIntent wraps a text/plain ACTION_SEND in a chooser from
 * createChooserWithInitialIntents; on API 22 and up, the chooser's IntentSender broadcasts to
 * AppSelectionReceiver when a target is picked. The launch helpers turn ActivityNotFoundException
 * into a toast, and startFragmentActivity also queues a sync record.
 */
package com.ixtevo.android.utilities;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.FBShareActivity;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.NotifyRankModel;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.receivers.AppSelectionReceiver;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.managers.BranchManager;

import app.sharing.link.listeners.BitmapShareLinkListener;
import app.sharing.link.listeners.LinkCreateCallback;
import app.sharing.link.listeners.UriShareLinkListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class GoExternalHelper {
    /**
     * Sends an implicit broadcast that only receivers registered for ACTION_ANSWER_EVENT get. The
     * event name is always "Share", and the extra keys are the same ones createAppShareIntent puts
     * on its selection intent.
     */
    public static void sendAnswerEvent(Context context, String value, String value1, String share) {
        Intent intent = new Intent();
        intent.setAction("ACTION_ANSWER_EVENT");
        intent.putExtra("ANSWER_EVENT_NAME", "Share");
        intent.putExtra("ANSWER_EVENT_CATEGORY", value);
        intent.putExtra("ANSWER_EVENT_CATEGORY_TYPE", value1);
        intent.putExtra("ANSWER_EVENT_METHOD", share);
        context.sendBroadcast(intent);
    }

    /**
     * Asynchronous: the call returns before the URL exists, and the link reaches listener only
     * through the LinkCreateCallback wrapper.
     */
    public static void createShareLink(Context context, Profile profile, final OnLinkCreatedListener listener) {
        BranchManager.Companion.buildUniversalObject(context, profile)
                .generateShortUrl(context, BranchManager.Companion.buildLinkProperties(profile), new LinkCreateCallback(listener), true);
    }

    public static Intent createChooserWithInitialIntents(Context context, Intent intent, Intent callBackIntent) {
        final String k_class_name = "className";
        final String k_simple_name = "simpleName";
        final String k_package_name = "packageName";

        List<Intent> intentList = new ArrayList<>();
        List<HashMap<String, String>> appInfoList = new ArrayList<>();
        // The query copies only the action and MIME type, so data, extras and any component on the
        // input intent do not narrow which activities are listed.
        Intent i = new Intent(intent.getAction());
        i.setType(intent.getType());

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> availableActivities = packageManager.queryIntentActivities(i, 0);
        // Created before the list is built because both the custom and the fallback chooser use
        // it. With request code 0 and FLAG_UPDATE_CURRENT, a matching pending intent takes this
        // callBackIntent's extras, so the latest category type is the one reported.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, callBackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (!availableActivities.isEmpty()) {
            for (ResolveInfo ri : availableActivities) {
                // Entries without activityInfo are skipped, so appInfoList can be empty even when
                // activities resolved, and then the fallback chooser is used.
                if (ri.activityInfo != null) {
                    HashMap<String, String> app = new HashMap<>();
                    app.put(k_package_name, ri.activityInfo.packageName);
                    app.put(k_class_name, ri.activityInfo.name);
                    app.put(k_simple_name, String.valueOf(ri.activityInfo.loadLabel(packageManager)));
                    appInfoList.add(app);
                }
            }
            if (!appInfoList.isEmpty()) {
                Collections.sort(appInfoList, new AppInfoNameComparator());

                // contains matches any package name holding that text. The flag keeps only the
                // first match, so Facebook appears once, routed to this app's FBShareActivity with
                // title and description extras, however many share activities it exposes.
                boolean containedFacebook = false;
                for (HashMap<String, String> app : appInfoList) {
                    String packageName = app.get(k_package_name);
                    Intent intentToAdd;
                    if (packageName.contains("com.facebook.katana")) {
                        if (containedFacebook) {
                            continue;
                        }
                        intentToAdd = (Intent) intent.clone();
                        intentToAdd.setClass(context, FBShareActivity.class);
                        intentToAdd.putExtra("Extra_Title", context.getString(R.string.str_share_title));
                        intentToAdd.putExtra("Extra_Description", context.getString(R.string.str_share_description));
                        containedFacebook = true;
                    } else {
                        intentToAdd = (Intent) intent.clone();
                        // Package plus class name pin the clone to the exact activity listed,
                        // while the clone keeps the original action, type and extras.
                        intentToAdd.setPackage(packageName);
                        intentToAdd.setClassName(packageName, app.get(k_class_name));
                    }
                    intentList.add(intentToAdd);
                }
                // intentList is never empty here because the first sorted entry is always added.
                // The alphabetically last app becomes the chooser's main target and the rest go in
                // EXTRA_INITIAL_INTENTS: for apps A, B and C, C is the target and A and B are
                // initial intents.
                Intent returnIntent = createChooser(context, intentList.remove(intentList.size() - 1), broadcast);
                returnIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
                return returnIntent;
            }
        }
        // Reached when no activity resolves or none had activityInfo; the chooser then wraps the
        // caller's intent unchanged.
        return createChooser(context, intent, broadcast);
    }

    /**
     * On API 22 and up, the three-argument createChooser attaches pendingIntent's IntentSender, so
     * pendingIntent must be non-null there. Older versions get a plain chooser with no selection
     * callback.
     */
    public static Intent createChooser(Context context, Intent intent, PendingIntent pendingIntent) {
        Intent chooserIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            chooserIntent = Intent.createChooser(intent, context.getString(R.string.share_str), pendingIntent.getIntentSender());
        }
        if (chooserIntent == null) {
            chooserIntent = Intent.createChooser(intent, context.getString(R.string.share_str));
        }
        return chooserIntent;
    }

    /**
     * A null context gives a null intent, which startActivitySafely would ignore. The link goes
     * into the invitation text and also, parsed as a Uri, into the Extra_Data extra.
     */
    public static Intent createAppShareIntent(Context context, String link, String categoryType) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.str_share_subject));
        intent.putExtra(android.content.Intent.EXTRA_TEXT, context.getString(R.string.invitation_template, link));
        Uri imageUri = Uri.parse(link);
        intent.putExtra("Extra_Data", imageUri);
        List<String> excludedApps = new ArrayList<>();
        excludedApps.add(context.getPackageName());
        // Explicit to AppSelectionReceiver, so the chooser's callback reaches that receiver rather
        // than every listener for ACTION_ANSWER_EVENT.
        Intent selectionIntent = new Intent(context, AppSelectionReceiver.class);
        selectionIntent.putExtra("ANSWER_EVENT_NAME", "Share");
        selectionIntent.putExtra("ANSWER_EVENT_CATEGORY", "App Share");
        selectionIntent.putExtra("ANSWER_EVENT_CATEGORY_TYPE", categoryType);
        return createChooserWithInitialIntents(context, intent, selectionIntent);
    }

    public static void shareBitmap(Context context, Bitmap bitmap, final OnIntentCreatedListener listener) {
        Profile currentProfile = GlobalCache.getInstance(context).getCurrentProfile();
        createShareLink(context, currentProfile, new BitmapShareLinkListener(context, bitmap, listener));
    }

    public static void shareUri(Context context, Uri uri, final OnIntentCreatedListener listener) {
        Profile currentProfile = GlobalCache.getInstance(context).getCurrentProfile();
        createShareLink(context, currentProfile, new UriShareLinkListener(context, uri, listener));
    }

    /**
     * Below API 22 the intent starts for a result with requestCode; from API 22 on it starts
     * plainly and requestCode is ignored. A null activity or intent does nothing, and a missing
     * handler shows a toast.
     */
    public static void startActivitySafely(Activity activity, Intent intent, int requestCode) {
        if (activity != null && intent != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    activity.startActivityForResult(intent, requestCode);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "There are no clients installed.", Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(activity, "There are no clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Starts an intent that another app handed back as a result, only if an activity outside this
     * app resolves it, and without URI grant flags.
     */
    public static void startReturnedIntent(Context context, Intent data) {
        // Clearing the selector makes resolution and launch both use the intent's own action, data
        // and component, so the package check below judges the activity that actually starts.
        data.setSelector(null);
        ComponentName component = data.resolveActivity(context.getPackageManager());
        // If the component is null, meaning nothing handles the intent, or belongs to this app's
        // own package, the method returns silently without starting anything.
        if (component != null && !context.getPackageName().equals(component.getPackageName())) {
            // Clearing the grant flags stops the launched activity from receiving URI permissions
            // this app holds through the intent's data.
            data.setFlags(data.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            context.startActivity(data);
        }
    }

    /**
     * Launches like startActivitySafely but from the fragment, and does nothing when the fragment
     * has no activity. The sync record below is queued even when the launch failed and showed a
     * toast, since the catch falls through.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent, int requestCode, boolean isShare) {
        if (fragment != null && intent != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    try {
                        fragment.startActivityForResult(intent, requestCode);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(fragment.getActivity(), "There are no clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        fragment.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(fragment.getActivity(), "There are no clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }

                // With no current profile nothing is queued. Otherwise isShare picks the sharing
                // task type over the referring one for the Sync_Notify_Activity record.
                Profile profile = GlobalCache.getInstance(activity).getCurrentProfile();
                if (profile != null) {
                    if (isShare) {
                        SyncManager.getInstance(activity).addToSyncTable("Sync_Notify_Activity", new NotifyRankModel(
                                profile.getProfileID(), NotifyRankModel.TASK_TYPE_SHARING_CC_CONTENT_KNOWN_MEDIA).getJSOn(), 1);
                    } else {
                        SyncManager.getInstance(activity).addToSyncTable("Sync_Notify_Activity", new NotifyRankModel(
                                profile.getProfileID(), NotifyRankModel.TASK_TYPE_REFERRING_CC_APP).getJSOn(), 1);
                    }
                }
            }
        }
    }

    /**
     * Tries the default email app through CATEGORY_APP_EMAIL first. Otherwise it lists mailto:
     * handlers and offers their launch intents in a chooser, so the apps open to their main
     * screen. With no handler, nothing starts and no toast shows; any exception shows
     * no_email_app_found.
     */
    public static void openEmailChooser(Context context) {
        Intent emailAppIntent = new Intent(Intent.ACTION_MAIN);
        emailAppIntent.addCategory(Intent.CATEGORY_APP_EMAIL);
        try {
            if (emailAppIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(emailAppIntent);
            } else {
                Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:"));

                PackageManager pm = context.getPackageManager();
                List<ResolveInfo> resInfo = pm.queryIntentActivities(emailIntent, 0);
                if (resInfo.size() > 0) {
                    Intent intent = pm.getLaunchIntentForPackage(resInfo.get(0).activityInfo.packageName);
                    Intent openInChooser = Intent.createChooser(intent, "");

                    List<LabeledIntent> intentList = new ArrayList<>();
                    // Starts at 1 because the first handler is already the chooser's main target.
                    for (int i = 1; i < resInfo.size(); i++) {
                        ResolveInfo ri = resInfo.get(i);
                        String packageName = ri.activityInfo.packageName;
                        Intent intent2 = pm.getLaunchIntentForPackage(packageName);
                        intentList.add(new LabeledIntent(intent2, packageName, ri.loadLabel(pm), ri.icon));
                    }

                    openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
                    context.startActivity(openInChooser);
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, R.string.no_email_app_found, Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnLinkCreatedListener {
        void onLinkCreated(String link);
    }

    public interface OnIntentCreatedListener {
        void onIntentCreated(Intent intent);
    }

    // Other names callers use for the helpers above.

    public static void launchForResult(Activity activity, Intent intent, int requestCode) {
        startActivitySafely(activity, intent, requestCode);
    }

    public static Intent createShareIntent(Context context, String link, String categoryType) {
        return createAppShareIntent(context, link, categoryType);
    }

    /**
     * Unlike shareBitmap and shareUri, this uses the profile passed in rather than the current one
     * from GlobalCache.
     */
    public static void createBadgeShareLink(Context context, Profile profile, final OnLinkCreatedListener listener) {
        createShareLink(context, profile, listener);
    }

    public static void onShareComplete(Context context, String category, String categoryType, String method) {
        sendAnswerEvent(context, category, categoryType, method);
    }

    public static void trackShareEvent(Context context, String category, String categoryType, String method) {
        sendAnswerEvent(context, category, categoryType, method);
    }

    /** Shares the image at uri with a link to the app, then runs onShared. */
    public static void shareImage(final Activity activity, Uri uri, final Runnable onShared) {
        shareUri(activity, uri, new OnIntentCreatedListener() {
            @Override
            public void onIntentCreated(Intent intent) {
                // Request code 0 only matters below API 22. onShared runs right after the launch
                // attempt, whether the share finishes, is cancelled or failed with a toast.
                startActivitySafely(activity, intent, 0);
                onShared.run();
            }
        });
    }
}
