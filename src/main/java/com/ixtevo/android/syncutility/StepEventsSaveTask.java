/*
 * Parses the JSON events string in the background and merges each step event into the local
 * database with one record per profile and day. If no record exists, it inserts one. Otherwise it
 * updates the stored record, first taking the stored count, duration and metadata when the
 * incoming count is lower. The task returns true if at least one insert or update succeeds.
 */
package com.ixtevo.android.syncutility;

import android.content.Context;
import android.os.AsyncTask;

import app.util.CommonHelper;
import com.ixtevo.android.dal.DBHelperSteps;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.models.dalranex.StepInformation;

/**
 * Stores the step events of the given JSON in the local database.
 */
public final class StepEventsSaveTask extends AsyncTask {
    public final Context context;

    public StepEventsSaveTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only the first String is read, as the events JSON, so at least one must be passed.
        String[] params = (String[]) objects;
        DBHelperSteps dbHelperSteps = new DBHelperSteps(context);
        boolean isOKToSyncSteps = false;
        EventsLight stepEventsLight = EventsLight.fromJson(params[0]);
        if (stepEventsLight.getLightEventList() != null
                && stepEventsLight.getLightEventList().size() > 0) {
            for (int i = 0; i < stepEventsLight.getLightEventList().size(); i++) {
                StepInformation tempStepInformation = StepInformation.getStepInformationFromEventLight(
                        stepEventsLight.getLightEventList().get(i));
                // Looks up the stored record for the same profile and date-time; null means none
                // exists yet.
                StepInformation existingStepInformation = dbHelperSteps.getStepsByDate(
                        tempStepInformation.profileID, tempStepInformation.getDateTime());
                if (existingStepInformation == null) {
                    // A successful insert sets the result flag, like a successful update below.
                    if (dbHelperSteps.addSteps(tempStepInformation)) {
                        isOKToSyncSteps = true;
                    }
                } else {
                    // keep the higher step count already stored for that day
                    if (tempStepInformation.steps < existingStepInformation.steps) {
                        tempStepInformation.steps = existingStepInformation.steps;
                        tempStepInformation.setDuration(existingStepInformation.getDuration());
                        // Stored metadata is appended to the incoming list rather than replacing
                        // it.
                        tempStepInformation.addStepsMetaDataListToList(existingStepInformation.getStepMetaDataList());
                    }

                    // Any return other than -1L counts as success; the flag is never reset to
                    // false after a failure.
                    if (tempStepInformation.updateToDBByProfileIDAndDate(context) != -1L) {
                        isOKToSyncSteps = true;
                    }
                }
            }
        } else {
            CommonHelper.logDebug("SyncActivity", " no steps found or steps list is empty", "SyncActivity");
        }
        return isOKToSyncSteps;
    }
}
