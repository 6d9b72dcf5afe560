/*
 * Queues a sensitive profile update for syncing. It builds the update's JSON from the profile,
 * adds it to the sync table under the PostUpdateSensitiveProfile action, and then starts the sync
 * manager.
 */
package app.fam.repo;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.repository.FnfRepository;

public final class ProfileUpdatePoster implements Runnable {
    public final FnfRepository repository;
    public final Profile profile;

    @Override
    public final void run() {
        // The JSON is built when the task runs, so it holds the profile's fields as they are then,
        // not as they were when the task was created.
        String json = BaseFragmentDagger_MembersInjector.buildSensitiveProfileUpdate(profile).getJSon();
        repository.getSyncManager().addToSyncTable("PostUpdateSensitiveProfile", json, 1);
        repository.getSyncManager().startSync();
    }

    public ProfileUpdatePoster(FnfRepository repository, Profile profile) {
        this.repository = repository;
        this.profile = profile;
    }
}
