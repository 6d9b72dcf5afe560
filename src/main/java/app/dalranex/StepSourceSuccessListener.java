/*
 * Finishes connecting a step source on the source selection screen. On task success it hides the
 * checkmark, creates or rewrites the activity's step connection with this listener's source and
 * credential, and saves it. It then schedules the step collection alarm, enables AppBootReceiver,
 * marks the source enabled and calls completeConnection. The one-argument constructor means source
 * 1 with no credential; the three-argument form carries any other source and its credential.
 */
package app.dalranex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.dalranex.StepSourceSelectionActivity;
import com.ixtevo.android.models.dalranex.StepConnection;
import com.ixtevo.android.receivers.AppBootReceiver;
import com.ixtevo.android.receivers.StepsAlarmReceiver;
import com.ixtevo.android.utilities.DateUtils;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Calendar;
import java.util.Objects;

/**
 * Success handler for the source selection screen: Google Fit's subscription, or a Fitbit, Garmin
 * or Jawbone sign-in with its credential. It follows the health settings version but does not
 * revoke a previous source, and it finishes through completeConnection.
 */
public final class StepSourceSuccessListener implements OnSuccessListener {

    public final StepSourceSelectionActivity activity;
    /**
     * stepSource and credential are fixed at construction and written into the connection on every
     * success.
     */
    public final int stepSource;
    public final String credential;

    public StepSourceSuccessListener(StepSourceSelectionActivity stepSourceSelectionActivity) {
        // Defaults to source 1 with a null credential, the same values the health settings
        // listener stores for Google Fit.
        this(stepSourceSelectionActivity, 1, null);
    }

    public StepSourceSuccessListener(StepSourceSelectionActivity stepSourceSelectionActivity, int stepSource, String credential) {
        this.activity = stepSourceSelectionActivity;
        this.stepSource = stepSource;
        this.credential = credential;
    }

    @Override
    public final void onSuccess(Object obj) {
        StepSourceSelectionActivity stepSourceSelectionActivity = this.activity;
        Void result = (Void) obj;
        Objects.requireNonNull(stepSourceSelectionActivity);
        BaseFragmentDagger_MembersInjector.logInfo(StepSourceSelectionActivity.TAG, "Successfully subscribed!");
        // Runs before any database or alarm work, so the checkmark is hidden even if a later step
        // throws outside the try block.
        stepSourceSelectionActivity.hideCheckmark();
        if (stepSourceSelectionActivity.stepConnection == null) {
            // A new connection takes the current time as its last update.
            stepSourceSelectionActivity.stepConnection = new StepConnection(stepSourceSelectionActivity.profileId, stepSource, credential, DateUtils.getNow());
        } else {
            // Every field of an existing connection is overwritten, so the credential becomes null
            // when the one-argument constructor was used.
            stepSourceSelectionActivity.stepConnection.setStepSource(stepSource);
            stepSourceSelectionActivity.stepConnection.setLastUploadedSteps(0L);
            stepSourceSelectionActivity.stepConnection.setLastUpdated(DateUtils.getNow());
            stepSourceSelectionActivity.stepConnection.setCredential(credential);
        }
        // Saved before the alarm is scheduled, so the record is stored even if scheduling fails.
        stepSourceSelectionActivity.stepConnection.addOrUpdateToDB(stepSourceSelectionActivity);
        AlarmManager alarmManager = (AlarmManager) stepSourceSelectionActivity.getSystemService(Context.ALARM_SERVICE);
        try {
            Intent intent = new Intent(stepSourceSelectionActivity, StepsAlarmReceiver.class);
            intent.setAction("collect step data alarm action");
            // The same receiver, action and request code 0 identify the same PendingIntent, so a
            // repeat success replaces the pending alarm instead of stacking another.
            PendingIntent broadcast = PendingIntent.getBroadcast(stepSourceSelectionActivity, 0, intent, 0);
            BaseFragmentDagger_MembersInjector.logDebug("AppAlarmManager", "setting alarm for step data");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // One-shot alarm 20 minutes from now
                Calendar calendar = Calendar.getInstance();
                // Example: called at 10:00, the alarm is set for 10:20 wall-clock time.
                calendar.add(Calendar.MINUTE, 20);
                // RTC_WAKEUP wakes the device at that wall-clock time, and setAndAllowWhileIdle
                // lets the alarm fire during Doze.
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
            } else {
                // The trigger of 900000 ms elapsed since boot is 15 minutes. On a device that has
                // been up longer than that, the alarm fires at once and then roughly every 15
                // minutes.
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, 900000L, AlarmManager.INTERVAL_FIFTEEN_MINUTES, broadcast);
            }
            // Enable the boot receiver so the alarm is restored after a reboot
            ComponentName componentName = new ComponentName(stepSourceSelectionActivity, AppBootReceiver.class);
            stepSourceSelectionActivity.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            // Failures are only logged, so markSourceEnabled and completeConnection still run.
            BaseFragmentDagger_MembersInjector.logError("AppAlarmManager", e);
        }
        // Example: a listener built with source 3 logs "Step source 3 connected."
        BaseFragmentDagger_MembersInjector.logInfo(StepSourceSelectionActivity.TAG, "Step source " + stepSource + " connected.");
        // Marks the source as on before the connection is completed.
        stepSourceSelectionActivity.markSourceEnabled(stepSource);
        stepSourceSelectionActivity.completeConnection();
    }
}
