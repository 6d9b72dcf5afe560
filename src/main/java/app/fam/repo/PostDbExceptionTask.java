/*
 * Runnable that posts a Resource error with code 3 and a database-exception message to result;
 * postValue lets it run on any thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;

import com.ixtevo.android.utilities.volley.Resource;

public final class PostDbExceptionTask implements Runnable {
    private final MediatorLiveData result;

    public PostDbExceptionTask(MediatorLiveData result) {
        this.result = result;
    }

    public final void run() {
        result.postValue(Resource.error(3, "Db exception found"));
    }
}
