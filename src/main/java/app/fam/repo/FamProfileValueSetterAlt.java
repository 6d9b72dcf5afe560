/*
 * Does the same as FamProfileValueSetter. It wraps profile in Resource.success and sets it with
 * setValue, which LiveData only allows on the main thread, so it must be run there.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

public final class FamProfileValueSetterAlt implements Runnable {
    public final MediatorLiveData liveData;
    public final FamProfile profile;

    @Override
    public final void run() {
        liveData.setValue(Resource.success(profile));
    }

    public FamProfileValueSetterAlt(MediatorLiveData liveData, FamProfile profile) {
        this.liveData = liveData;
        this.profile = profile;
    }
}
