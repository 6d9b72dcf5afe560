/*
 * Casts the stored Common object to FamProfile and sets Resource.fromResponse of it on the live
 * data. An object of another type throws ClassCastException when the task runs, not when it is
 * built.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

public final class PostFamProfileValueTask implements Runnable {

    public final MediatorLiveData liveData;
    public final Common common;

    public PostFamProfileValueTask(MediatorLiveData liveData, Common common) {
        this.liveData = liveData;
        this.common = common;
    }

    @Override
    public void run() {
        liveData.setValue(Resource.fromResponse((FamProfile) common));
    }
}
