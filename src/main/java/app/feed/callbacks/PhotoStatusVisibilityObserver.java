/*
 * LiveData observer that starts loading feelings for the photo fragment when it receives true, but
 * only while no collection is held and no load is running.
 */
package app.feed.callbacks;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.common.PhotoStatusFragment;

import java.util.Objects;

public final class PhotoStatusVisibilityObserver implements Observer {

    public final PhotoStatusFragment fragment;

    // Constructor
    public PhotoStatusVisibilityObserver(final PhotoStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final PhotoStatusFragment photoStatusFragment = fragment;
        Objects.requireNonNull(photoStatusFragment);
        // The feelingsLoading check blocks a second request until PhotoStatusCommentsResponse
        // clears the flag.
        if (((boolean)obj) && photoStatusFragment.feelingsCollection == null && !photoStatusFragment.feelingsLoading) {
            photoStatusFragment.loadFeelings(photoStatusFragment.content, photoStatusFragment.getView());
        }
    }
}
