/*
 * Adapter that shows share targets as tiles, read from a mutable list that its owner fills and
 * then notifies. Every row uses one layout and one holder type, and each holder gets the
 * constructor's click listener, so taps reach the owner. Binding picks the title and image by the
 * target's subtype: a CC group shows its fam name with a photo or a name drawable, and an external
 * app shows its own name and icon.
 */
package com.ixtevo.android.controlers.common.share

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixtevo.android.R
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.common.AppSharingInfo
import com.ixtevo.android.models.common.CCGroupSharingInfo
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.ExternalAppSharingInfo
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon

import java.io.File

class GroupListAdapter(
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled and cleared from outside; the adapter never notifies itself, so each change needs a
     * notify call afterward.
     */
    val groupList: ArrayList<AppSharingInfo> by lazy { ArrayList<AppSharingInfo>() }

    override fun getItemCount(): Int = groupList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseTypeViewHolder
        // Only GroupItemViewHolder is ever created, so both casts hold.
        holder as GroupItemViewHolder
        val currentData = groupList[position]
        // Stored before binding the views so the tap handler always sees the target for this
        // position.
        holder.sharingInfo = currentData
        when (currentData) {
            is CCGroupSharingInfo -> {
                val famProfile = currentData.famProfile
                val displayName = famProfile.getAvailableFamName(holder.itemView.context)
                holder.titleTextView.text = displayName
                val drawable = ImageUtils.createTextDrawable(holder.itemView.context, displayName, Constants.LOCAL_PROFILE_COLOR)
                // A non-blank photo path loads that file, passing the name drawable along;
                // otherwise the name drawable is shown directly.
                if (!UtilCommon.isNullOrBlank(famProfile.famPhoto)) {
                    holder.itemImageView.loadFile(File(famProfile.famPhoto!!),drawable)
                } else {
                    holder.itemImageView.setImageBackground(drawable)
                }
            }
            is ExternalAppSharingInfo -> {
                holder.titleTextView.text = currentData.name
                // Throws if the external app has no icon.
                holder.itemImageView.setImageBackground(currentData.icon!!)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_image_title, parent, false)

            // View type is fixed at 0 because there is only one row kind.
            val holder = GroupItemViewHolder(itemView = view, viewType = 0)
            holder.itemClickListener = itemClickListener
            return holder

    }
}
