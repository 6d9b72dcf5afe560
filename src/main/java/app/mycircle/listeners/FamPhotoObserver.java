/*
 * Observes a fam profile Resource and loads its photo file into two round image views, using the
 * same TextDrawable placeholder for both.
 */
package app.mycircle.listeners;

import androidx.lifecycle.Observer;

import com.amulyakhare.textdrawable.TextDrawable;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.Resource;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

import java.io.File;

public final class FamPhotoObserver implements Observer {
    public final GlideRoundImageView photoView;
    public final TextDrawable placeholder;
    public final GlideRoundImageView avatarView;

    public FamPhotoObserver(GlideRoundImageView photoView,
                            TextDrawable placeholder,
                            GlideRoundImageView avatarView) {
        this.photoView = photoView;
        this.placeholder = placeholder;
        this.avatarView = avatarView;
    }

    @Override
    public void onChanged(Object o) {
        Resource result = (Resource) o;
        // Nothing changes unless the data is non-null, isLoading() is true and the photo path is
        // not blank.
        if (result.data != null && result.isLoading() && !UtilCommon.isNullOrBlank(((FamProfile) result.data).getFamPhoto())) {
            final File file = new File(((FamProfile) result.data).getFamPhoto());
            // When the path names no existing file, neither view is touched, so any image they
            // already show stays.
            if (file.exists()) {
                photoView.loadFile(file, placeholder);
                avatarView.loadFile(file, placeholder);
            }
        }
    }
}
