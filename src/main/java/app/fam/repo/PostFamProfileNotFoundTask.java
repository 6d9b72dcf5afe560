/*
 * Runnable that posts error 1007 with a not-found-in-db message to result; postValue allows it to
 * run from any thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.utilities.volley.Resource;

public final class PostFamProfileNotFoundTask implements Runnable {
    private final MediatorLiveData result;

    public PostFamProfileNotFoundTask(MediatorLiveData result) {
        this.result = result;
    }

    public final void run() {
        result.postValue(Resource.error(1007, "fam profile not found in db"));
    }
}
