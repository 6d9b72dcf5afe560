/*
 * Runnable that pushes the fragment's current kudos search parameters into the view model, but
 * only when they differ from the stored value.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.SearchKudosFragment;
import com.ixtevo.android.models.common.KudosSearchParams;
import com.ixtevo.android.viewmodels.KudosViewModel;

public final class SearchKudosApplyFilterTask implements Runnable {
    public final SearchKudosFragment fragment;

    @Override
    public final void run() {
        SearchKudosFragment fragment = this.fragment;
        KudosViewModel viewModel = fragment.viewModel;
        KudosSearchParams searchParams = fragment.searchParams;
        // Posting only on a change (or when no value is set yet) keeps observers from re-running
        // the same search. postValue makes the call usable off the main thread.
        if (viewModel.searchParams.getValue() == null || !searchParams.equals(viewModel.searchParams.getValue())) {
            viewModel.searchParams.postValue(searchParams);
        }
    }

    public SearchKudosApplyFilterTask(SearchKudosFragment fragment) {
        this.fragment = fragment;
    }
}
