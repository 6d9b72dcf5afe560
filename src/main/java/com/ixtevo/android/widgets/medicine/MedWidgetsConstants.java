/*
 * Holds the widget's click handling and its refresh trigger. handleAction dispatches on the action
 * strings set in MedListProvider.getViewAt: a dose tap opens the multiple-medication details
 * screen for that single dose and its time-of-day period, and a profile tap opens either the
 * signed-in user's own profile screen or the account screen of another profile. updateWidgets
 * finds every placed MedicineWidgetProvider widget and broadcasts an update to that provider.
 */
package com.ixtevo.android.widgets.medicine;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ixtevo.android.controlers.home.AccountInfoActivity;
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.controlers.mycircle.MyProfileActivity;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.MedUtils;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * MedWidgetsConstants class.
 * This is used to hold some common functions related to Medicine Widget.
 */
public class MedWidgetsConstants {

    /**
     * This is used to handle all click event from different components of medicine widget.
     *
     * @param context - Context
     * @param intent  - Intent
     */
    public static void handleAction(Context context, Intent intent) {
        // Intents without an action, and actions other than the two below such as the take-button
        // action, do nothing here.
        if (intent.getAction() != null) {
            if (intent.getAction().equals("MedWidgetMedicineSelectAction")) {

                // The extra is cast straight back to the MedicationDataModel put in by getViewAt.
                MedicationDataModel medicationData = (MedicationDataModel) intent.getExtras().get("MedWidgetMedicineSelected");

                if (medicationData != null) {
                    // The period stays 0 when the dose has no schedule detail; otherwise MedUtils
                    // derives it from the scheduled time parsed from "hh:mm a" text.
                    int currentGroup = 0;
                    if (medicationData.selectedDetail != null) {

                        Date date = DateUtils.parseLocalized(medicationData.selectedDetail.scheduledTimes, "Default_hh:mm a");
                        currentGroup = MedUtils.getTimeOfDayPeriod(date);
                    }
                    ArrayList<MedicationDataModel> list = CommonHelper.createSingletonMedicationList(medicationData);

                    String todayDate = DateUtils.formatLocalized(Calendar.getInstance().getTime(), "Default_yyyy-MM-dd");
                    //Start Activity
                    Intent timeIntent = MedicationDetailsMultipleActivity.newPeriodIntent(context, list, currentGroup,
                            MedUtils.getTimeOfDayLabel(context, currentGroup), todayDate, false, 0, false);
                    // Starting an activity from a non-activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    timeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(timeIntent);
                }
            } else if (intent.getAction().equals("MedWidgetProfileSelectAction")) {
                Profile profile = (Profile) intent.getExtras().get("MedWidgetProfileSelected");

                if (profile != null) {
                    // A match with the signed-in profile id opens the user's own profile; any
                    // other id is opened as a sub-profile by id.
                    if (CommonHelper.getCurrentProfileId(context).equals(profile.getProfileID())) {
                        Intent myprofileIntent = new Intent(context, MyProfileActivity.class);
                        myprofileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(myprofileIntent);
                    } else {
                        //it is the sub profile
                        Intent accountInfoIntent = new Intent(context, AccountInfoActivity.class);
                        accountInfoIntent.putExtra("ProfileToView", profile.getProfileID());
                        accountInfoIntent.putExtra("FromLeftPanel", false);
                        accountInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(accountInfoIntent);
                    }
                }
            }
        }
    }

    /**
     * This updates all medicine widget on the home screen.
     *
     * @param context - Context
     */
    public static void updateWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Ids of every placed widget of this provider; the array is empty when none is placed.
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, MedicineWidgetProvider.class));
        Intent update = new Intent(context, MedicineWidgetProvider.class);
        update.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        // The ids travel under the key "MedWidgetUpdateIds", not
        // AppWidgetManager.EXTRA_APPWIDGET_IDS, so the receiving provider has to read them from
        // that key.
        update.putExtra("MedWidgetUpdateIds", ids);
        context.sendBroadcast(update);
    }

}
