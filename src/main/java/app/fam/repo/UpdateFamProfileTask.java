/*
 * Applies the edited fields of a fam profile to its stored row, then re-reads that row and
 * delivers it on the main thread through SetFamProfileSuccessTask. Only non-blank name, photo,
 * photo id, phone and email replace stored values, while AboutMe is always written. The update is
 * keyed by the ids inside the profile, but the re-read uses the separately passed profileId and
 * famId, so both pairs should name the same row.
 */
package app.fam.repo;

import android.content.ContentValues;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.Objects;

public final class UpdateFamProfileTask implements Runnable {

    public final FnfRepository repository;
    public final FamProfile profile;
    public final String profileId;
    public final String famId;
    public final MediatorLiveData liveData;

    public UpdateFamProfileTask(FnfRepository repository, FamProfile profile, String profileId, String famId,
                                MediatorLiveData liveData) {
        this.repository = repository;
        this.profile = profile;
        this.profileId = profileId;
        this.famId = famId;
        this.liveData = liveData;
    }

    @Override
    public void run() {
        FnfRepository repo = repository;
        FamProfile incoming = profile;
        String pid = profileId;
        String fid = famId;
        MediatorLiveData target = liveData;

        DBHelperFam dbHelper = repo.getFamDbHelper();
        FamProfile profile = incoming;
        Objects.requireNonNull(dbHelper);
        // Both ids are checked before the database is opened, so an incomplete profile never opens
        // it. If any check fails, the update is skipped, but the re-read and post still run and
        // deliver whatever row is already stored.
        if (!UtilCommon.isNullOrBlank(profile.getProfileID()) && !UtilCommon.isNullOrBlank(profile.getFamID())
                && dbHelper.openDatabase("writableDb")) {
            try {
                ContentValues values = new ContentValues();
                // Blank fields are left out of ContentValues, so they keep their stored values
                // instead of being cleared; for example, a profile carrying only a new phone
                // changes just FamPhone and AboutMe.
                if (!UtilCommon.isNullOrBlank(profile.getFamName())) {
                    values.put("FamName", profile.getFamName());
                }
                if (!UtilCommon.isNullOrBlank(profile.getFamPhoto())) {
                    values.put("FamPhoto", profile.getFamPhoto());
                }
                if (!UtilCommon.isNullOrBlank(profile.getFamPhotoID())) {
                    values.put("FamPhotoId", profile.getFamPhotoID());
                }
                if (!UtilCommon.isNullOrBlank(profile.getFamPhone())) {
                    values.put("FamPhone", profile.getFamPhone());
                }
                if (!UtilCommon.isNullOrBlank(profile.getFamEmail())) {
                    values.put("FamEmail", profile.getFamEmail());
                }
                // AboutMe is put even when null or blank, so an empty value clears the stored
                // text.
                values.put("AboutMe", profile.getAboutMe());
                String[] whereArgs = new String[]{profile.getProfileID(), profile.getFamID()};
                // If no row matches, the update changes nothing and no row is inserted.
                dbHelper.database.update("FamProfile", values, "ProfileID=? AND FamID=?", whereArgs);
            } catch (Exception ex) {
                // A failed update is only logged; the re-read below still runs and returns the
                // unchanged row.
                BaseFragmentDagger_MembersInjector.logDebugException("DBHelperFam", ex);
            }
        }

        // The row is re-read after the write so the posted profile matches storage; it is null
        // when no row matches the passed ids.
        FamProfile updatedProfile = dbHelper.getProfileByProfileAndFamId(pid, fid);
        repo.getExecutors().mainThread.execute(new SetFamProfileSuccessTask(target, updatedProfile));
    }
}
