/*
 * Finds a photo for one contact row off the main thread and sets it on that row's image view.
 * doInBackground first looks for a cached contact image file for the section key. If there is none
 * and READ_CONTACTS is granted, it loads the device contact photo, treating the key as a numeric
 * contact id. onPostExecute shows the file and records its path in section.photoPath, or draws a
 * letter image from the title when nothing was found.
 */
package com.ixtevo.android.controlers.mycircle.adapters

import android.Manifest
import android.os.AsyncTask
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter.CircleItemSection
import com.ixtevo.android.controlers.mycircle.adapters.AddCircleAdapter.CircleItemViewHolder
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.ProfileConnectionHelper
import com.ixtevo.android.utilities.managers.AppFileManager
import com.ixtevo.android.utilities.managers.PermissionManagerActivity
import java.io.File

class ProfileImageLoadTask(private val holder: CircleItemViewHolder,
                           private val section: CircleItemSection): AsyncTask<Void, Void, File>() {

    override fun doInBackground(vararg params: Void?): File? {
        // see how we are going to display the photo or single character
        return if (section.key != null) {
            val directory = AppFileManager.getInstance(holder.adapter.context).getContactImageFile(section.key!!)
            if (directory.exists()) {
                directory
            } else {
                // try to load photo from contacts
                try {
                    // A key such as "42" becomes contact id 42; a non-numeric key throws
                    // NumberFormatException, which is logged and yields no photo.
                    if (PermissionManagerActivity.hasPermission(holder.adapter.permissionManager.activity, Manifest.permission.READ_CONTACTS))
                        ProfileConnectionHelper.loadContactPhotoFile(holder.adapter.context, section.key!!.toLong())
                    else
                        null
                } catch (e: NumberFormatException) {
                    BaseFragmentDagger_MembersInjector.logDebug(AddCircleAdapter.TAG, e.message)
                    null
                }
            }
        } else
            null
    }

    override fun onPostExecute(result: File?) {
        if (result != null) {
            // we have a photo to display
            section.photoPath = result.absolutePath
            holder.profileImage.setImageBackground(result)
        } else {
            holder.profileImage.setImageBackground(ImageUtils.createTextDrawable(
                holder.adapter.context, section.title, Constants.LOCAL_PROFILE_COLOR));
        }
    }
}
