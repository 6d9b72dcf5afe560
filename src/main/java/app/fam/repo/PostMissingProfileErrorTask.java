/*
 * Runnable that posts error 1005 to result with the fixed text followed by the profile's fam id,
 * so a fam id of 42 gives "profile should be given for famID@42". The profile must not be null,
 * because its fam id is read when the task runs.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

import app.util.CommonHelper;

public final class PostMissingProfileErrorTask implements Runnable {
    private final MediatorLiveData result;
    private final FamProfile profile;

    public PostMissingProfileErrorTask(MediatorLiveData result, FamProfile profile) {
        this.result = result;
        this.profile = profile;
    }

    public final void run() {
        this.result.postValue(Resource.error(1005,
                CommonHelper.startBuilderWithString("profile should be given for famID@")
                        .append(this.profile.getFamID()).toString()));
    }
}
