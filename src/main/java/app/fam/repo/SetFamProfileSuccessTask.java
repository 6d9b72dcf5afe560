/*
 * Sets Resource.loading wrapping the given profile on the live data, from the main thread.
 * UpdateFamProfileTask uses it to deliver the re-read row, which may be null.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

public final class SetFamProfileSuccessTask implements Runnable {

    public final MediatorLiveData liveData;
    public final FamProfile profile;

    public SetFamProfileSuccessTask(MediatorLiveData liveData, FamProfile profile) {
        this.liveData = liveData;
        this.profile = profile;
    }

    @Override
    public void run() {
        liveData.setValue(Resource.loading(profile));
    }
}
