/*
 * Builds the display model for three medication notices: a refill reminder, a scheduled-dose
 * alarm, and an in-app missed-dose notice about a circle member. Each setter fills title, subtitle
 * and the highlighted/not_highlighted pair from string resources. The refill and alarm setters
 * also look up the owning profile through DBHelperLogin to get a photo path. The missed-dose
 * setter takes the photo from the FamProfile instead. getJSon and setJson carry the whole object,
 * including the medication list, through JSON with the same 989 Gson setting.
 */
package com.ixtevo.android.models.notification;

import android.content.Context;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

import java.util.ArrayList;

public class NotificationMedication {
    public String  notificationTitle;
    public String  notificationSubtitle;
    public String  imagePath;
    public ArrayList<MedicationDataModel> medicationDataModelList;
    public FamProfile famProfile;

    public String  highlighted;
    public String not_highlighted;

    public String dateScheduled;

    public String existingTimeLineLogID;

    private static final String TAG = NotificationMedication.class.getSimpleName();

    public NotificationMedication() {
        super();
    }

    public String getJSon() {

        return new CustomGsonBuilder().createGson(989).toJson(this);
    }

    /**
     * Only the first list entry's medication.userID is used for the profile lookup, so the photo
     * reflects that user even if later entries belong to others.
     */
    public void setRefillNotificationMedication(Context context, ArrayList< MedicationDataModel > medicationDataModelList, String dateScheduled) {

        Profile profile = null;

        this.notificationTitle = context.getString(R.string.str_med_refill_noti_title);
        this.notificationSubtitle = context.getString(R.string.str_med_refill_noti_subtitle);
        this.highlighted = context.getString(R.string.str_med_refill_noti_title);
        // not_highlighted is the refill sub-text formatted with the highlighted title string as
        // its argument.
        this.not_highlighted = context.getString(R.string.str_med_refill_noti_sub, this.highlighted);

        this.dateScheduled = dateScheduled;

        DBHelperLogin dbHelperLogin = new DBHelperLogin(context);

        // An empty or null list, or a failed lookup, throws inside this try. The exception is
        // printed and profile stays null, so imagePath keeps whatever value it had before.
        try {
            profile = dbHelperLogin.findProfile(medicationDataModelList.get(0).medication.userID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (profile != null) {
            this.imagePath = profile.getProfilePhoto();
        }

        // The list is stored even when the profile lookup failed.
        this.medicationDataModelList = medicationDataModelList;
    }

    public void setAlarmNotificationMedication(Context context, ArrayList< MedicationDataModel > medicationDataModelList, String dateScheduled) {

        Profile profile = null;

        this.notificationTitle = context.getString(R.string.str_med_noti_title);
        this.notificationSubtitle = context.getString(R.string.str_med_noti_subtitle);
        // Unlike the refill case, the highlighted part here is the subtitle text, and
        // not_highlighted is empty.
        this.highlighted = context.getString(R.string.str_med_noti_subtitle);
        this.not_highlighted = "";

        this.dateScheduled = dateScheduled;

        DBHelperLogin dbHelperLogin = new DBHelperLogin(context);

        // Same lookup as the refill case, but a failure is logged as a warning instead of printed.
        try {
            profile = dbHelperLogin.findProfile(medicationDataModelList.get(0).medication.userID);
        } catch (Exception e) {
            BaseFragmentDagger_MembersInjector.logWarnException(TAG, e);
        }

        if (profile != null) {
            this.imagePath = profile.getProfilePhoto();
        }

        this.medicationDataModelList = medicationDataModelList;
    }

    public void setInAppMissedMedNotification(Context context, FamProfile famProfile, String existingTimeLineLogID) {

        this.famProfile = famProfile;
        this.existingTimeLineLogID = existingTimeLineLogID;

        this.notificationTitle = context.getString(R.string.str_med_take_missed);

        // A null famProfile falls back to the generic fam string, which then feeds subtitle,
        // highlighted and not_highlighted alike.
        String famName = famProfile == null ? context.getString(R.string.fam) : famProfile.getAvailableFamName(context);
        this.notificationSubtitle = context.getString(R.string.str_med_take_missed_str, famName);

        // With no famProfile, imagePath is left unchanged.
        if (famProfile != null) {
            this.imagePath = famProfile.getFamPhoto();
        }

        this.highlighted = famName;
        this.not_highlighted = context.getString(R.string.str_med_take_missed_str, famName);
    }

    public void setJSon(String jsonParam) {
        setJson(String.valueOf(jsonParam));
    }

    public void setJson(String json) {

        NotificationMedication tempObject;

        tempObject = (NotificationMedication) CommonHelper.getObjectFromGson(989, json, NotificationMedication.class);

        // Only a non-null parse result overwrites the fields; otherwise the current state stays.
        if (tempObject != null) {
            this.notificationTitle = tempObject.notificationTitle;
            this.notificationSubtitle = tempObject.notificationSubtitle;
            this.imagePath = tempObject.imagePath;
            this.medicationDataModelList = tempObject.medicationDataModelList;
            this.famProfile = tempObject.famProfile;
            this.highlighted = tempObject.highlighted;
            this.not_highlighted = tempObject.not_highlighted;
            this.dateScheduled = tempObject.dateScheduled;
            this.existingTimeLineLogID = tempObject.existingTimeLineLogID;
        }
    }

}
