/*
 * Parses a JSON reply of events and stores each one, converted to a Weight, in the local store, in
 * list order and one at a time. run works only from the fields set at construction and starts no
 * thread, so the caller decides which thread it runs on.
 */
package generated.sync.core.handlers;

import android.content.Context;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.data.activities.WeightLocalDataSourceImpl;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.models.dalranex.Weight;

/**
 * Stores the events of a GetWeight response in the local Weight table. A row that is already there is
 * updated with the server's values instead.
 */
public final class WeightSyncTask implements Runnable {
    public final String responseJson;
    public final Context context;

    public WeightSyncTask(String responseJson, Context context) {
        this.responseJson = responseJson;
        this.context = context;
    }

    @Override
    public void run() {
        // A null parse result or a null event list ends run before the data source is created,
        // leaving the store untouched.
        EventsLight events = EventsLight.fromJson(responseJson);
        if (events == null || events.getLightEventList() == null) {
            return;
        }
        WeightLocalDataSourceImpl dataSource = new WeightLocalDataSourceImpl(context);
        for (EventLight event : events.getLightEventList()) {
            Weight item = BaseFragmentDagger_MembersInjector.toWeight(event);
            // Whatever exception insert throws is logged under SyncActivity and followed by an
            // update of the same item; an exception from update is not caught and ends the
            // remaining events.
            try {
                dataSource.insert(item);
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebugException("SyncActivity", e);
                dataSource.update(item);
            }
        }
    }
}
