/*
 * Maps kudos search parameters to LiveData of kudos results. A blank query is answered at once
 * from the locally stored list of sent kudos. Any other query queues a network request on the
 * repository's Volley queue and exposes its replies through a switchMap over
 * FeedContentListMapper. Both branches return the LiveData at once, and values arrive later
 * through postValue.
 */
package app.circle.fnf;

import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.KudosSearchParams;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.repository.KudosRepository;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.LiveResponse;
import com.ixtevo.android.utilities.volley.Resource;
import com.ixtevo.android.utilities.volley.StoreItemRequest;
import com.ixtevo.android.viewmodels.KudosViewModel;

import app.fam.repo.FeedContentListMapper;

import java.util.ArrayList;
import java.util.Objects;

public final class KudosSearchFunction implements Function {
    public final KudosViewModel viewModel;

    @Override
    public final Object apply(Object searchParams) {
        KudosViewModel kudosViewModel = this.viewModel;
        KudosSearchParams kudosSearchParams = (KudosSearchParams)searchParams;
        KudosRepository kudosRepository = kudosViewModel.kudosRepository;
        // Throws NullPointerException before any work if the view model holds no repository.
        Objects.requireNonNull(kudosRepository);

        LiveData result;
        // kudosSearchParams must not be null, because getSearchQuery is called on it before any check.
        if (UtilCommon.isNullOrBlank(kudosSearchParams.getSearchQuery())) {
            // Empty query: serve the cached kudos feed
            MutableLiveData cacheData = new MutableLiveData<>();
            result = cacheData;
            ArrayList<FeedContent> cachedList = kudosRepository.appFileManager.loadUserSentKudos();
            // An empty cached list counts as a miss and yields error code 1001 instead of an empty
            // success.
            if (cachedList.size() > 0) {
                cacheData.postValue(Resource.success(cachedList));
            } else {
                cacheData.postValue(Resource.error(1001, "cache not found"));
            }
        } else {
            LiveResponse response = new LiveResponse<>();
            // switchMap maps every value posted on response through FeedContentListMapper.instance
            // and follows the LiveData it returns. The result emits only once it is observed.
            result = Transformations.switchMap(response, FeedContentListMapper.instance);
            // postValue keeps only the latest pending value, so a quick later post, such as the
            // no-profile error below, can replace this loading state before observers see it.
            response.postValue(Resource.loading(null));
            // Without a current profile in the global cache, no request is queued and the caller
            // gets error code 1000 with a null message.
            if (GlobalCache.getInstance(kudosRepository.context).getCurrentProfile() != null) {
                Context context = kudosRepository.context;
                // The request is tagged "KudosRepository" and receives the LiveResponse, which
                // carries its outcome to result.
                kudosRepository.volleyRequestManager.addToRequestQueue(new StoreItemRequest(context, "KudosRepository", kudosSearchParams, response, response));
            } else {
                response.postValue(Resource.error(1000, null));
            }
        }
        return result;
    }

    public KudosSearchFunction(KudosViewModel kudosViewModel) {
        this.viewModel = kudosViewModel;
    }
}
