/*
 * Runnable posted to the main thread that writes a feelings collection back to the photo fragment:
 * it sets the collection as the view tag, redraws the feelings and records it as the result.
 */
package app.feed.callbacks;

import android.view.View;

import com.ixtevo.android.controlers.common.PhotoStatusFragment;
import com.ixtevo.android.models.home.FeelingsCollection;

public final class PhotoStatusRefreshTask implements Runnable {

    public final PhotoStatusFragment fragment;

    public final FeelingsCollection collection;

    // Constructor
    public PhotoStatusRefreshTask(final PhotoStatusFragment fragment, final FeelingsCollection collection) {
        this.fragment = fragment;
        this.collection = collection;
    }

    @Override()
    public final void run() {
        PhotoStatusFragment fragment = this.fragment;
        FeelingsCollection collection = this.collection;
        // getView returns null once the fragment's view is gone. The task then does nothing, not
        // even setResultFeelings.
        if (fragment.getView() != null) {
            View view = fragment.getView();
            view.setTag(collection);
            fragment.updateFeelings(collection);
            fragment.setResultFeelings(collection);
        }
    }
}
