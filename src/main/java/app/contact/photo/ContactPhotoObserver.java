/*
 * Shows a contact's photo in a list row when a File value arrives through LiveData. A non-null
 * file is set on the row's round profile image. A null value makes it draw an initials image from
 * the connection's name in the local profile colour instead.
 */
package app.contact.photo;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.mycircle.adapters.viewholders.ContactListItemViewHolder;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.utilities.ImageUtils;

import java.io.File;

public final class ContactPhotoObserver implements Observer {
    public final ContactListItemViewHolder viewHolder;
    public final ProfileConnection connection;

    @Override
    public final void onChanged(Object value) {
        // The value is cast to File, so any other type arriving from the source throws
        // ClassCastException.
        File file = (File) value;
        if (file != null) {
            viewHolder.binding.roundProfileImage.setImageBackground(file);
        } else {
            // No photo available, fall back to a generated image from the contact's name
            viewHolder.binding.roundProfileImage.setImageBackground(ImageUtils.getInitialsImage(viewHolder.getContext3(), connection.getName(), Constants.LOCAL_PROFILE_COLOR));
        }
    }

    public ContactPhotoObserver(ContactListItemViewHolder viewHolder, ProfileConnection connection) {
        this.viewHolder = viewHolder;
        this.connection = connection;
    }
}
