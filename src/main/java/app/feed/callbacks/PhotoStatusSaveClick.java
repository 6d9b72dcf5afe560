/*
 * Click listener that calls toggleFeeling on the photo fragment with the fixed code 5, the tag and
 * the collection captured when the listener was built; the clicked view is not read.
 */
package app.feed.callbacks;

import android.view.View;

import com.ixtevo.android.controlers.common.PhotoStatusFragment;
import com.ixtevo.android.models.home.FeelingsCollection;

public final class PhotoStatusSaveClick implements View.OnClickListener {

    public final PhotoStatusFragment fragment;
    public final String tag;
    public final FeelingsCollection collection;

    // Constructor
    public PhotoStatusSaveClick(final PhotoStatusFragment fragment, final String tag, final FeelingsCollection collection) {
        this.fragment = fragment;
        this.tag = tag;
        this.collection = collection;
    }

    @Override
    public final void onClick(final View view) {
        PhotoStatusFragment fragment = this.fragment;
        final String tag = this.tag;
        final FeelingsCollection collection = this.collection;
        // The stored collection is used, so a later change to the view tag does not reach this
        // click.
        fragment.toggleFeeling(tag, collection, 5);
    }
}
