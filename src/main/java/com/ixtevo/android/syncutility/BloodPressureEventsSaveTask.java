/*
 * Parses the JSON events string in the background, turns each light event into a BloodPressureInfo
 * and inserts it through DBHelperBloodPressure, logging each event's date and time. The returned
 * Boolean holds only the last insert's result, or false when the list is null or empty.
 */
package com.ixtevo.android.syncutility;

import android.content.Context;
import android.os.AsyncTask;

import app.util.CommonHelper;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperBloodPressure;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.models.dalranex.BloodPressureInfo;

/**
 * Stores the blood pressure events of the given JSON in the local database.
 */
public final class BloodPressureEventsSaveTask extends AsyncTask {
    public final Context context;

    public BloodPressureEventsSaveTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only the first String is read, so at least one must be passed; a non-String argument
        // fails this cast.
        String[] params = (String[]) objects;
        DBHelperBloodPressure dbHelperBloodPressure = new DBHelperBloodPressure(context);
        boolean isOKToSyncBloodPressure = false;
        EventsLight bloodPressureEventsLight = EventsLight.fromJson(params[0]);
        if (bloodPressureEventsLight.getLightEventList() != null
                && bloodPressureEventsLight.getLightEventList().size() > 0) {
            for (int i = 0; i < bloodPressureEventsLight.getLightEventList().size(); i++) {
                BloodPressureInfo tempBloodPressureInfo = BloodPressureInfo.getBloodPressureInfoFromEventLight(
                        bloodPressureEventsLight.getLightEventList().get(i));
                // Only the id, user, the three readings, date and time come from the event; the
                // five other arguments are passed as null.
                isOKToSyncBloodPressure = dbHelperBloodPressure.addBloodPressure(
                        tempBloodPressureInfo.id,
                        tempBloodPressureInfo.userID,
                        tempBloodPressureInfo.systolic,
                        tempBloodPressureInfo.diastolic,
                        tempBloodPressureInfo.pulse,
                        null,
                        tempBloodPressureInfo.date,
                        tempBloodPressureInfo.time,
                        null,
                        null,
                        null,
                        null);
                // Writes "date, time" under the tag "dt" for each event, after its insert.
                BaseFragmentDagger_MembersInjector.logDebug("dt", CommonHelper.startBuilderWithString("")
                        .append(tempBloodPressureInfo.date).append(", ").append(tempBloodPressureInfo.time).toString());
            }
        } else {
            BaseFragmentDagger_MembersInjector.logDebug("SyncActivity", "SyncActivity no BP found or BP list is empty");
        }
        // With events whose inserts give false then true, this returns true, because each pass
        // replaces the flag.
        return isOKToSyncBloodPressure;
    }
}
