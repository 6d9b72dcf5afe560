/*
 * Wraps each emitted list in Resource.loading and sets it on the mediator right away. setValue is
 * allowed here because observers of mediator sources are called on the main thread.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.utilities.volley.Resource;

import java.util.ArrayList;

public final class SetListResultObserver implements Observer {

    public final MediatorLiveData liveData;

    public SetListResultObserver(MediatorLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object data) {
        ArrayList resources = (ArrayList) data;
        MediatorLiveData target = liveData;
        target.setValue(Resource.loading(resources));
    }
}
