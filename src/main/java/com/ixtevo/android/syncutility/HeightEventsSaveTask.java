/*
 * Parses the JSON events string in the background, turns each light event into a HeightDataModel
 * and inserts it through DBHelperHeight. Unlike the other save tasks here, the result is the AND
 * of all insert results, and false when no events came in.
 */
package com.ixtevo.android.syncutility;

import android.content.Context;
import android.os.AsyncTask;

import app.util.CommonHelper;
import com.ixtevo.android.dal.DBHelperHeight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.models.dalranex.HeightDataModel;

/**
 * Stores the height events of the given JSON in the local database.
 */
public final class HeightEventsSaveTask extends AsyncTask {
    public final Context context;

    public HeightEventsSaveTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only the first String is read, as the events JSON, so callers must pass at least one.
        String[] params = (String[]) objects;
        DBHelperHeight dbHelperHeight = new DBHelperHeight(context);
        boolean isOKToSyncHeight = false;
        EventsLight heightEventsLight = EventsLight.fromJson(params[0]);
        if (heightEventsLight.getLightEventList() != null
                && heightEventsLight.getLightEventList().size() > 0) {
            for (int i = 0; i < heightEventsLight.getLightEventList().size(); i++) {
                HeightDataModel tempHeightDataModel = HeightDataModel.getHeightDataModelFromEventLight(
                        heightEventsLight.getLightEventList().get(i));
                // Every event is inserted, and the result is true only if every insert succeeds.
                boolean isAdded = dbHelperHeight.addHeight(
                        tempHeightDataModel.id,
                        tempHeightDataModel.userId,
                        tempHeightDataModel.height,
                        tempHeightDataModel.date,
                        tempHeightDataModel.time,
                        null);
                // The first event sets the flag directly and later ones can only clear it: inserts
                // true, false, true give true, false, then (false) and true, which is false.
                isOKToSyncHeight = (i == 0 || isOKToSyncHeight) && isAdded;
            }
        } else {
            // Reached when the list is null or empty, so the task returns false.
            CommonHelper.logDebug("SyncActivity", " no height found or Height list is empty", "SyncActivity");
        }
        return isOKToSyncHeight;
    }
}
