/*
 * Runnable that hands the stored entity key and feelings collection to the corporate feed
 * adapter's updateFeelingsByLogId when run.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment;
import com.ixtevo.android.models.home.FeelingsCollection;

public final class CorporateFeedUpdater implements Runnable { private final CorporateCircleFeedFragment fragment;
    private final String entityKey;
    /**
     * Held by reference until run, so changes made to the collection in between reach the adapter.
     */
    private final FeelingsCollection collection;

public CorporateFeedUpdater(CorporateCircleFeedFragment corporateCircleFeedFragment, String entityKey, FeelingsCollection feelingsCollection) {
        fragment = corporateCircleFeedFragment;
        this.entityKey = entityKey;
        collection = feelingsCollection;
    }

@Override
public final void run() {
        fragment.adapter.updateFeelingsByLogId(entityKey, collection);
    }
}
