/*
 * Observer that reacts to each change of a source LiveData by detaching that source from a
 * MediatorLiveData. It then either has the repository reload public group channels for famId into
 * the same result and source, or reattaches the source with a FamListObserver2 that feeds result.
 */
package app.fam.repo;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ixtevo.android.repository.FnfRepository;

import java.util.ArrayList;
import java.util.Objects;

public final class ConditionalSaveObserver implements Observer {
    private final FnfRepository repository;
    private final MediatorLiveData result;
    private final MutableLiveData source;
    private final boolean replace;
    private final String famId;

    public ConditionalSaveObserver(FnfRepository repository, MediatorLiveData result, MutableLiveData source, boolean replace, String famId) {
        this.repository = repository;
        this.result = result;
        this.source = source;
        this.replace = replace;
        this.famId = famId;
    }

    public final void onChanged(Object t) {
        FnfRepository repository = this.repository;
        MediatorLiveData result = this.result;
        MutableLiveData source = this.source;
        boolean replace = this.replace;
        String famId = this.famId;
        ArrayList channels2 = (ArrayList) t;
        Objects.requireNonNull(repository);
        // The source is removed first because MediatorLiveData.addSource throws when a source is
        // already added with a different observer. Removing it also stops this observer from being
        // notified again.
        result.removeSource(source);
        if (replace) {
            repository.loadPublicGroupChannels(famId, result, source, false);
        } else {
            result.addSource(source, new FamListObserver2(result));
        }
    }
}
