/*
 * Runnable that sets a loading-state Resource with null data on result; setValue means it needs
 * the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.utilities.volley.Resource;

public final class PostNullSuccessTask implements Runnable {
    private final MediatorLiveData result;

    public PostNullSuccessTask(MediatorLiveData result) {
        this.result = result;
    }

    public final void run() {
        result.setValue(Resource.loading(null));
    }
}
