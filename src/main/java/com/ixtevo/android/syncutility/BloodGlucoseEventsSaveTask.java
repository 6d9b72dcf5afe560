/*
 * Runs off the main thread, parses the JSON events string into light events, turns each event into
 * a BloodGlucoseInfo and inserts it through DBHelperBloodGlucose. The task returns a Boolean with
 * the result of the last insert only, or false when no events came in.
 */
package com.ixtevo.android.syncutility;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperBloodGlucose;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.models.dalranex.BloodGlucoseInfo;

/**
 * Stores the blood glucose events of the given JSON in the local database.
 */
public final class BloodGlucoseEventsSaveTask extends AsyncTask {
    public final Context context;

    public BloodGlucoseEventsSaveTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Callers must pass at least one String; only the first is read, as the events JSON.
        String[] params = (String[]) objects;
        DBHelperBloodGlucose dbHelperBloodGlucose = new DBHelperBloodGlucose(context);
        boolean isOKToSyncBloodGlucose = false;
        EventsLight bloodGlucoseEventsLight = EventsLight.fromJson(params[0]);
        // A null or empty list skips all inserts, so the task returns false.
        if (bloodGlucoseEventsLight.getLightEventList() != null
                && bloodGlucoseEventsLight.getLightEventList().size() > 0) {
            for (int i = 0; i < bloodGlucoseEventsLight.getLightEventList().size(); i++) {
                BloodGlucoseInfo tempBloodGlucoseInfo = BloodGlucoseInfo.getBloodGlucoseInfoFromEventLight(
                        bloodGlucoseEventsLight.getLightEventList().get(i));
                // The insert takes integers for the three flags, so true is stored as 1 and false
                // as 0.
                int tookOralMeds = tempBloodGlucoseInfo.isTookOralMeds ? 1 : 0;
                int tookInsulin = tempBloodGlucoseInfo.isTookInsulin ? 1 : 0;
                int exercised = tempBloodGlucoseInfo.isExercised ? 1 : 0;
                // The flag is overwritten on each pass: inserts that give true, false, true make
                // the task return true.
                isOKToSyncBloodGlucose = dbHelperBloodGlucose.addBloodGlucose(
                        tempBloodGlucoseInfo.bloodGlucoseID,
                        tempBloodGlucoseInfo.profileID,
                        tempBloodGlucoseInfo.measurement,
                        tempBloodGlucoseInfo.date,
                        tempBloodGlucoseInfo.time,
                        tempBloodGlucoseInfo.measurementContext,
                        tookOralMeds,
                        tookInsulin,
                        exercised,
                        tempBloodGlucoseInfo.amountOfCarbs,
                        tempBloodGlucoseInfo.notes,
                        tempBloodGlucoseInfo.source);
            }
        } else {
            BaseFragmentDagger_MembersInjector.logDebug("SyncActivity", "SyncActivity no BG found or BG list is empty");
        }
        return isOKToSyncBloodGlucose;
    }
}
