/*
 * Opens a profile on click. It passes the clicked view's tag and the source profile info of the
 * stored feeling to FeedHelper.openProfile, together with the fragment's context.
 */
package app.feed.callbacks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixtevo.android.controlers.common.PhotoStatusFragment;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.utilities.FeedHelper;

import java.util.Objects;

public final class PhotoStatusSourceProfileClick implements View.OnClickListener {

    public final PhotoStatusFragment fragment;
    public final Feelings feelings;

    // Constructor
    public PhotoStatusSourceProfileClick(final PhotoStatusFragment fragment, final Feelings feelings) {
        this.fragment = fragment;
        this.feelings = feelings;
    }

    @Override
    public final void onClick(final View view) {
        final Fragment fragment = this.fragment;
        final Feelings feelings = this.feelings;
        Objects.requireNonNull(fragment);
        // The view's tag must be a String or null; any other tag type throws ClassCastException
        // here.
        final String tag = (String) view.getTag();
        final SourceProfile sourceProfileInfo = feelings.getSourceProfileInfo();
        FeedHelper.openProfile(fragment.getContext(), tag, sourceProfileInfo);
    }
}
