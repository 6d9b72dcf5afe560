/*
 * Public groups listener that holds the DBHelperFam passed to its constructor and declares no
 * methods of its own.
 */
package app.feed.callbacks;

import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.utilities.PublicCircleHelper;

public final class PublicGroupsDbListener implements PublicCircleHelper.PublicGroupsListener {

    public final DBHelperFam dbHelper;

    // Constructor
    public PublicGroupsDbListener(final DBHelperFam dbHelperFam) {
        this.dbHelper = dbHelperFam;
    }
}
