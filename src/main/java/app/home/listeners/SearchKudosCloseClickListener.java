/*
 * On click, hides the soft keyboard tied to the search view and then sends the fragment's host
 * activity back.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.SearchKudosFragment;
import com.ixtevo.android.utilities.ViewUtilities;

public final class SearchKudosCloseClickListener implements View.OnClickListener {
    public final SearchKudosFragment fragment;

    public SearchKudosCloseClickListener(SearchKudosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchKudosFragment self = fragment;

        // Hiding comes first, so the keyboard is closed before the screen goes back.
        ViewUtilities.hideKeyboard(self.getActivity(), self.binding.searchView);
        self.getActivity().onBackPressed();
    }

}
