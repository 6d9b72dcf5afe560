/*
 * Turns a list of ProfileConnection objects into one AddCircleAdapter.CircleItemSection and posts
 * it to a LiveData, so it can run as a Runnable on a background thread. run copies each
 * connection's fields into a new CircleItem. It picks a section status from the first item's
 * contact type, then scans the items for a selected flag and for the first non-blank display name.
 * Finally it initialises the section, lets the Companion update its status, and posts it with
 * postValue.
 */
package app.fam.repo;

import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;

public final class BuildCircleSectionTask implements Runnable {
    private final ArrayList connections;
    private final String title;
    private final MutableLiveData liveData;

    public BuildCircleSectionTask(ArrayList connections, String title, MutableLiveData liveData) {
        this.connections = connections;
        this.title = title;
        this.liveData = liveData;
    }

    @Override
    public final void run() {
        ArrayList connections = this.connections;
        String title = this.title;
        MutableLiveData liveData = this.liveData;
        ArrayList<AddCircleAdapter.CircleItem> list = new ArrayList<>();
        int i = 0;
        for (int index = 0; index < connections.size(); ++index) {
            AddCircleAdapter.CircleItem option = new AddCircleAdapter.CircleItem();
            ProfileConnection connection = (ProfileConnection) connections.get(index);
            option.populate(connection.isContactInCC(),
                    connection.getName(),
                    connection.getContact(),
                    connection.getPhotoUriPath(),
                    connection.getContactType(),
                    connection.getFamStatus(),
                    false,
                    connection.getFamID(),
                    connection.getProfileID(),
                    connection.getPhoneContactID());
            list.add(option);
        }
        // Section type follows the contact type of the first item: 4 and 1 give 4, anything else gives 2
        int status = 4;
        // At least one connection is required: with an empty list, get(0) throws
        // IndexOutOfBoundsException and nothing is posted.
        if (list.get(0).getContactType() != 4 &&
                list.get(0).getContactType() != 1) {
            status = 2;
        }
        boolean selected = false;
        String displayName = null;
        // A single pass sets selected if any item is selected and keeps the first display name
        // that is not null or blank; for example, names null, "" and "X" give "X".
        for (; i < list.size(); ++i) {
            AddCircleAdapter.CircleItem item = list.get(i);
            if (item.getSelected()) {
                selected = true;
            }
            if (UtilCommon.isNullOrBlank(displayName)) {
                displayName = item.getDisplayName();
            }
        }
        AddCircleAdapter.CircleItemSection section = new AddCircleAdapter.CircleItemSection();
        section.initItems(status, title, selected, displayName, list);
        AddCircleAdapter.CircleItemSection.Companion.updateStatus(section);
        // postValue lets this run off the main thread. Observers receive the section later on the
        // main thread, and only the latest value if several are posted before then.
        liveData.postValue(section);
    }
}
