/*
 * Shows the doses due at one time on one screen, built from the JSON dose list, schedule time and
 * date carried in the starting intent. onCreate groups the doses by user into AlarmItem cards for
 * AlarmListAdapter and then either rings (screen flags, wake lock, looping sound, notification)
 * or, when checkTimeout is set, stays silent with snooze hidden. Card taps go through
 * onItemClicked to markDoses, which writes each open dose's status, stock and sync entry. The
 * snooze dialog reaches applySnooze through MedicationAlarmSnoozeCallback. The close receiver, the
 * handler's delayed tasks and the sound all belong to this instance and are released in onDestroy.
 */
package com.ixtevo.android.controlers.medicine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.medicine.adapters.AlarmListAdapter;
import com.ixtevo.android.controlers.medicine.dialog.SnoozeDialog;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.medicine.MedAlertSound;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.models.notification.NotificationMedication;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.WakeLocker;
import com.ixtevo.android.utilities.managers.MedAlarmManager;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;

import app.listeners.AlarmHistoryAdapterListener;
import app.listeners.AlarmSnoozeListener;
import app.listeners.MedicationAlarmBackListener;
import app.listeners.ReleaseWakeLockRunnable;
import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * The medication alarm: the doses due at one time, one card per person, with take, skip and
 * snooze. Opened live by the alarm (sound, screen on) or later from its notification as history,
 * where doses whose time has passed show as timed out. Closing it with doses still open reports
 * them as missed.
 */
public class MedicationAlarmActivity extends SupportActivity implements ItemClickListener {
    /**
     * Index i here is adapter position i, because onItemClicked looks cards up by the position it
     * receives.
     */
    public ArrayList<AlarmItem> alarmItems = new ArrayList<>();
    public ArrayList<SnoozeItem> snoozeItems = new ArrayList<>();
    /**
     * Decoded from the MedListJson extra. ring reads element 0 for the sound and user, so an empty
     * list fails there.
     */
    public ArrayList<MedicationDataModel> dataModels;
    public String scheduledTimes;
    public String selectedDate;
    /**
     * Built from selectedDate and scheduledTimes. AlarmCloseReceiver compares it with the
     * broadcast's ALARM_REF_ID, and ring copies it into the notification's update field.
     */
    public String alarmRef;
    /**
     * True for the history view: no ring, no snoozeButton, and no missed-dose report on back.
     */
    public boolean checkTimeout;
    /**
     * -99 means no snooze has happened yet; it is both the getIntExtra default and the value
     * newIntent passes.
     */
    public int snoozeAlarmID;
    /**
     * Minutes; applySnooze multiplies it by 60000, so the default 10 gives a trigger 600000 ms
     * ahead.
     */
    public int snoozeDuration = 10;
    public DBHelperTallaVo tallaVoHelper;
    public AlarmListAdapter adapter;
    public MediaPlayer mediaPlayer;
    /**
     * Holds the two 60 s tasks that ring posts; onDestroy drops them so they cannot run after the
     * screen is gone.
     */
    public Handler handler = new Handler();
    public View snoozeButton;
    public TextView titleView;

    /** The doses of one person in this alarm. */
    public static class AlarmItem {
        public Profile profile;
        public ArrayList<MedicationDataModel> medications = new ArrayList<>();
    }

    /** One snooze choice: its label and its length in minutes. */
    public static class SnoozeItem {
        public String label;
        public int duration;

        public SnoozeItem(String label, int duration) {
            this.label = label;
            this.duration = duration;
        }
    }

    /** Closes the alarm screen for alarmRef when the doses were handled elsewhere. */
    public BroadcastReceiver closeReceiver = new AlarmCloseReceiver();

