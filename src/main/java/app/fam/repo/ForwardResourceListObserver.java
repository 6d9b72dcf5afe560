/*
 * Observer that republishes each list it receives as the data of a loading-state Resource on
 * result; postValue lets the notification come from any thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.utilities.volley.Resource;

import java.util.ArrayList;

public final class ForwardResourceListObserver implements Observer {
    private final MediatorLiveData result;

    public ForwardResourceListObserver(MediatorLiveData result) {
        this.result = result;
    }

    public final void onChanged(Object value) {
        ArrayList resource = (ArrayList) value;
        this.result.postValue(Resource.loading(resource));
    }
}
