/*
 * Stores the outcome of a profiles fetch and then reloads fam data. When the resource holds at
 * least one Profile, each one becomes a FamProfile for famId, stored fam profiles of type 15 whose
 * fam id is not among them are deleted, and a sync starts. In every case FamDataLoader then runs
 * on the main thread with the refresh flag and the same result. If the database cannot be opened,
 * only the delete is skipped.
 */
package app.fam.repo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.ddl.DBCommon;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.Profiles;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.PublicCircleHelper;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SaveProfilesToDbTask implements Runnable {
    private final FnfRepository repository;
    private final Resource resource;
    private final String famId;
    private final boolean refresh;
    private final MediatorLiveData result;

    public SaveProfilesToDbTask(FnfRepository repository, Resource resource, String famId, boolean refresh, MediatorLiveData result) {
        this.repository = repository;
        this.resource = resource;
        this.famId = famId;
        this.refresh = refresh;
        this.result = result;
    }

    public final void run() {
        FnfRepository repository = this.repository;
        Resource resource = this.resource;
        String famId = this.famId;
        boolean refresh = this.refresh;
        MediatorLiveData result = this.result;
        Objects.requireNonNull(repository);
        // Null data, a null list and an empty list all go straight to the reload at the end.
        if (resource.data != null && ((Profiles) resource.data).getProfileList() != null
                && ((Profiles) resource.data).getProfileList().size() > 0) {
            Context context = repository.getContext();
            List<Profile> profiles = ((Profiles) resource.data).getProfileList();
            SQLiteOpenHelper dbHelper = DBCommon.getDbHelper(context);
            ArrayList<FamProfile> famProfiles = new ArrayList();
            Iterator<Profile> profileIterator = profiles.iterator();
            while (profileIterator.hasNext()) {
                Profile profile = profileIterator.next();
                famProfiles.add(PublicCircleHelper.toFamProfile(context, famId, profile));
            }
            SQLiteDatabase db = null;
            // Records whether getWritableDatabase succeeded; on failure the exception is logged
            // and the delete is skipped, but the sync still starts.
            boolean opened = true;
            try {
                db = dbHelper.getWritableDatabase();
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", e);
                opened = false;
            }
            if (opened) {
                // Remove stored FamType 15 profiles that are no longer in the received list
                StringBuilder placeholders = new StringBuilder();
                Object[] famIds = new Object[famProfiles.size()];
                try {
                    // One ? is built per profile so that each fam id is passed as a bound
                    // argument. For three profiles the clause is IN (?,?,?), and famIds holds the
                    // three ids as strings. The list is never empty here, because the outer check
                    // already saw at least one profile.
                    if (famProfiles.size() > 0) {
                        placeholders = new StringBuilder("?");
                        famIds[0] = String.valueOf(famProfiles.get(0).getFamID());
                        for (int count = 1; count < famProfiles.size(); count++) {
                            placeholders.append(",");
                            placeholders.append("?");
                            famIds[count] = String.valueOf(famProfiles.get(count).getFamID());
                        }
                    }
                    db.execSQL("DELETE FROM FamProfile " +
                            "WHERE FamType=15 AND FamID NOT IN (" + placeholders.toString() + ") ", famIds);
                } catch (Exception e) {
                    BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", e);
                }
            }
            SyncManager.getInstance(context).startSync();
        }
        // This runs whether or not anything was saved, so the caller's result reaches
        // FamDataLoader in every case.
        repository.getExecutors().mainThread.execute(new FamDataLoader(repository, refresh, famId, result));
    }
}