    public class AlarmCloseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives null, and equals then returns false, so only a matching
            // reference closes this screen.
            if (alarmRef != null && alarmRef.equals(intent.getStringExtra("ALARM_REF_ID"))) {
                finish();
            }
        }
    }

    /** The live alarm, as the alarm worker and service start it. */
    public static Intent createSnoozeIntent(Context context, ArrayList<MedicationDataModel> dataModels, String scheduledTimes,
                                            String selectedDate, boolean isLatest, int snoozeAlarmID) {
        Intent intent = new Intent(context, MedicationAlarmActivity.class);
        intent.putExtra("MedListJson", MedicineBoxAPIHelper.toJson(dataModels));
        intent.putExtra("ALARM_MED_SCHEDULE_TIME", scheduledTimes);
        intent.putExtra("ALARM_MED_SELECTED_DATE", selectedDate);
        intent.putExtra("ALARM_MED_IS_LATEST", isLatest);
        intent.putExtra("ALARM_MED_SNOOZE_ID", snoozeAlarmID);
        return intent;
    }

    /** The alarm as its notification opens it; checkTimeout marks doses whose time passed. */
    public static Intent newIntent(Context context, ArrayList<MedicationDataModel> dataModels, String selectedDate,
                                   boolean checkTimeout, boolean isLatest) {
        // The first dose's schedule time stands for the whole list and becomes part of alarmRef in
        // onCreate.
        Intent intent = createSnoozeIntent(context, dataModels, dataModels.get(0).selectedDetail.scheduledTimes, selectedDate, isLatest, -99);
        intent.putExtra("ALARM_CHECK_TIMEOUT", checkTimeout);
        return intent;
    }

    /** Tells an open alarm screen for alarmRef (date and schedule time) to close. */
    public static void sendAlarmCloseBroadcast(Context context, String alarmRef) {
        Intent intent = new Intent("ALARM_CLOSE_ACTION");
        intent.putExtra("ALARM_REF_ID", alarmRef);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_alarm);
        tallaVoHelper = new DBHelperTallaVo(this);

        Intent intent = getIntent();
        dataModels = MedicationDataModel.fromJson(intent.getStringExtra("MedListJson"));
        scheduledTimes = intent.getStringExtra("ALARM_MED_SCHEDULE_TIME");
        selectedDate = intent.getStringExtra("ALARM_MED_SELECTED_DATE");
        checkTimeout = intent.getBooleanExtra("ALARM_CHECK_TIMEOUT", false);
        snoozeAlarmID = intent.getIntExtra("ALARM_MED_SNOOZE_ID", -99);
        alarmRef = CommonHelper.concatTwoStrings(selectedDate, scheduledTimes);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getString(R.string.str_med_noti_title));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        toolbar.setNavigationOnClickListener(new MedicationAlarmBackListener(this));

        // One card per person, in the order the doses came.
        DBHelperLogin loginHelper = new DBHelperLogin(this);
        // The LinkedHashMap keeps first-seen order. Doses for users A, B, A give two cards: A with
        // two doses, then B with one.
        LinkedHashMap<String, AlarmItem> byUser = new LinkedHashMap<>();
        for (MedicationDataModel model : dataModels) {
            AlarmItem item = byUser.get(model.medication.userID);
            if (item == null) {
                item = new AlarmItem();
                // The profile is looked up once per user, when that user's card is first created.
                item.profile = loginHelper.findProfile(model.medication.userID);
                byUser.put(model.medication.userID, item);
                alarmItems.add(item);
            }
            item.medications.add(model);
        }

        RecyclerView listView = (RecyclerView) findViewById(R.id.alarmListView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this same list instance, so status changes made through its items show
        // after notifyItemChanged.
        adapter = new AlarmListAdapter(this, alarmItems, selectedDate, checkTimeout, this);
        adapter.historyListener = new AlarmHistoryAdapterListener(this);
        listView.setAdapter(adapter);

        // Four fixed choices. Each label is the string resource filled with its minute count.
        for (int minutes : new int[]{5, 10, 15, 30}) {
            snoozeItems.add(new SnoozeItem(getString(R.string.str_snooze_minutes, minutes), minutes));
        }
        snoozeButton = findViewById(R.id.snoozeButton);
        snoozeButton.setOnClickListener(v -> {
            SnoozeDialog dialog = new SnoozeDialog();
            dialog.snoozeItems = snoozeItems;
            // The dialog reports the picked item through AlarmSnoozeListener, which reaches this
            // activity via the callback.
            dialog.clickListener = new AlarmSnoozeListener(new MedicationAlarmSnoozeCallback(this));
            dialog.show(getSupportFragmentManager(), null);
        });
        if (checkTimeout) {
            snoozeButton.setVisibility(View.GONE);
        }

        // Registered before ring so a close sent while the alarm sounds is already received;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("ALARM_CLOSE_ACTION"));

        if (!checkTimeout) {
            ring();
        }
    }

    /** Wakes the screen, plays the first dose's alert sound for a minute and posts the notification. */
    public final void ring() {
        // These flags let the alarm show over the lock screen, switch the screen on and keep it on
        // while the activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // WakeLocker.wakeLock is static, so a lock left from an earlier alarm blocks a new one
        // here. The 60000 ms timeout lets the system release it even if the runnable never runs.
        if (powerManager != null && WakeLocker.wakeLock == null) {
            WakeLocker.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "ixtevo:MedAlarm");
            WakeLocker.wakeLock.acquire(60000);
        }
        // Both tasks fire after one minute, ending the wake lock and the looping sound together.
        handler.postDelayed(new ReleaseWakeLockRunnable(this), 60000);
        handler.postDelayed(this::stopSound, 60000);

        String soundId = dataModels.get(0).medication.alertSoundID;
        // A dose with no alertSoundID falls back to ID_MED_SOUND_1.
        mediaPlayer = MediaPlayer.create(this, MedAlertSound.getSoundResource(soundId == null ? MedAlertSound.ID_MED_SOUND_1 : soundId));
        // MediaPlayer.create returns null when it cannot prepare the resource; the alarm then
        // continues without sound.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }

        NotificationMedication notificationMedication = new NotificationMedication();
        notificationMedication.setAlarmNotificationMedication(this, dataModels, selectedDate);
        NotificationData notificationData = new NotificationData(CommonHelper.getCurrentProfileId(this), UUID.randomUUID().toString());
        notificationData.updateFields(Calendar.getInstance().getTimeInMillis(), notificationMedication.getJSon(), 99, 1, "", "", "",
                dataModels.get(0).medication.userID);
        // The widget's take finds this notification by the same reference.
        notificationData.update = alarmRef;
        // The notification is dispatched only when addNotification does not return -1.
        if (NotificationManagerIxteVo.getInstance(this).addNotification(notificationData) != -1) {
            ArrayList<NotificationData> list = new ArrayList<>();
            list.add(notificationData);
            NotificationManagerIxteVo.getInstance(this).dispatchNotifications(list);
        }
    }

    /**
     * Safe to call repeatedly: the player is nulled after release, so later calls from taps,
     * snooze, back or onDestroy do nothing.
     */
    public final void stopSound() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** 158 takes every dose of the tapped card, 159 skips them at the picker's time. */
    @Override
    public void onItemClicked(View v, int position, int viewType, int action, int param, Object data) {
        // Negative positions, such as RecyclerView's NO_POSITION of -1, are ignored before
        // anything changes.
        if (position < 0) {
            return;
        }
        // Any handled tap silences the alarm, even an action other than 158 or 159.
        stopSound();
        AlarmItem item = alarmItems.get(position);
        if (action == 158) {
            markDoses(item, MedicationTakenStatus.MTS_TAKEN, new Date());
        } else if (action == 159) {
            // For a skip, data must be the picker's Calendar; any other type throws
            // ClassCastException here.
            markDoses(item, MedicationTakenStatus.MTS_SKIPPED, ((Calendar) data).getTime());
        }
        adapter.notifyItemChanged(position);
    }

    /** Saves the status of each open dose of the card, moves the stock for taken ones and syncs. */
    public final void markDoses(AlarmItem item, int status, Date time) {
        for (MedicationDataModel model : item.medications) {
            // The stored status is read fresh for each dose, so a dose handled elsewhere since the
            // screen opened is seen here.
            MedicationTakenStatus takenStatus = tallaVoHelper.getTakenStatus(selectedDate, model.medication.medicationID, model.selectedDetail.detailID);
            // Doses already taken or skipped are left alone, so tapping a card twice never lowers
            // the stock twice.
            if (takenStatus.takenStatus == MedicationTakenStatus.MTS_TAKEN || takenStatus.takenStatus == MedicationTakenStatus.MTS_SKIPPED) {
                continue;
            }
            // The schedule moment is rebuilt from selectedDate plus the dose's own time of day,
            // not taken from the tap time.
            Calendar scheduled = Calendar.getInstance();
            scheduled.setTime(DateUtils.parseLocalized(selectedDate, "Default_yyyy-MM-dd"));
            DateUtils.setTimeOfDay(scheduled, model.selectedDetail.scheduledTimes);
            takenStatus.scheduleDateTime = scheduled.getTime();
            takenStatus.takenTime = time;
            takenStatus.takenStatus = status;
            // A skipped dose records 0 units; a taken one records its unitToTake, for example 2.
            takenStatus.unitTaken = status == MedicationTakenStatus.MTS_TAKEN ? model.selectedDetail.unitToTake : 0f;
            boolean isEdit = tallaVoHelper.insertOrUpdateTakenStatus(takenStatus);
            if (status == MedicationTakenStatus.MTS_TAKEN) {
                // Stock drops by the dose size only for takes. Stock 10 with unitToTake 2 becomes
                // 8.
                tallaVoHelper.adjustStalkedMed(model.medication.medicationID, -model.selectedDetail.unitToTake);
            }
            // Reloaded after the stock change so the sync below carries the new currentStalk.
            model.medication = tallaVoHelper.getMedication(model.medication.medicationID);
            MedicineBoxAPIHelper.syncTakenStatusFromModel(tallaVoHelper, model, takenStatus, model.medication.currentStalk, isEdit);
        }
        // Sent once after the loop, so other lists and the widgets refresh after every dose is
        // written.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("MedListUpdateFlag"));
        MedWidgetsConstants.updateWidgets(this);
    }

    /** Sets the next ring snoozeDuration minutes from now for the same doses. */
    public final void applySnooze(boolean auto) {
        stopSound();
        // The 60000L literal makes the product a long. The default 10 minutes adds 600000 ms to
        // now.
        long triggerAt = System.currentTimeMillis() + snoozeDuration * 60000L;
        // The first snooze gets id 1; a ring started with id 3 schedules id 4.
        int snoozeId = snoozeAlarmID == -99 ? 1 : snoozeAlarmID + 1;
        // The same schedule time and date go to the snooze, so the next ring rebuilds the same
        // alarmRef.
        new MedAlarmManager().setSnoozeAlarm(this, triggerAt, snoozeId, scheduledTimes, selectedDate);
    }

    /** Closing a live alarm with doses still open reports them to the family as missed. */
    @Override
    public void onBackPressed() {
        stopSound();
        // Only a live alarm reports; the history view opened from the notification sends nothing.
        if (!checkTimeout) {
            for (MedicationDataModel model : dataModels) {
                // Only MTS_NONE counts as missed; taken, skipped and any other stored status are
                // not reported.
                if (tallaVoHelper.getTakenStatus(selectedDate, model.medication.medicationID, model.selectedDetail.detailID).takenStatus == MedicationTakenStatus.MTS_NONE) {
                    HashMap<String, Object> missed = new HashMap<>();
                    missed.put("ProfileID", model.medication.userID);
                    missed.put("MedicationID", model.medication.medicationID);
                    missed.put("MedicationName", model.medication.medicine.getBrandName());
                    missed.put("ScheduleDate", selectedDate);
                    missed.put("ScheduledTime", model.selectedDetail.scheduledTimes);
                    SyncManager syncManager = SyncManager.getInstance(this);
                    // One entry is queued and a sync started for each missed dose. The map carries
                    // the profile, medication, name, date and time of that dose.
                    syncManager.addToSyncTable("SyncSaveMissedMedication", MedicineBoxAPIHelper.toJson(missed), 5);
                    syncManager.startSync();
                }
            }
        }
        // Called last, so the missed-dose entries are queued before the activity finishes.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The sound is stopped again in case the screen closes without a tap, a snooze or a back
        // press.
        stopSound();
        // The null token removes every pending callback and message, both 60 s tasks included.
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
