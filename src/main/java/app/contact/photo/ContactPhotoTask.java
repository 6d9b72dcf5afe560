/*
 * Finds a contact's photo file off the main thread and posts it, or null, to a LiveData. A
 * connection without a phone contact id gives null. A file AppFileManager already holds for the id
 * is posted as is. Otherwise the photo is loaded from the phone book, but only when the row's
 * permission fragment holds READ_CONTACTS.
 */
package app.contact.photo;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.ContactListItemViewHolder;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.utilities.ProfileConnectionHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;

import java.io.File;

public final class ContactPhotoTask implements Runnable {
    public final ContactListItemViewHolder viewHolder;
    public final ProfileConnection connection;
    public final MutableLiveData liveData;
    public final Context context;

    @Override
    public final void run() {
        // postValue is used because this runs on a worker thread; LiveData.setValue throws when
        // called off the main thread.
        if (UtilCommon.isNullOrEmpty(connection.getPhoneContactID())) {
            liveData.postValue(null);
        } else {
            File file = AppFileManager.getInstance(context).getContactPhotoFile(connection.getPhoneContactID());
            // A photo already saved under the contact id is reused without reading the phone book
            // or checking the permission.
            if (file.exists()) {
                liveData.postValue(file);
            } else {
                try {
                    // Reading the photo from the phone book needs the contacts permission
                    if (viewHolder.permissionFragment.hasPermission("android.permission.READ_CONTACTS")) {
                        // Long.valueOf throws NumberFormatException for an id that is not a whole
                        // number, such as "abc"; that case is logged and null is posted.
                        file = ProfileConnectionHelper.loadContactPhoto(context, Long.valueOf(connection.getPhoneContactID()));
                        liveData.postValue(file);
                    } else {
                        file = null;
                        liveData.postValue(null);
                    }
                } catch (NumberFormatException e) {
                    BaseFragmentDagger_MembersInjector.logError("ContactListItemViewHolder", e.getMessage());
                    file = null;
                    liveData.postValue(null);
                }
            }
            liveData.postValue(file);
        }
    }

    public ContactPhotoTask(ContactListItemViewHolder viewHolder, ProfileConnection connection, MutableLiveData liveData, Context context) {
        this.viewHolder = viewHolder;
        this.connection = connection;
        this.liveData = liveData;
        this.context = context;
    }
}
