/*
 * Observer that wraps each list it receives in a new Resource built from the given resource and
 * that list, and sets it on result. It uses setValue, so it relies on being notified on the main
 * thread, as LiveData observers are.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.utilities.volley.Resource;

import java.util.ArrayList;

public final class ForwardListResourceObserver implements Observer {
    private final MediatorLiveData result;
    private final Resource resource;

    public ForwardListResourceObserver(MediatorLiveData result, Resource resource) {
        this.result = result;
        this.resource = resource;
    }

    public final void onChanged(Object value) {
        MutableLiveData liveData = this.result;
        Resource resource = this.resource;
        ArrayList data = (ArrayList) value;
        liveData.setValue(new Resource(resource, data));
    }
}
