/*
 * Completes a Google Fit subscription on the health settings screen. On task success it points the
 * activity's step connection at source 1 with no credential, first calling revokeFitBit(false)
 * when the old source was 3. It saves the connection, schedules the step collection alarm for
 * StepsAlarmReceiver and enables AppBootReceiver. It then checks only the Google Fit toggle and
 * calls enableStepTracking. The listener reads and writes the activity's stepConnection, profileId
 * and binding directly.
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
import com.ixtevo.android.controlers.dalranex.MyHealthSettingsActivity;
import com.ixtevo.android.models.dalranex.StepConnection;
import com.ixtevo.android.receivers.AppBootReceiver;
import com.ixtevo.android.receivers.StepsAlarmReceiver;
import com.ixtevo.android.utilities.DateUtils;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Calendar;
import java.util.Objects;

public final class HealthSettingsSuccessListener implements OnSuccessListener {

    public final MyHealthSettingsActivity activity;

    public HealthSettingsSuccessListener(MyHealthSettingsActivity myHealthSettingsActivity) {
        this.activity = myHealthSettingsActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        MyHealthSettingsActivity myHealthSettingsActivity = this.activity;
        // The task result is cast to Void and otherwise unused. A non-null result of another type
        // would throw ClassCastException.
        Void result = (Void) obj;
        Objects.requireNonNull(myHealthSettingsActivity);
        BaseFragmentDagger_MembersInjector.logInfo(MyHealthSettingsActivity.TAG, "Successfully subscribed!");
        // With no connection yet, a new one is built for the activity's profile with source 1, a
        // null credential and the current time.
        if (myHealthSettingsActivity.stepConnection == null) {
            myHealthSettingsActivity.stepConnection = new StepConnection(myHealthSettingsActivity.profileId, 1, (String) null, DateUtils.getNow());
        } else {
            // Only a previous source of 3 triggers revokeFitBit(false). Any other previous source
            // is simply overwritten.
            if (myHealthSettingsActivity.stepConnection.getStepSource() == 3) {
                myHealthSettingsActivity.revokeFitBit(false);
            }
            myHealthSettingsActivity.stepConnection.setStepSource(1);
            // The uploaded-step counter goes back to 0 together with the source change, so the
            // count from the previous source is not carried over.
            myHealthSettingsActivity.stepConnection.setLastUploadedSteps(0L);
            myHealthSettingsActivity.stepConnection.setLastUpdated(DateUtils.getNow());
            myHealthSettingsActivity.stepConnection.setCredential((String) null);
        }
        // Saved before any alarm work, so the record is stored even if the scheduling below
        // throws.
        myHealthSettingsActivity.stepConnection.addOrUpdateToDB(myHealthSettingsActivity);
        AlarmManager alarmManager = (AlarmManager) myHealthSettingsActivity.getSystemService(Context.ALARM_SERVICE);
        try {
            Intent intent = new Intent(myHealthSettingsActivity, StepsAlarmReceiver.class);
            intent.setAction("collect step data alarm action");
            // The alarm is keyed by this receiver, action and request code 0. A later call with
            // the same values therefore replaces the pending alarm instead of adding a second one.
            PendingIntent broadcast = PendingIntent.getBroadcast(myHealthSettingsActivity, 0, intent, 0);
            BaseFragmentDagger_MembersInjector.logDebug("AppAlarmManager", "setting alarm for step data");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // One-shot alarm 20 minutes from now
                Calendar calendar = Calendar.getInstance();
                // Example: called at 10:00, the alarm is set for 10:20 wall-clock time.
                calendar.add(Calendar.MINUTE, 20);
                // RTC_WAKEUP alarm that may also fire while the device is in Doze.
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
            } else {
                // The elapsed-time trigger of 900000 ms is 15 minutes after boot, so on a device
                // that has been up longer the alarm fires at once and then about every 15 minutes.
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, 900000L, AlarmManager.INTERVAL_FIFTEEN_MINUTES, broadcast);
            }
            // Enable the boot receiver so the alarm is restored after a reboot
            ComponentName componentName = new ComponentName(myHealthSettingsActivity, AppBootReceiver.class);
            // DONT_KILL_APP changes the component state without stopping the app's process.
            myHealthSettingsActivity.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            // Any failure while scheduling or enabling the receiver is only logged, so the toggles
            // and enableStepTracking below still run.
            BaseFragmentDagger_MembersInjector.logError("AppAlarmManager", e);
        }
        BaseFragmentDagger_MembersInjector.logInfo(MyHealthSettingsActivity.TAG, "Google Fit connected.");
        // Exactly one source toggle ends up checked: Google Fit on, and Fitbit, Jawbone and Garmin
        // off.
        myHealthSettingsActivity.binding.googleFitToggleButton.setChecked(true);
        myHealthSettingsActivity.binding.fitBitToggleButton.setChecked(false);
        myHealthSettingsActivity.binding.jawboneToggleButton.setChecked(false);
        myHealthSettingsActivity.binding.garminToggleButton.setChecked(false);
        myHealthSettingsActivity.enableStepTracking();
    }
}
