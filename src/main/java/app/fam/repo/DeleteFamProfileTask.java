/*
 * Removes one membership from the local database: the FamProfile row and the related
 * FamProfileModule rows, both matched by the pair of ids. Afterwards it hands the given resource
 * to the live data on the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

public final class DeleteFamProfileTask implements Runnable {

    public final FnfRepository repository;
    public final String profileId;
    public final String famId;
    public final MediatorLiveData liveData;
    public final Resource resource;

    public DeleteFamProfileTask(FnfRepository repository, String profileId, String famId,
                                MediatorLiveData liveData, Resource resource) {
        this.repository = repository;
        this.profileId = profileId;
        this.famId = famId;
        this.liveData = liveData;
        this.resource = resource;
    }

    @Override
    public void run() {
        FnfRepository repo = repository;
        String pid = profileId;
        String fid = famId;
        MediatorLiveData target = liveData;
        Resource result = resource;

        DBHelperFam dbHelper = repo.getFamDbHelper();
        // If the writable database cannot be opened, both deletes are skipped and the result is
        // still posted unchanged.
        if (dbHelper.openDatabase("writableDb")) {
            try {
                String[] whereArgs = new String[]{pid, fid};
                // Filtering on both ids means other memberships of the same profile, or other
                // profiles of the same fam, stay in place.
                dbHelper.database.delete("FamProfile", "ProfileID=? AND FamID=?", whereArgs);

                whereArgs = new String[]{fid, pid};
                dbHelper.database.delete("FamProfileModule", "FamProfileID=? AND FamID=?", whereArgs);
            } catch (Exception ex) {
                BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
            }
        }
        // The result is posted whether or not the deletes ran, and setValue requires the main
        // thread, hence the hop.
        repo.getExecutors().mainThread.execute(() -> target.setValue(result));
    }
}
