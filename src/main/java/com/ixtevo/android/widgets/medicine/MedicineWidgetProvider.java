/*
 * Receives the medicine widget's broadcasts and picks an action by its string: open the
 * add-medicine screen, refresh the widgets, record doses as taken, or pass selection actions to
 * MedWidgetsConstants. onUpdate builds each widget's views: an add button, a list fed by
 * MedWidgetService, and a click template that sends list clicks back here. It also sets a one-shot
 * exact alarm 20 minutes ahead. The alarm broadcasts an update carrying every widget id, onReceive
 * turns it into another onUpdate, and so the refresh repeats. Taking doses writes new taken-status
 * rows, lowers stock, syncs, logs, may raise a refill notice, then marks the dose's notifications
 * read and broadcasts list and alarm updates.
 */
package com.ixtevo.android.widgets.medicine;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.medicine.AddMedicineActivity;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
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

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Implementation of App Widget functionality.
 */
public class MedicineWidgetProvider extends AppWidgetProvider {

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass runs first, so framework broadcasts such as system update or delete still
        // reach the overridden callbacks before the custom actions below are checked.
        super.onReceive(context, intent);
        // A null or blank action gets no handling beyond the superclass call above.
        if (UtilCommon.isNullOrBlank(intent.getAction())) {
            return;
        }
        if (intent.getAction().equals("MedWidgetMedicineCreateAction")) {
            // The add screen is opened only while the application reports that it is not
            // initialized; otherwise this action does nothing here.
            if (!IxteVoApplication.Companion.getInitialized()) {
                GlobalCache.getInstance(context).setPrimaryProfileSelected();
                Intent addMedicineActivity = new Intent(context, AddMedicineActivity.class);
                addMedicineActivity.putExtra("IsWithDate", true);
                // Today's date is passed as a string in the same "Default_yyyy-MM-dd" form that
                // the take branch parses.
                addMedicineActivity.putExtra("WithDate", DateUtils.formatLocalized(Calendar.getInstance().getTime(), "Default_yyyy-MM-dd"));
                // A broadcast receiver's context is not an activity, so the new-task flag is
                // needed to start an activity from it.
                addMedicineActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(addMedicineActivity);
            }
        } else if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            // System update broadcasts carry EXTRA_APPWIDGET_IDS and are sent to onUpdate by
            // super.onReceive. The alarm intent built in onUpdate uses this custom extra instead,
            // so it is handled here.
            if (intent.hasExtra("MedWidgetUpdateIds")) {
                int[] appWidgetIds = intent.getIntArrayExtra("MedWidgetUpdateIds");
                if (appWidgetIds != null) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    onUpdate(context, appWidgetManager, appWidgetIds);
                    // onUpdate resets each widget's remote adapter; this call also makes the list
                    // reload its items, so a new day's doses appear.
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.listViewWidget);
                }
            }
        } else if (intent.getAction().equals("ActionMedicineTakeFromWidget")) {
            // The list must not be empty, because the notification reference id below is built
            // from its last element.
            ArrayList<MedicationDataModel> medListForTake = MedicationDataModel.fromJson(intent.getStringExtra("MedListJson"));
            String dateString = intent.getStringExtra("Date");
            DBHelperTallaVo dbHelperTallaVo = new DBHelperTallaVo(context);
            // A date after today records nothing. The user sees a toast, and the list and widgets
            // are refreshed so the item goes back to its shown state.
            if(DateUtils.isAfterToday(DateUtils.parseLocalized(dateString, "Default_yyyy-MM-dd"))){
                Toast.makeText(context, context.getString(R.string.str_sorry_you_cant_take_later_day_medicine), Toast.LENGTH_SHORT).show();

                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("MedListUpdateFlag"));
                MedWidgetsConstants.updateWidgets(context);

            } else {
                for (MedicationDataModel currentMedDataModel : medListForTake) {
                    // Looks up the existing taken status for this date, medication and schedule
                    // detail, so its id and status can be reused.
                    MedicationTakenStatus medicationTakenStatus = dbHelperTallaVo.getTakenStatus(dateString, currentMedDataModel.medication.medicationID, currentMedDataModel.selectedDetail.detailID);
                    // With no stored id, a new random id is given, so the row written below still
                    // has a key.
                    if (UtilCommon.isNullOrBlank(medicationTakenStatus.id)) {
                        medicationTakenStatus.id = UUID.randomUUID().toString();
                    }
                    // A stored status of 0 falls back to the status the widget model holds for
                    // this detail.
                    if (medicationTakenStatus.takenStatus == 0) {
                        medicationTakenStatus.takenStatus = currentMedDataModel.selectedDetail.takenStatus;
                    }
                    // 3 marks a dose that has already been taken
                    if (medicationTakenStatus.takenStatus != 3) {

                        // Set in every branch of the refill decision below, before it is read.
                        int refillStatus;

                        // A fresh record under the same id replaces the old one: the old row is
                        // deleted and this one inserted, rather than updated in place.
                        MedicationTakenStatus localMedicationTakenStatus = new MedicationTakenStatus(medicationTakenStatus.id);
                        localMedicationTakenStatus.medicationID = currentMedDataModel.medication.medicationID;
                        localMedicationTakenStatus.detailsID = currentMedDataModel.selectedDetail.detailID;
                        localMedicationTakenStatus.date = dateString;

                        Calendar scheduledCalendar = Calendar.getInstance();
                        scheduledCalendar.setTime(DateUtils.parseLocalized(localMedicationTakenStatus.date, "Default_yyyy-MM-dd"));
                        // The scheduled moment is the record's date with the detail's scheduled
                        // time of day applied.
                        DateUtils.setTimeOfDay(scheduledCalendar, currentMedDataModel.selectedDetail.scheduledTimes);

                        medicationTakenStatus.scheduleDateTime = localMedicationTakenStatus.scheduleDateTime = scheduledCalendar.getTime();
                        localMedicationTakenStatus.takenTime = MedUtils
                                .withTimeOfDay(Calendar.getInstance().getTime(),
                                               Calendar.getInstance()).getTime();
                        localMedicationTakenStatus.unitTaken = currentMedDataModel.selectedDetail.unitToTake;
                        // The widget model's detail and the new record are both set to the taken
                        // value, so views built from the model show the dose as taken.
                        currentMedDataModel.selectedDetail.takenStatus = localMedicationTakenStatus.takenStatus = 3;
                        // Stock drops by one dose and is clamped at zero. For example, 1.5 units
                        // left with a 2-unit dose gives -0.5, which is stored as 0.
                        float stalk = currentMedDataModel.medication.currentStalk - currentMedDataModel.selectedDetail.unitToTake;
                        if (stalk < 0) {
                            stalk = 0;
                        }
                        currentMedDataModel.medication.currentStalk = stalk;
                        boolean result = false;
                        // Demo records are never deleted; result then stays false and is passed on
                        // to the sync call.
                        if (!medicationTakenStatus.isDemoData) {
                            result = dbHelperTallaVo.deleteTakenStatus(medicationTakenStatus);
                        }
                        // The clamped stock is passed with the record.
                        dbHelperTallaVo.insertTakenStatus(localMedicationTakenStatus, stalk);
                        MedicineBoxAPIHelper.saveMedicationEntity(currentMedDataModel.medication.userID, currentMedDataModel.medication, true);

                        // The new values are copied back onto the original status object, because
                        // that object, not the local record, is given to the sync call.
                        medicationTakenStatus.takenTime = localMedicationTakenStatus.takenTime;
                        medicationTakenStatus.unitTaken = localMedicationTakenStatus.unitTaken;
                        medicationTakenStatus.takenStatus = localMedicationTakenStatus.takenStatus;

                        // The medication is reloaded from the database after the insert, so the
                        // refill checks below read stored values. The stock they compare still
                        // comes from the local stalk.
                        currentMedDataModel.medication = dbHelperTallaVo.getMedication(currentMedDataModel.medication.medicationID);
                        MedicineBoxAPIHelper.syncTakenStatusFromModel(dbHelperTallaVo, currentMedDataModel, medicationTakenStatus, stalk, result);

                        // Logging medicine Taken
                        LoggerService.enqueueLog(context, CircleLog.createEvent(currentMedDataModel.medication.userID, "MEDICINE_TAKEN"));

                        // Refill decision, when refill notices are on. A continuous schedule flags
                        // when the stock left covers at most one dose: stalk 2 with unitToTake 2
                        // gives 1. A non-continuous schedule counts the untaken dates from this
                        // date. More than one uses the same rule. Exactly one flags only if the
                        // stock is below the dose of the schedule detail whose time matches that
                        // date's "Default_hh:mm a" time; this test is strict, not at-most. None
                        // gives 0.
                        if (currentMedDataModel.medication.isRefillNotificationOn) {
                            if (currentMedDataModel.medication.medicationSchedule.isContinuous) {
                                refillStatus = stalk <= currentMedDataModel.selectedDetail.unitToTake ? 1 : 0;
                            } else {
                                ArrayList<Date> untakenDates = MedUtils.getUntakenDates(context, currentMedDataModel, DateUtils.parseLocalized(dateString, "Default_yyyy-MM-dd"), true);
                                if(untakenDates.size()>1) {
                                    refillStatus = stalk <= currentMedDataModel.selectedDetail.unitToTake ? 1 : 0;
                                } else if (untakenDates.size() == 1) {
                                    refillStatus=0;
                                    for (MedicationSchedule.ScheduleDetails scheduleDetails : currentMedDataModel.medication.medicationSchedule.scheduleDetailses) {
                                        String time = DateUtils.formatLocalized(untakenDates.get(0), "Default_hh:mm a");
                                        if (scheduleDetails.scheduledTimes.equals(time) && stalk < scheduleDetails.unitToTake) {
                                            refillStatus=1;
                                        }
                                    }
                                } else {
                                    refillStatus=0;
                                }
                            }
                        } else {
                            refillStatus = 0;
                        }
                        // A flagged medicine gets a refill notification built for just this one
                        // entry, dated with the taken date.
                        if (refillStatus != 0) {
                            ArrayList<MedicationDataModel> dataModels = CommonHelper.createSingletonMedicationList(currentMedDataModel);

                            NotificationMedication notificationMedication = new NotificationMedication();
                            notificationMedication.setRefillNotificationMedication(context, dataModels, dateString);
                            NotificationData notificationData = new NotificationData(CommonHelper.getCurrentProfileId(context), UUID.randomUUID().toString());
                            notificationData.updateFields(Calendar.getInstance().getTimeInMillis(), notificationMedication.getJSon(), 100, 1, "", "", "", dataModels.get(0).medication.userID);

                            long notificationId = NotificationManagerIxteVo.getInstance(context).addNotification(notificationData);

                            // The notification is remembered in settings and dispatched only when
                            // addNotification returns an id other than -1.
                            if (notificationId != -1) {
                                AppSettingDefaultValue.LanguageValueEnum.putDefaultLong(context, "ixteVo.utility.managers.CustomNotificationManager.IN_APP_REFILL_MED_NOTIFICATION", notificationId);

                                    ArrayList<NotificationData> notifications = new ArrayList<>();
                                    notifications.add(notificationData);
                                    NotificationManagerIxteVo.getInstance(context).dispatchNotifications(notifications);

                            }
                        }

                    }
                }
                BaseFragmentDagger_MembersInjector.logDebug("MedWidgetsConstants", "medicines taken in notification receiver");

                // Built from the date and the last medicine's scheduled time; it names the
                // notifications and the alarm that belong to this dose.
                String notificationReferenceId = CommonHelper.concatTwoStrings(dateString, medListForTake.get(medListForTake.size() - 1).selectedDetail.scheduledTimes);
                NotificationManagerIxteVo notificationManagerIxteVo = NotificationManagerIxteVo.getInstance(context);
                ArrayList<NotificationData> notifications = notificationManagerIxteVo.getNotificationsForOwner(notificationReferenceId);

                // That dose's notifications are marked read, so they no longer count as pending.
                notificationManagerIxteVo.updateReadFlags(notifications, true);

                // Listeners holding an alarm with this reference id are told to close it.
                Intent intentForCloseAlarmAction = new Intent("ALARM_CLOSE_ACTION");
                intentForCloseAlarmAction.putExtra("ALARM_REF_ID", notificationReferenceId);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intentForCloseAlarmAction);

                Toast.makeText(context, context.getString(R.string.med_taken), Toast.LENGTH_LONG).show();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("MedListUpdateFlag"));

                // The in-app list, the widgets and the missed-medication feed are all refreshed
                // after the loop, whatever was changed.
                MedWidgetsConstants.updateWidgets(context);
                CommonHelper.sendBroadcastIntent("ReloadMissMedicationFeed", LocalBroadcastManager.getInstance(context));

            }

        } else if (intent.getAction().equals("MedWidgetMedicineSelectAction")) {
            // Both selection actions go to the same shared handler, which reads the rest of the
            // intent.
            MedWidgetsConstants.handleAction(context, intent);
        } else if(intent.getAction().equals("MedWidgetProfileSelectAction")){
            MedWidgetsConstants.handleAction(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The next refresh is set 20 minutes from now.
        Calendar currentTime = Calendar.getInstance();
        currentTime.add(Calendar.MINUTE, 20);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, MedicineWidgetProvider.class);
        // The alarm carries every widget id of this provider, not just the ids passed in, so one
        // alarm refreshes them all.
        int[] allWidgetIds = widgetManager.getAppWidgetIds(thisWidget);
        Intent updateIntent = new Intent(context, MedicineWidgetProvider.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra("MedWidgetUpdateIds", allWidgetIds);
        // Request code 0 with FLAG_ONE_SHOT: the pending intent fires once, and the next onUpdate
        // makes another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntent.FLAG_ONE_SHOT);
        // From Marshmallow on, setExactAndAllowWhileIdle is used so the alarm still fires while
        // the device idles in Doze; older versions use setExact.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarm.setExact(AlarmManager.RTC_WAKEUP, currentTime.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currentTime.getTimeInMillis(), pendingIntent);
        }
        for (int id : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.med_widget_layout);
            Intent widgetMedicineCreateIntent = new Intent(context, getClass());
            widgetMedicineCreateIntent.setAction("MedWidgetMedicineCreateAction");
            // Every widget shares the same create intent and request code 0; FLAG_UPDATE_CURRENT
            // reuses the one pending intent.
            PendingIntent widgetMedicineCreatePendingIntent = PendingIntent.getBroadcast(context, 0, widgetMedicineCreateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.addMedWidgetBtn, widgetMedicineCreatePendingIntent);
            Intent adapter = new Intent(context, MedWidgetService.class);
            adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            // Intent equality ignores extras, so the intent's own URI is set as its data. This
            // makes each widget id's adapter intent distinct; without it the system could serve
            // one list to all widgets.
            adapter.setData(Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME)));
            remoteViews.setRemoteAdapter(R.id.listViewWidget, adapter);
            // The empty view is shown whenever the list has no items.
            remoteViews.setEmptyView(R.id.listViewWidget, R.id.empty_view);
            Intent templateIntent = new Intent(context, MedicineWidgetProvider.class);
            PendingIntent templateClickIntent = PendingIntent.getBroadcast(context, 0, templateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Item clicks merge their fill-in intents into this template broadcast, so they reach
            // onReceive and are handled by their action.
            remoteViews.setPendingIntentTemplate(R.id.listViewWidget, templateClickIntent);
            appWidgetManager.updateAppWidget(id, remoteViews);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
