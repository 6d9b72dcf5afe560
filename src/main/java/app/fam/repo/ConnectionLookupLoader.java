/*
 * Reads every stored connection of one phone contact, joined to the fam profile that matches it by
 * FamPhone, FamEmail or FamFBID according to ContactType 4, 1 or 2. A non-empty result goes to
 * ConnectionLookupPoster on the compute executor. Rows whose joined fam has status 3 are left out,
 * and rows with no matching fam are kept with a null status. Nothing is queued when the database
 * fails to open, when the query fails before any row is read, or when no row matches, so observers
 * of liveData then get no new value.
 */
package app.fam.repo;

import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperProfileConnection;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.managers.AppExecutors;

import java.util.ArrayList;

public final class ConnectionLookupLoader implements Runnable {
    public final FnfRepository repository;
    public final String contactId;
    public final MutableLiveData<ArrayList<ProfileConnection>> liveData;

    @Override
    public final void run() {
        DBHelperProfileConnection connectionHelper = repository.getProfileConnectionHelper();
        ArrayList<ProfileConnection> connections = new ArrayList<>();
        // When openDatabase returns false the query is skipped, connections stays empty and
        // nothing is posted.
        if (connectionHelper.openDatabase("readableDB")) {
            Cursor cursor = null;
            try {
                // The contact id is bound as a query argument. DISTINCT merges rows that come out
                // identical across all selected columns.
                cursor = connectionHelper.database.rawQuery("Select distinct pc.* , fp.status, fp.famid from ProfileConnection pc left outer join FamProfile fp on ((fp.FamPhone=pc.ContactNotHashed and pc.ContactType=4) OR (fp.FamEmail=pc.ContactNotHashed and pc.ContactType=1) OR (fp.FamFBID=pc.ContactNotHashed and pc.ContactType=2)) WHERE (PhoneContactID=?) AND (fp.status NOT IN (3) OR fp.status is null)",
                        new String[]{contactId});
                // On a fresh cursor, moveToNext moves to the first row, so false here means an
                // empty result and the loop is skipped.
                if (cursor != null && cursor.moveToNext()) {
                    do {
                        ProfileConnection connection = connectionHelper.readConnection(cursor);
                        // Columns 10 and 11 hold the joined fam status and fam id
                        connection.setFamStatus(cursor.getInt(10));
                        connection.setFamID(cursor.getString(11));
                        connections.add(connection);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // Any failure while reading is only logged, and the rows read before it stay in
                // connections and are still delivered.
                BaseFragmentDagger_MembersInjector.logError(connectionHelper.tag, e);
            } finally {
                // Closing in finally releases the cursor whether reading finished or threw.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        // For example, a contact with two matching rows yields a two-element list and one poster
        // task, while zero rows yields no task.
        if (!connections.isEmpty()) {
            AppExecutors.getInstance().computeExecutor.execute(new ConnectionLookupPoster(connections, contactId, liveData));
        }
    }

    public ConnectionLookupLoader(
            FnfRepository repository,
            String contactId,
            MutableLiveData<ArrayList<ProfileConnection>> liveData
    ) {
        this.repository = repository;
        this.contactId = contactId;
        this.liveData = liveData;
    }
}
