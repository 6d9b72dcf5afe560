/*
 * Matrix-change listener for the PhotoView attacher that keeps a photo fragment reference and
 * takes no action on any matrix change.
 */
package app.feed.callbacks;

import com.ixtevo.android.controlers.common.PhotoStatusFragment;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class PhotoViewMatrixListener implements PhotoViewAttacher.OnMatrixChangedListener {

    public final PhotoStatusFragment fragment;

    // Constructor
    public PhotoViewMatrixListener(final PhotoStatusFragment fragment) {
        this.fragment = fragment;
    }

    // Matrix changes need no action here.
    @Override
    public void onMatrixChanged(android.graphics.RectF rect) {
    }
}
