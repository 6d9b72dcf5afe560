/*
 * Combines two finished server results, a fam profile list and a profile list. InvitationHelper
 * attaches profile details to the fam entries, and the merged list is then handed to
 * SyncFamProfilesTask on the disk executor. If either inner list is null, a null success is posted
 * through PostNullSuccessTask on the main thread instead.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.common.Profiles;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.models.mycircle.FamProfiles;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.InvitationHelper;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.ArrayList;
import java.util.Objects;

public final class MergeFamProfilesTask implements Runnable {

    public final FnfRepository repository;
    public final Resource famProfilesResource;
    public final Resource profilesResource;
    public final MediatorLiveData liveData;

    public MergeFamProfilesTask(FnfRepository repository, Resource famProfilesResource,
                                Resource profilesResource, MediatorLiveData liveData) {
        this.repository = repository;
        this.famProfilesResource = famProfilesResource;
        this.profilesResource = profilesResource;
        this.liveData = liveData;
    }

    @Override
    public void run() {
        FnfRepository repo = repository;
        Resource famProfilesResource = this.famProfilesResource;
        Resource profilesResource = this.profilesResource;
        MediatorLiveData target = liveData;

        // The requireNonNull check only guards the repository; both resources must also carry
        // non-null data.
        Objects.requireNonNull(repo);

        FamProfiles famProfiles = (FamProfiles) famProfilesResource.data;
        // Only the inner lists are checked, so a resource with null data throws here before the
        // fallback branch can be reached.
        if (famProfiles.getFamProfileList() != null && ((Profiles) profilesResource.data).getProfileList() != null) {
            // These casts assume the models hold their lists as ArrayList instances; any other
            // List type fails here.
            ArrayList<FamProfile> famList = (ArrayList) ((FamProfiles) famProfilesResource.data).getFamProfileList();
            ArrayList profileList = (ArrayList) ((Profiles) profilesResource.data).getProfileList();
            // The same fam list passed to the helper is then handed to the sync task, so any
            // changes the helper makes to the entries are carried into it.
            InvitationHelper.attachProfileDetails(famList, profileList);
            repo.getExecutors().diskIO.execute(new SyncFamProfilesTask(repo, famList, target));
        } else {
            repo.getExecutors().mainThread.execute(new PostNullSuccessTask(target));
        }
    }
}
