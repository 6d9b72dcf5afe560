/*
 * Records an as-needed dose when the take control is tapped. It builds a taken-status entry and a
 * matching schedule detail from the activity's selected date, the time picker and the unit field,
 * then lowers the medication's stock, stores and syncs the result, and swaps the take area for a
 * taken card. The activity's currentModel is shared state: selectedDetail and
 * medication.currentStalk are overwritten here and read back by the card text, the stock counters
 * and the sync call. When refill notifications are on and stock falls to one unit or less, an
 * in-app refill notification is also added and dispatched. Every tap ends with a list-update
 * broadcast and a widget refresh.
 */
package com.ixtevo.android.controlers.medicine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.models.notification.NotificationMedication;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.VitalHelper;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.views.medicine.custom.M2TimePicker;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class MedicationDetailsAsNeededTakeClickListener extends SingleTapClickListener {
    /**
     * The activity supplies the model, the selected date, the database helper and the frames that
     * get rebuilt, and all of them are read at tap time, not at construction.
     */
    public final MedicationDetailsMultipleActivity activity;
    public final TextView statusView;
    public final M2TimePicker timePicker;
    public final TextView unitView;

    public MedicationDetailsAsNeededTakeClickListener(MedicationDetailsMultipleActivity activity, TextView statusView, M2TimePicker timePicker, TextView unitView) {
        this.activity = activity;
        this.statusView = statusView;
        this.timePicker = timePicker;
        this.unitView = unitView;
    }

    @Override // com.ixtevo.android.views.common.listeners.SingleTapClickListener
    public void onTap(View v) {
        // This is set before any work so the user sees progress, and nothing later in this method
        // resets this text.
        this.statusView.setText(this.activity.getString(R.string.str_working));
        MedicationTakenStatus status = new MedicationTakenStatus();
        status.medicationID = this.activity.currentModel.medication.medicationID;
        // Each tap gets a fresh random ID, which is also used as the detail's ID below, so two
        // taps record two separate entries.
        status.detailsID = UUID.randomUUID().toString();
        status.date = this.activity.selectedDate;
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtils.parseLocalized(status.date, "Default_yyyy-MM-dd"));
        // This records when the tap happened: the current time, passed through formatLocalized and
        // parseLocalized with the same pattern key, apart from the selected date.
        status.scheduleDateTime = DateUtils.parseLocalized(DateUtils.formatLocalized(Calendar.getInstance().getTime(), "Default_yyyy-MM-dd HH:mm:ss"), "Default_yyyy-MM-dd HH:mm:ss");
        // The taken time is the selected date with the picker's time of day.
        Calendar c2 = MedUtils.withTimeOfDay(c.getTime(), this.timePicker.getTime());
        status.takenTime = c2.getTime();
        try {
            // If the field isn't a number, the warning is logged and unitTaken keeps the value a
            // new status object starts with, and the stock math below still runs.
            status.unitTaken = Float.parseFloat(String.valueOf(this.unitView.getText()));
        } catch (NumberFormatException ex) {
            BaseFragmentDagger_MembersInjector.logWarn("Number ex", ex.getMessage());
        }
        status.takenStatus = MedicationTakenStatus.MTS_TAKEN;
        MedicationSchedule.ScheduleDetails details = new MedicationSchedule.ScheduleDetails();
        details.detailID = status.detailsID;
        // The time is stored as text in the Default_hh:mm a form, and the card code below parses
        // it back with that same key before reformatting it for the locale.
        details.scheduledTimes = DateUtils.formatLocalized(c2.getTime(), "Default_hh:mm a");
        details.unitToTake = status.unitTaken;
        // This overwrites the shared selection, which the card text and syncTakenStatusFromModel
        // read afterwards.
        this.activity.currentModel.selectedDetail = details;
        float remainingStock = this.activity.currentModel.medication.currentStalk - details.unitToTake;
        boolean smsNotify = false;
        if (this.activity.currentModel.medication.isRefillNotificationOn) {
            // The check runs before clamping, so an overdraw still notifies. Stock 0.5 minus 2
            // units gives -1.5, sets the flag, then stores 0, while stock 3 minus 1 gives 2 and
            // does not notify.
            if (remainingStock <= 1.0f) {
                smsNotify = true;
            }
        }
        if (remainingStock < 0.0f) {
            remainingStock = 0.0f;
        }
        // The model is updated before the insert, save and sync so that all three see the new
        // stock.
        this.activity.currentModel.medication.currentStalk = remainingStock;
        this.activity.tallaVoHelper.insertTakenStatus(status, remainingStock);
        MedicineBoxAPIHelper.saveMedicationEntity(this.activity.currentModel.medication.userID, this.activity.currentModel.medication, true);
        MedicineBoxAPIHelper.syncTakenStatusFromModel(this.activity.tallaVoHelper, this.activity.currentModel, status, this.activity.currentModel.medication.currentStalk, false);
        this.activity.takeFrame.removeAllViews();
        View schCard = LayoutInflater.from(this.activity.context).inflate(R.layout.as_needed_taken_layout, null, false);
        TextView sch_time_tv = (TextView) schCard.findViewById(R.id.scheduledTime);
        // The wording depends on the amount: 1.0 unit uses med_as_sch_take_1 and 1.25 uses
        // med_as_sch_take_2.
        if (this.activity.currentModel.selectedDetail.unitToTake > 1.0d) {
            sch_time_tv.setText(this.activity.getString(R.string.med_as_sch_take_2, new Object[]{VitalHelper.formatFloat(this.activity.currentModel.selectedDetail.unitToTake), DateUtils.formatLocalized(DateUtils.parseLocalized(this.activity.currentModel.selectedDetail.scheduledTimes, "Default_hh:mm a"), "Locale_hh:mm a")}));
        } else {
            sch_time_tv.setText(this.activity.getString(R.string.med_as_sch_take_1, new Object[]{VitalHelper.formatFloat(this.activity.currentModel.selectedDetail.unitToTake), DateUtils.formatLocalized(DateUtils.parseLocalized(this.activity.currentModel.selectedDetail.scheduledTimes, "Default_hh:mm a"), "Locale_hh:mm a")}));
        }
        this.activity.takeFrame.setPadding(UtilCommon.toPixels(this.activity, 0.0f), UtilCommon.toPixels(this.activity, 0.0f), UtilCommon.toPixels(this.activity, 0.0f), UtilCommon.toPixels(this.activity, 0.0f));
        this.activity.takeFrame.addView(schCard, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        TextView th_totalMedCount_t = (TextView) this.activity.refillCard.findViewById(R.id.totalMedicineCount);
        TextView th_remMedCount_t = (TextView) this.activity.refillCard.findViewById(R.id.remMedicineCount);
        // The refill card may lack these views, and in that case the counts are left as they were.
        if (th_totalMedCount_t != null && th_remMedCount_t != null) {
            this.activity.updateMedicineCounts(th_totalMedCount_t, th_remMedCount_t);
        }
        if (smsNotify) {
            ArrayList<MedicationDataModel> refillList = new ArrayList<>();
            refillList.add(this.activity.currentModel);
            NotificationMedication reminder = new NotificationMedication();
            reminder.setRefillNotificationMedication(this.activity, refillList, this.activity.selectedDate);
            // The notification is tied to the current profile with a new random ID, and the
            // medication owner's user ID goes into updateFields.
            NotificationData not = new NotificationData(GlobalCache.getInstance(this.activity).getCurrentProfile().getProfileID(), UUID.randomUUID().toString());
            not.updateFields(Calendar.getInstance().getTimeInMillis(), reminder.getJSon(), 100, 1, "", "", "", refillList.get(0).medication.userID);
            long id = NotificationManagerIxteVo.getInstance(this.activity).addNotification(not);
            // An ID of -1 is treated as not added, so nothing is stored or dispatched.
            if (id != -1) {
                AppSettingDefaultValue.LanguageValueEnum.putDefaultLong(this.activity, "ixteVo.utility.managers.CustomNotificationManager.IN_APP_REFILL_MED_NOTIFICATION", id);
                ArrayList<NotificationData> list = new ArrayList<>();
                list.add(not);
                NotificationManagerIxteVo.getInstance(this.activity).dispatchNotifications(list);
            }
        }
        // This is sent on every tap, whether or not a notification was made, so listeners of
        // MedListUpdateFlag and the widgets hear of the change.
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("MedListUpdateFlag"));
        MedWidgetsConstants.updateWidgets(this.activity);
    }
}
