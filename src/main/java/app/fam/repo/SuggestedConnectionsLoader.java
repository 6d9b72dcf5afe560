/*
 * Collects suggestions for a fam. It reads the fam profiles that have a contact module. It also
 * reads up to 20 phone contacts, none of whose connections match a fam with status 1 or 3, ranked
 * by ContactInCC and then TimesContacted, highest first. Both lists go to ConnectionPhotoResolver
 * on the compute executor. A failed open or query only leaves the connection list empty, and the
 * resolver is queued even then, so observers still get a Pair with the fam profiles.
 */
package app.fam.repo;

import android.database.Cursor;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.dal.DBHelperProfileConnection;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;

import java.util.ArrayList;

public final class SuggestedConnectionsLoader implements Runnable {
    public final FnfRepository repository;
    public final String famId;
    public final MutableLiveData<Pair<ArrayList<FamProfile>, ArrayList<ProfileConnection>>> liveData;

    @Override
    public final void run() {
        DBHelperFam famHelper = repository.getFamHelper();
        Cursor cursor = null;
        // Fam profiles are read before the connection database block, so they are passed on even
        // when that block fails.
        ArrayList<FamProfile> famProfiles = famHelper.getProfilesWithContactModule(famId, null);
        DBHelperProfileConnection connectionHelper = repository.getProfileConnectionHelper();
        ArrayList<ProfileConnection> connections = new ArrayList<>();
        if (connectionHelper.openDatabase("readableDB")) {
            try {
                // The subquery lists every contact that has some connection matched to a fam of
                // status 1 or 3, and the outer query drops those contacts entirely. group by
                // PhoneContactID keeps one row per contact, so a contact with both a phone and an
                // email connection counts once toward the limit of 20.
                String query = new StringBuilder()
                        .append("Select  distinct pcAll.*, fpAll.Status , fpAll.famid \nfrom ProfileConnection pcAll left outer join FamProfile fpAll\non \n(\n(fpAll.FamPhone=pcAll.ContactNotHashed and pcAll.ContactType=4) OR \n(fpAll.FamEmail=pcAll.ContactNotHashed and pcAll.ContactType=1) OR \n(fpAll.FamFBID=pcAll.ContactNotHashed and pcAll.ContactType=2)\n)\nWHERE pcAll.PhoneContactID not in (\nSelect  distinct pc.PhoneContactID\nfrom ProfileConnection pc left outer join FamProfile fp\non \n(\n(fp.FamPhone=pc.ContactNotHashed and pc.ContactType=4) OR \n(fp.FamEmail=pc.ContactNotHashed and pc.ContactType=1) OR \n(fp.FamFBID=pc.ContactNotHashed and pc.ContactType=2)\n)\nWHERE fp.status IN (3,1)\n\n)\n\ngroup by PhoneContactID\n\nORDER BY ContactInCC DESC , TimesContacted DESC ")
                        .append(" LIMIT 20").toString();
                // The query is fixed text with no bound arguments, and famId affects only the fam
                // profile list.
                cursor = connectionHelper.database.rawQuery(query, null);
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
                // A failure is only logged, and rows read before it are still passed on.
                BaseFragmentDagger_MembersInjector.logError(connectionHelper.tag, e);
            } finally {
                // Closing in finally releases the cursor whether reading finished or threw.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        // For example, with 3 fam profiles and a failed query, the resolver still posts a Pair of
        // those 3 profiles and an empty connection list.
        repository.getAppExecutors().computeExecutor.execute(new ConnectionPhotoResolver(repository, connections, liveData, famProfiles));
    }

    public SuggestedConnectionsLoader(
            FnfRepository repository,
            String famId,
            MutableLiveData<Pair<ArrayList<FamProfile>, ArrayList<ProfileConnection>>> liveData
    ) {
        this.repository = repository;
        this.famId = famId;
        this.liveData = liveData;
    }
}
