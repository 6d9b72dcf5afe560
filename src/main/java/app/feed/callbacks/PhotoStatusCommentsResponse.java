/*
 * Volley listener for a photo status feelings request. On success it stores the first parsed
 * collection as the given view's tag and sets up the feeling buttons for the status id. On failure
 * it only logs the message. In both cases feelingsLoading is cleared, which lets
 * PhotoStatusVisibilityObserver start another load.
 */
package app.feed.callbacks;

import android.view.View;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.PhotoStatusFragment;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.home.FeelingsCommentsList;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.utilities.FeedHelper;

import java.util.Objects;

public final class PhotoStatusCommentsResponse implements Response.Listener {

    public final PhotoStatusFragment fragment;
    public final View view;
    public final ProfileStatusContent profileStatus;

    // Constructor
    public PhotoStatusCommentsResponse(final PhotoStatusFragment fragment, final View view, final ProfileStatusContent profileStatus) {
        this.fragment = fragment;
        this.view = view;
        this.profileStatus = profileStatus;
    }

    @Override
    public final void onResponse(final Object o) {
        final PhotoStatusFragment fragment = this.fragment;
        final View view = this.view;
        final ProfileStatusContent profileStatus = this.profileStatus;
        final String response = (String) o;
        Objects.requireNonNull(fragment);
        BaseFragmentDagger_MembersInjector.logDebug(PhotoStatusFragment.TAG, "new @ " + response);
        FeelingsCommentsList commentsList = FeelingsCommentsList.getFeelingCommentList(response);
        if (commentsList.isSuccess()) {
            // Only index 0 is read, so a successful response must carry at least one collection.
            FeelingsCollection collection = commentsList.getListOfFeelingsComments().get(0);
            // FeelingRemoveTask and PhotoStatusRefreshTask read and write a collection as the
            // fragment view's tag, so this tag is state shared with them when the view is the
            // fragment's own.
            view.setTag(collection);
            // the typeface and context are read but not used
            Object typeface = FeedHelper.boldTypeface;
            view.getContext();
            fragment.setupFeelingButtons(collection, profileStatus.ProfileStatusContentID);
        }
        else
        {
            BaseFragmentDagger_MembersInjector.logWarn(PhotoStatusFragment.TAG , "new @ " + commentsList.getMessage());
        }
        // The flag is cleared in both branches. If the fragment still holds no collection, the
        // next true visibility value starts loadFeelings again.
        fragment.feelingsLoading = false;
    }
}
