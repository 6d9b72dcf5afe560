package com.ixtevo.android.views.mycircle.custom;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.utilities.ProfileConnectionHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.PermissionManagerActivity;

import java.io.File;

/**
 * Looks up a phone contact's photo file off the main thread. If a photo is found, its path is saved
 * on the connection, and it is shown if the holder still shows that connection.
 */
public class ContactPhotoLoadTask extends AsyncTask {
    @Override
    public Object doInBackground(Object[] params) {
        File file = null;
        String[] contactIds = (String[]) params;
        String firstContactId = contactIds[0];
        // An empty contact id, or no READ_CONTACTS permission, gives a null result and leaves the
        // name avatar in place.
        boolean isEmpty = UtilCommon.isEmpty(firstContactId);
        if (!isEmpty) {
            Context applicationContext = this.holder.getContext3().getApplicationContext();
            String permission = "android.permission.READ_CONTACTS";
            boolean hasPermission = PermissionManagerActivity.hasPermission(applicationContext, permission);
            if (hasPermission) {
                Context holderContext = this.holder.getContext3();
                Context applicationContext1 = holderContext.getApplicationContext();
                String contactId = contactIds[0];
                // A non-numeric contact id throws NumberFormatException here.
                long contactID = Long.valueOf(contactId);
                file = ProfileConnectionHelper.loadContactPhotoFile(applicationContext1, contactID);
            }
        }

        return file;
    }

    @Override
    public void onPostExecute(Object result) {
        File file = (File) result;
        super.onPostExecute(file);
        // Runs on the main thread. A null result or a missing file leaves the image unchanged.
        if (file != null && file.exists()) {
            String filePath = file.getAbsolutePath();
            // Saving the path means later binds load the file directly and skip this lookup.
            this.connection.setPhotoUriPath(filePath);
            // The holder may show another connection by now, once scrolled and rebound.
            if (this.holder.viewItem.getProfileConnection() == this.connection)
                this.holder.binding.profileImage.setImageBackground(file);
        }
    }

    public ContactPhotoLoadTask(ProfileConnectionRecyclerView.ProfileConnectionViewHolder holder, ProfileConnection connection) {
        this.holder = holder;
        this.connection = connection;
    }

    public final ProfileConnectionRecyclerView.ProfileConnectionViewHolder holder;
    public final ProfileConnection connection;
}
