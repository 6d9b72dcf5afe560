/*
 * Records a profile connection locally and publishes the result. If a primary profile exists for
 * this profile id but belongs to a different fam, it calls countFamProfiles for it and clears the
 * notifications owned by its fam id. It then inserts or updates the target fam row with status 3.
 * Next it flags the cached current profile as corporate-connected, both in memory and in the login
 * database. Finally it sets the given resource on the main thread and queues a ProfileUpdatePoster
 * for that profile on the network executor.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.volley.Resource;

public final class ConnectCorporateProfileTask implements Runnable {

    public final FnfRepository repository;
    public final String profileId;
    public final FamProfile profile;
    public final MediatorLiveData liveData;
    public final Resource resource;

    public ConnectCorporateProfileTask(FnfRepository repository, String profileId, FamProfile profile,
                                       MediatorLiveData liveData, Resource resource) {
        this.repository = repository;
        this.profileId = profileId;
        this.profile = profile;
        this.liveData = liveData;
        this.resource = resource;
    }

    @Override
    public void run() {
        FnfRepository repo = repository;
        String pid = profileId;
        FamProfile targetProfile = profile;
        MediatorLiveData target = liveData;
        Resource result = resource;

        FamProfile primaryProfile = repo.getFamDbHelper().getPrimaryFamProfile(pid);
        // The cleanup is skipped when there is no primary profile or when the primary already is
        // the target fam, so the target fam's notifications are kept. Both profiles must have a
        // non-null fam id here.
        if (primaryProfile != null && !primaryProfile.getFamID().equals(targetProfile.getFamID())) {
            repo.getFamDbHelper().countFamProfiles(primaryProfile.getProfileID(), primaryProfile.getFamID());
            repo.getNotificationManager().clearNotifications(repo.getNotificationManager().getNotificationsForOwner(primaryProfile.getFamID()));
        }

        // The lookup by profile id and fam id decides the path: a missing row gets status 3 set on
        // the object before insertion, and an existing row gets its access set to 3 in place.
        FamProfile existing = repo.getFamDbHelper().getProfileByProfileAndFamId(pid, targetProfile.getFamID());
        if (existing == null) {
            targetProfile.setStatus(3);
            repo.getFamDbHelper().insertProfileRow(targetProfile);
        } else {
            repo.getFamDbHelper().updateFamAccess(pid, targetProfile.getFamID(), 3);
        }

        GlobalCache cache = GlobalCache.getInstance(repo.getContext());
        // The profile held by the cache is changed directly, so later readers of the cache see the
        // flag without reloading it.
        Profile profile = cache.getCurrentProfile();
        profile.setCorporateConnected(true);
        repo.getLoginDbHelper().updateCorporateConnected(profile.getProfileID(), true);
        // setValue must run on the main thread, hence the hop; the resource is forwarded
        // unchanged.
        repo.getExecutors().mainThread.execute(() -> target.setValue(result));

        // The server update is queued after the result has been handed to the main thread, so the
        // caller is not kept waiting on the network.
        repo.getExecutors().networkIO.execute(new ProfileUpdatePoster(repo, profile));
    }
}
