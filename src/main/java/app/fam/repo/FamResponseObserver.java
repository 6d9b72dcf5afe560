/*
 * Handles the server's answer to a fam save. It stops listening to the response, adopts a server
 * id for a new fam, and then picks the next step. Success goes to FamSaveSuccessTask on disk IO.
 * Status 1 with data response code 9 goes to FamExistsTask. Status 1 with resource.responseCode 18
 * goes to FamProfileSaveTask. Anything else reaches the main thread through FamSaveErrorTask.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.LiveResponse;
import com.ixtevo.android.utilities.volley.Resource;

public final class FamResponseObserver implements Observer {
    public final FnfRepository repo;
    public final MediatorLiveData liveData;
    public final LiveResponse response;
    public final FamProfile profile;

    @Override
    public final void onChanged(Object value) {
        Resource resource = (Resource) value;
        // The source is removed first, so the mediator reacts to only one answer from this
        // response.
        liveData.removeSource(response);
        // Take over the id the server assigned to a new fam
        if (UtilCommon.isNullOrEmpty(profile.getFamID()) && resource.data != null && !profile.getProfileID().equals(((Common) resource.data).getpID())) {
            profile.setFamID(((Common) resource.data).getpID());
        }
        if (resource.isSuccess()) {
            repo.getExecutors().diskIO.execute(new FamSaveSuccessTask(repo, profile, resource, liveData));
        } else {
            if (resource.status == 1) {
                Object data = resource.data;
                if (data != null && ((Common) data).getResponseCode() == 9) {
                    repo.getExecutors().diskIO.execute(new FamExistsTask(repo, profile, liveData, resource));
                    return;
                }
            }
            if (resource.status == 1 && resource.responseCode == 18) {
                repo.getExecutors().diskIO.execute(new FamProfileSaveTask(repo, profile, liveData, resource));
            } else {
                repo.getExecutors().mainThread.execute(new FamSaveErrorTask(liveData, resource, profile));
            }
        }
    }

    public FamResponseObserver(FnfRepository repo, MediatorLiveData liveData, LiveResponse response, FamProfile profile) {
        this.repo = repo;
        this.liveData = liveData;
        this.response = response;
        this.profile = profile;
    }
}
