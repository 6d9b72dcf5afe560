/*
 * Removes one feeling from the collection stored as the photo fragment's view tag, then updates
 * the count and the stored result. It posts a PhotoStatusRefreshTask to the main-thread executor
 * to redraw.
 */
package app.feed.callbacks;

import com.ixtevo.android.controlers.common.PhotoStatusFragment;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.utilities.managers.AppExecutors;

public final class FeelingRemoveTask implements Runnable {

    public final PhotoStatusFragment fragment;

    public final Feelings feelings;

    // Constructor
    public FeelingRemoveTask(final PhotoStatusFragment fragment, final Feelings feelings) {
        this.fragment = fragment;
        this.feelings = feelings;
    }

    @Override
    public final void run() {
        final PhotoStatusFragment photoStatusFragment = fragment;
        final Feelings obj = feelings;
        final FeelingsCollection tag = (FeelingsCollection) photoStatusFragment.getView().getTag();
        // With no comments list the task stops here, without storing a result or posting a
        // refresh.
        if (tag.getCommentsList() == null) {
            return;
        }
        // The count is reset to the list size only when the feeling was found and removed.
        if (tag.getCommentsList().remove(obj))
            tag.setCommentCount(tag.getCommentsList().size());
        photoStatusFragment.setResultFeelings(tag);
        AppExecutors.getInstance().mainThread.execute(new PhotoStatusRefreshTask(photoStatusFragment, tag));
    }
}
