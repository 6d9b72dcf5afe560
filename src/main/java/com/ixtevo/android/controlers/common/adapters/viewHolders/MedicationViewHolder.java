/*
 * Binds one medication row in a list and handles the tap that records a dose as taken. The
 * constructor finds the row's views and caches the four count backgrounds. It wires a whole-row
 * click, forwarded only when the holder is clickable, and the take button. A take tap reads
 * today's taken status from the local database and writes a new status row with reduced stock. It
 * then passes the medication and the taken event to MedicineBoxAPIHelper, logs an event and may
 * add an in-app refill notification, then broadcasts a list update and refreshes widgets.
 * dataModel must be assigned before a take tap does anything, and the tap also replaces
 * dataModel.medication with a freshly loaded copy.
 */
package com.ixtevo.android.controlers.common.adapters.viewHolders;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.medicine.Medication;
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
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * Fields are public and are filled after construction; clickListener and dataModel start null, and
 * both listeners check them for null before use.
 */
public class MedicationViewHolder extends BaseTypeViewHolder implements View
        .OnClickListener{

    /**
     * Receives action code 100 from a row click and 106 after any take tap that had a dataModel,
     * whether or not a dose was written.
     */
    public ItemClickListener clickListener;
    /**
     * Fixed at construction; it gates the row click and the arrow's visibility, but the take
     * button ignores it.
     */
    public boolean clickable;
    /**
     * Must carry both medication and selectedDetail; the take tap reads selectedDetail.detailID,
     * unitToTake and scheduledTimes and writes selectedDetail.takenStatus.
     */
    public MedicationDataModel dataModel;

    public View medLayout;
    public View medDetailLayout;
    public View morningPart;
    public View afternoonPart;
    public View eveningPart;
    public View nightPart;
    public ImageView medImage;
    public TextView medName;
    public TextView medTime;
    public TextView morningCount;
    public TextView afternoonCount;
    public TextView eveningCount;
    public TextView nightCount;
    public TextView noDataText;

    /**
     * Cast from the count views' backgrounds in the constructor, so those views need a
     * GradientDrawable background or construction throws ClassCastException.
     */
    public GradientDrawable morningBackground;
    public GradientDrawable afternoonBackground;
    public GradientDrawable eveningBackground;
    public GradientDrawable nightBackground;
    public LinearLayout takeButton;


    public MedicationViewHolder(View itemView, int viewType, boolean
            clickable) {
        super(itemView, viewType);
        this.clickable = clickable;
        LinearLayout moduleLayout = itemView.findViewById(R.id
                .moduleMedicationHeaderLayout);
        // The whole item view is the target for onClick, which is separate from the take button's
        // listener.
        itemView.setOnClickListener(this);

        takeButton = itemView.findViewById(R.id.takeButton);
        takeButton.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                // With no dataModel the tap does nothing at all, not even the 106 callback below.
                if (dataModel != null) {

                    // Today's date as a day string; it is the key for the status lookup, the date
                    // stored on the new row and the base for both computed times.
                    final String selYMD = DateUtils.toStringFromDate(Calendar
                            .getInstance().getTime(), "Default_yyyy-MM-dd");

                    // A new database helper is made on each tap and used for every read and write
                    // below.
                    DBHelperTallaVo dbHelperTallaVo = new DBHelperTallaVo(getContext3());
                    // The result is used without a null check, so getTakenStatus must return an
                    // object even when no row exists; an empty id then gets a fresh UUID below.
                    MedicationTakenStatus medicationTakenStatus = dbHelperTallaVo
                            .getTakenStatus(selYMD, dataModel.medication.medicationID, dataModel.selectedDetail
                                    .detailID);

                    // A blank id gets a new random UUID so the row written later has an id; an
                    // existing id is kept, so the copy reuses it.
                    if (UtilCommon.isNullOrBlank(medicationTakenStatus.id)) {
                        medicationTakenStatus.id = UUID.randomUUID().toString();
                    }

                    Date selDate = DateUtils.toDateFromString(selYMD, "Default_yyyy-MM-dd");



                    // A day later than today is refused with a short toast and nothing is written,
                    // though the 106 callback at the end still fires.
                    if (DateUtils.isAfterToday(selDate)) {
                        Toast.makeText(getContext3(), getContext3().getString(R.string
                                .str_sorry_you_cant_take_later_day_medicine), Toast
                                .LENGTH_SHORT).show();
                    } else {

                        // 3 is the value this branch writes, so a second tap on a dose already at
                        // 3 writes nothing, shows no toast and sends no broadcast.
                        if (medicationTakenStatus.takenStatus != 3) {

                            // The copy shares the loaded status's id, but its medication, detail
                            // and date come from dataModel and selYMD rather than from the loaded
                            // row.
                            MedicationTakenStatus copyTakenStatus = new MedicationTakenStatus
                                    (medicationTakenStatus.id);
                            copyTakenStatus.medicationID = dataModel.medication.medicationID;
                            copyTakenStatus.detailsID = dataModel.selectedDetail
                                    .detailID;
                            copyTakenStatus.date = selYMD;

                            // The schedule time is the selected day with its clock time set from
                            // the detail's scheduledTimes string; it is also copied onto the
                            // loaded status, because that object is what gets sent with the taken
                            // event.
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(DateUtils.toDateFromString(copyTakenStatus
                                    .date, "Default_yyyy-MM-dd"));
                            DateUtils.setTimeOfDay(cal, dataModel.selectedDetail
                                    .scheduledTimes);
                            copyTakenStatus.scheduleDateTime = cal.getTime();
                            medicationTakenStatus.scheduleDateTime = copyTakenStatus.scheduleDateTime;

                            Calendar takenTimeCal = Calendar.getInstance();

                            Calendar curTime = Calendar.getInstance();

                            // Taken time is the selected day at the current clock time; HOUR holds
                            // 0 to 11 and AM_PM picks the half, so 3:20 PM sets HOUR 3, MINUTE 20,
                            // AM_PM PM and gives 15:20; seconds are not taken from the current
                            // time.
                            takenTimeCal.setTime(selDate);
                            takenTimeCal.set(Calendar.HOUR, curTime.get(Calendar.HOUR));
                            takenTimeCal.set(Calendar.MINUTE, curTime.get(Calendar.MINUTE));
                            takenTimeCal.set(Calendar.AM_PM, curTime.get(Calendar.AM_PM));
                            copyTakenStatus.takenTime = takenTimeCal.getTime();


                            copyTakenStatus.unitTaken = dataModel.selectedDetail.unitToTake;
                            copyTakenStatus.takenStatus = 3;

                            // Marks the in-memory detail as taken so the row can show it without
                            // reloading.
                            dataModel.selectedDetail.takenStatus = 3;
                            // Stock drops by one dose and is clamped at zero: with a stock of 1.5
                            // and a unitToTake of 2 the result is -0.5, which is stored as 0.
                            float currentStalk = dataModel.medication.currentStalk -
                                    dataModel.selectedDetail.unitToTake;
                            if (currentStalk < 0) {
                                currentStalk = 0;
                            }
                            dataModel.medication.currentStalk = currentStalk;

                            // This must run before insertTakenStatus, because it asks whether the
                            // row existed before this tap. Demo data skips the lookup and stays
                            // false.
                            boolean fromServerInfo = false;
                            if (!medicationTakenStatus.isDemoData) {
                                fromServerInfo = dbHelperTallaVo.findTakenStatus(medicationTakenStatus.date,
                                        medicationTakenStatus.medicationID, medicationTakenStatus.detailsID) != null;
                            }
                            // The clamped stock is passed along with the new row, so the write
                            // carries both the status and the new stock.
                            dbHelperTallaVo.insertTakenStatus(copyTakenStatus, currentStalk);
                            // The medication passed here already holds the reduced stock set just
                            // above.
                            MedicineBoxAPIHelper.saveMedicationEntity(dataModel.medication
                                    .userID, dataModel.medication, true);
                            // The loaded status object, not the copy, is what goes to
                            // saveTakenStatusEvent, so it receives the copy's taken time, units
                            // and status first.
                            medicationTakenStatus.takenTime = copyTakenStatus.takenTime;
                            medicationTakenStatus.unitTaken = copyTakenStatus
                                    .unitTaken;
                            medicationTakenStatus.takenStatus = copyTakenStatus
                                    .takenStatus;



                            // Replaces the in-memory medication with the stored row, so userID,
                            // the refill flag and the schedule read below come from the database.
                            dataModel.medication = dbHelperTallaVo.getMedication
                                    (dataModel.medication.medicationID);

                            BaseFragmentDagger_MembersInjector.logDebug("syncs mts", CommonHelper
                                    .startBuilderWithString("").append
                                            (medicationTakenStatus.takenStatus).toString());


                            // The only use of this object is to carry the reloaded medicine into
                            // dataModel.medication.medicine two lines down.
                            final Medication newMedication = new Medication();
                            newMedication.medicationID = dataModel.medication
                                    .medicationID;

                            newMedication.currentStalk = currentStalk;
                            newMedication.medicine = dbHelperTallaVo.getMedicine(dataModel.medication
                                    .medicine.getMedicineID());
                            dataModel.medication.medicine = newMedication.medicine;

                            // fromServerInfo was computed before insertTakenStatus, so it reflects
                            // whether a row existed before this tap.
                            MedicineBoxAPIHelper.saveTakenStatusEvent(dataModel.medication
                                            .userID, dataModel.medication,
                                    medicationTakenStatus,
                                    fromServerInfo);

                            LoggerService.enqueueLog(getContext3(), CircleLog
                                    .createEvent(dataModel.medication.userID,
                                            "MEDICINE_TAKEN"));

                            // The refill reminder decision: off when the medication's refill flag
                            // is off; for a continuous schedule, on when the remaining stock is at
                            // most one dose; otherwise decided by how many untaken dates MedUtils
                            // reports for today.
                            final boolean showRimder;

                            //show refill notification
                            if (dataModel.medication.isRefillNotificationOn) {
                                if (dataModel.medication.medicationSchedule.isContinuous) {
                                    if (currentStalk <= dataModel.selectedDetail
                                            .unitToTake) {
                                        showRimder = true;
                                    } else {
                                        showRimder = false;
                                    }
                                } else {
                                    // Untaken dates are gathered for the selected day; their count
                                    // picks one of the three cases below.
                                    ArrayList<java.util.Date> overDueDates =
                                            MedUtils
                                                    .getUntakenDates(getContext3(),
                                                            dataModel, DateUtils
                                                                    .toDateFromString(selYMD, "Default_yyyy-MM-dd")
                                                            , true);
                                    // With more than one untaken date the continuous rule applies:
                                    // a stock of 2 with a unitToTake of 2 turns the reminder on.
                                    if (overDueDates.size() > 1) {
                                        if (currentStalk <= dataModel.selectedDetail
                                                .unitToTake) {
                                            showRimder = true;
                                        } else {
                                            showRimder = false;
                                        }
                                    } else if (overDueDates.size() == 1) {
                                        // With exactly one untaken date, its time formatted as a
                                        // clock string is matched against each schedule detail's
                                        // scheduledTimes, and a match whose unitToTake is strictly
                                        // above the stock turns the reminder on; a stock of 1
                                        // against a matched dose of 2 does, and a stock of 2 does
                                        // not.
                                        boolean isReminderOn = false;
                                        for (MedicationSchedule.ScheduleDetails scheduleDetail :
                                                dataModel.medication.medicationSchedule
                                                        .scheduleDetailses) {
                                            String time = DateUtils
                                                    .toStringFromDate(overDueDates.get(0),
                                                            "Locale_hh:mm a");
                                            if (scheduleDetail.scheduledTimes.equals(time) &&
                                                    currentStalk < scheduleDetail.unitToTake) {
                                                isReminderOn = true;
                                            }
                                        }
                                        if (isReminderOn) {
                                            showRimder = true;
                                        } else {
                                            showRimder = false;
                                        }
                                    } else {
                                        // With no untaken dates there is no reminder.
                                        showRimder = false;
                                    }

                                }

                            } else {
                                showRimder = false;
                            }

                            if (showRimder) {
                                // The refill payload is built from a one-element list holding this
                                // row's data model.
                                ArrayList<MedicationDataModel> medList =
                                        CommonHelper.createSingletonMedicationList(dataModel);
                                final NotificationMedication notificationData = new
                                        NotificationMedication();

                                notificationData.setRefillNotificationMedication
                                        (getContext3(), medList, selYMD);
                                // Falls back to the current profile when no profile is selected,
                                // because the NotificationData built next reads
                                // getSelectedProfile().getProfileID() straight away.
                                if (GlobalCache.getInstance(getContext3())
                                        .getSelectedProfile() == null) {
                                    GlobalCache.getInstance(getContext3())
                                            .setSelectedProfile
                                                    (GlobalCache
                                                            .getInstance(getContext3()).getCurrentProfile());
                                }
                                NotificationData inAppNotification = new NotificationData
                                        (GlobalCache
                                                .getInstance(getContext3())
                                                .getSelectedProfile
                                                        ().getProfileID(), UUID.randomUUID()
                                                .toString());
                                // The notification is stamped with the current time, carries the
                                // refill payload as JSON and is tied to the medication's user.
                                inAppNotification.updateFields(Calendar.getInstance()
                                                .getTimeInMillis(), notificationData
                                                .getJSon(), 100,
                                        1,
                                        "", "", "", medList.get(0).medication.userID);
                                long id = NotificationManagerIxteVo.getInstance
                                        (getContext3()).addNotification(inAppNotification);
                                // Only when addNotification returns something other than -1 is the
                                // id saved under the setting key and the notification dispatched.
                                if (id != -1L) {
                                    AppSettingDefaultValue.LanguageValueEnum
                                            .putDefaultLong
                                                    (getContext3(), "ixteVo.utility.managers.CustomNotificationManager.IN_APP_REFILL_MED_NOTIFICATION", id);
                                    ArrayList<NotificationData> notificationDatas = new
                                            ArrayList<>();
                                    notificationDatas.add(inAppNotification);
                                    NotificationManagerIxteVo.getInstance
                                            (getContext3
                                                    ()).dispatchNotifications(notificationDatas);
                                }

                            }
                            // The toast, the broadcast and the widget refresh happen only after a
                            // dose has been written.
                            Toast.makeText(getContext3(), getContext3().getString(R.string
                                    .med_taken), Toast.LENGTH_LONG).show();
                            // The "MedListUpdateFlag" local broadcast lets other registered
                            // screens refresh their lists after the write.
                            LocalBroadcastManager.getInstance(getContext3
                                    ()).sendBroadcast(new Intent("MedListUpdateFlag"));
                            MedWidgetsConstants.updateWidgets(getContext3());


                        }


                    }


                    // Reached on every tap that had a dataModel, including the later-day refusal
                    // and the already-taken case.
                    if (clickListener != null) {
                        clickListener.onItemClicked(v, getAdapterPosition(), viewType, 106, 0, null);
                    }
                }
            }
        });


        morningCount = itemView.findViewById(R.id.morningCountTv);
        afternoonCount = itemView.findViewById(R.id.afternoonCountTv);
        eveningCount = itemView.findViewById(R.id.eveningCountTv);
        nightCount = itemView.findViewById(R.id.nightCountTv);

        morningBackground = (GradientDrawable) morningCount.getBackground();
        afternoonBackground = (GradientDrawable) afternoonCount.getBackground();
        eveningBackground = (GradientDrawable) eveningCount.getBackground();
        nightBackground = (GradientDrawable) nightCount.getBackground();

        noDataText = itemView.findViewById(R.id.no_data_tv);

        medLayout = itemView.findViewById(R.id.medLayout);
        medDetailLayout = itemView.findViewById(R.id.medDetailLayout);
        morningPart = itemView.findViewById(R.id.morningPart);
        afternoonPart = itemView.findViewById(R.id.afternoonPart);
        eveningPart = itemView.findViewById(R.id.eveningPart);
        nightPart = itemView.findViewById(R.id.nightPart);

        medImage = itemView.findViewById(R.id.medImage);
        medName = itemView.findViewById(R.id.medNameTv);
        medTime = itemView.findViewById(R.id.medTimeTv);

        ImageView arrowImageView = itemView.findViewById(R.id.arrowImageView);
        // The arrow is shown only for clickable rows, matching whether onClick forwards anything.
        if(clickable){
            arrowImageView.setVisibility(View.VISIBLE);
        }else{
            arrowImageView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        // Non-clickable rows swallow the click; clickable ones forward it with action code 100.
        if(clickable){
            if (clickListener != null) {
                clickListener.onItemClicked(v, getAdapterPosition(), viewType,
                        100, 0, null);
            }
        }

    }
}
