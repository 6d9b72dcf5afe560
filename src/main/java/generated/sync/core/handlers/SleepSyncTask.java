/*
 * Parses a JSON reply of events and stores each one, converted to a Sleep, in the local store, in
 * list order and one event at a time. run uses only the fields set at construction and starts no
 * thread, so it runs on whichever thread the caller uses.
 */
package generated.sync.core.handlers;

import android.content.Context;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.data.activities.SleepLocalDataSourceImpl;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.models.dalranex.Sleep;

/**
 * Stores the events of a GetAllSleep response in the local Sleep table. A row that is already there is
 * updated with the server's values instead.
 */
public final class SleepSyncTask implements Runnable {
    public final String responseJson;
    public final Context context;

    public SleepSyncTask(String responseJson, Context context) {
        this.responseJson = responseJson;
        this.context = context;
    }

    @Override
    public void run() {
        // When parsing gives null or the event list is missing, run returns before any data source
        // is opened and writes nothing.
        EventsLight events = EventsLight.fromJson(responseJson);
        if (events == null || events.getLightEventList() == null) {
            return;
        }
        SleepLocalDataSourceImpl dataSource = new SleepLocalDataSourceImpl(context);
        for (EventLight event : events.getLightEventList()) {
            Sleep item = BaseFragmentDagger_MembersInjector.toSleep(event);
            // Any exception thrown by insert, whatever its cause, is logged under SyncActivity and
            // followed by an update of the same item; an exception from update is not caught and
            // stops the loop.
            try {
                dataSource.insert(item);
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebugException("SyncActivity", e);
                dataSource.update(item);
            }
        }
    }
}
