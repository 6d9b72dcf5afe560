/*
 * Turns a feed resource into a new LiveData holding a resource whose data is a flat ArrayList of
 * feed items. A null FeedContents or a null inner list yields an empty list instead of null.
 */
package app.fam.repo;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.home.FeedContents;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.ArrayList;

public final class FeedContentListMapper implements Function {

    /**
     * The mapper keeps no state, so one shared instance serves every caller.
     */
    public static final FeedContentListMapper instance = new FeedContentListMapper();

    @Override
    public Object apply(Object input) {
        Resource resource = (Resource) input;
        ArrayList list = new ArrayList();
        FeedContents contents = (FeedContents) resource.data;
        if (contents != null && contents.getFeedContentList() != null) {
            list.addAll(contents.getFeedContentList());
        }
        MediatorLiveData liveData = new MediatorLiveData();
        // postValue defers delivery to the main thread, so the returned live data holds no value
        // until that dispatch runs.
        liveData.postValue(new Resource(resource, list));
        return liveData;
    }
}
