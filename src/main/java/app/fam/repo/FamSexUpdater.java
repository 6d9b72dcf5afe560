/*
 * Applies a successful profile update to the local database. It copies the sex from the returned
 * profile into famProfile and writes it to the FamProfile row for the profile and fam pair. It
 * then stores the profile's modules, passes 3 to updateFamAccess and publishes famProfile through
 * FamProfileResourcePoster on the main thread. FamProfileUpdateObserver queues it on the disk I/O
 * executor, and resource.data must be non-null.
 */
package app.fam.repo;

import android.content.ContentValues;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

public final class FamSexUpdater implements Runnable {
    public final FnfRepository repository;
    public final FamProfile famProfile;
    public final com.ixtevo.android.utilities.volley.Resource<FamProfile> resource;
    public final MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData;

    @Override
    public final void run() {
        famProfile.setSex(resource.data.getSex());
        DBHelperFam famHelper = repository.getFamHelper();
        String profileID = famProfile.getProfileID();
        String famID = famProfile.getFamID();
        int sex = famProfile.getSex();
        // If the database cannot be opened, the row update is skipped, but the module insert,
        // access update and posting below still run.
        if (famHelper.openDatabase("writableDb")) {
            try {
                ContentValues values = new ContentValues();
                // A sex of 0 is not written. For example, sex 2 puts Gender=2, while sex 0 leaves
                // values empty, so SQLiteDatabase.update throws IllegalArgumentException and the
                // catch below only logs it.
                if (sex != 0) {
                    values.put("Gender", Integer.valueOf(sex));
                }
                // Both ids are bound in the where clause, so only the row for this pair changes,
                // and a missing row leaves the table as it was.
                famHelper.database.update("FamProfile", values, "ProfileID=? AND FamID=?", new String[]{profileID, famID});
            } catch (Exception e) {
                BaseFragmentDagger_MembersInjector.logError("DBHelperFam", e);
            }
        }
        repository.getFamHelper().insertProfileModules(famProfile.getProfileID(), famProfile.getFamID(), famProfile.getFamModules(), 2);
        repository.getFamHelper().updateFamAccess(famProfile.getProfileID(), famProfile.getFamID(), 3);
        // Posting comes last, after every local write has been attempted.
        repository.getAppExecutors().mainThread.execute(new FamProfileResourcePoster(liveData, famProfile));
    }

    public FamSexUpdater(
            FnfRepository repository,
            FamProfile famProfile,
            com.ixtevo.android.utilities.volley.Resource<FamProfile> resource,
            MediatorLiveData<com.ixtevo.android.utilities.volley.Resource<FamProfile>> liveData
    ) {
        this.repository = repository;
        this.famProfile = famProfile;
        this.resource = resource;
        this.liveData = liveData;
    }
}
