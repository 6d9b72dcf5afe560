/*
 * Volley listener for a content details feelings request. It logs the raw string and parses it
 * into a FeelingsCommentsList. On success it shows the first collection, on failure an empty one,
 * and in both cases it hides the loading indicator afterwards.
 */
package app.feed.callbacks;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.ContentDetailsFragment;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.home.FeelingsCommentsList;

import java.util.Objects;

public final class FeelingCommentsResponse implements Response.Listener {

    public final ContentDetailsFragment fragment;

    // Constructor
    public FeelingCommentsResponse(final ContentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final Object o) {
        final ContentDetailsFragment detailsFragment = this.fragment;
        // Cast before the null check, so the response must be a String.
        final String obj = (String) o;
        Objects.requireNonNull(detailsFragment);
        BaseFragmentDagger_MembersInjector.logDebug(ContentDetailsFragment.TAG, "new @ " + obj);
        FeelingsCommentsList feelingCommentsList = FeelingsCommentsList.getFeelingCommentList(obj);
        // Only index 0 is read, so a successful response must carry at least one collection.
        if (feelingCommentsList.isSuccess())
            detailsFragment.showFeelings(feelingCommentsList.getListOfFeelingsComments().get(0), false);
        else {
            BaseFragmentDagger_MembersInjector.logWarn(ContentDetailsFragment.TAG, "new @ " + feelingCommentsList.getMessage());
            detailsFragment.showFeelings(new FeelingsCollection(), false);
        }
        detailsFragment.hideLoading();
    }
}
