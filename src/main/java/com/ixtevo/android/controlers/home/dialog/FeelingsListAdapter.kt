/*
 * Renders a paged list of feelings rows from the BaseFeelingsView items last submitted to an
 * AsyncListDiffer. The item count and each row's type come from the differ's current list: 0 is
 * the loading footer, 1 a feeling and 2 a load error. Binding a loading row reports action 1
 * straight to the shared ItemClickListener, so the owner loads the next page as soon as the footer
 * is shown. Feeling rows choose their avatar from the sharing type, the sender's profile and a fam
 * profile. Every holder created here gets the same clickListener.
 */
package com.ixtevo.android.controlers.home.dialog

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.feelings.dialog.FeelingsItemClickListener
import app.feelings.dialog.LoadingErrorClickListener
import app.util.CommonHelper
import com.ixtevo.android.R
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder
import com.ixtevo.android.models.common.Constants
import com.ixtevo.android.models.common.GlobalCache
import com.ixtevo.android.models.common.ItemClickListener
import com.ixtevo.android.utilities.FeedHelper
import com.ixtevo.android.utilities.ImageUtils
import com.ixtevo.android.utilities.UtilCommon
import java.io.File

class FeelingsListAdapter(

        private val clickListener: ItemClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Holds the rows and diffs new lists against old ones with FeelingsListDiffUtil; getItemCount,
     * getItemViewType and the type 1 bind read its currentList, so rows must be changed through
     * this differ rather than by editing a list directly.
     */
    val differ = AsyncListDiffer(this, FeelingsListDiffUtil())


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's own viewType, set in onCreateViewHolder from getItemViewType;
        // the cast expects every holder to extend BaseTypeViewHolder.
        when ((holder as BaseTypeViewHolder).viewType) {

            0 -> {
                val vHolder = holder as FeelingsLoadingViewHolder
                BaseFragmentDagger_MembersInjector.logDebug("FeelingsLoadingVH", vHolder.getAdapterPosition().toString())
                // No views are filled here: binding the footer sends action 1 with the adapter
                // position as itemViewId, -1 as the error code and no carry. The dialog answers
                // action 1 by launching FeelingsListViewModelLoadMore, so each bind of this row
                // starts a page load.
                vHolder.itemClickListener.onItemClicked(null, vHolder.getAdapterPosition(), vHolder.viewType, 1, -1, null)
            }

            1 -> {

                // Reads the item by the bind position, which matches currentList when
                // onBindViewHolder runs.
                val fData = differ.currentList[position]


                val vHolder = holder as FeelingsViewHolder

                // A type 1 position must hold a FeelingsViewData; any other item reporting
                // viewType 1 makes this cast throw ClassCastException.
                val data = fData as FeelingsViewData

                FeedHelper.setFeelingImage(data.outline, vHolder.feelingsIcon)

                val iv = vHolder.profileImage!!
                val senderFamProfile = data.senderProfile
                val senderProfile = data.feelings.sourceProfileInfo
                val sharingType = data.feelings.sharingType

                // The avatar is chosen in this order. With sourceProfileInfo and sharingType 7, a
                // fam profile wins: its photo file if that file exists, else a text drawable of
                // famName and famColor. Sharing type 7 without a fam profile, or any other sharing
                // type, uses the sender's photo if one is set, else a text drawable of the
                // sender's name. With no sourceProfileInfo, the fam profile is tried as above,
                // then the no_permision_profile drawable.
                if (senderProfile != null) {
                    if (sharingType == 7) {
                        if (senderFamProfile != null) {
                            // fam exists
                            if (!UtilCommon.isNullOrBlank(senderFamProfile.famPhoto) && File(senderFamProfile.famPhoto).exists()) {
                                iv.setImageBackground(File(senderFamProfile.famPhoto))
                            } else {
                                val senderFamNameDrawable = ImageUtils.createTextDrawable(vHolder.itemView.context,
                                        senderFamProfile.famName,
                                        senderFamProfile.famColor)

                                iv.setImageBackground(senderFamNameDrawable)
                            }
                        } else {
                            // A blank or null sender name is drawn as GlobalCache.TEXT_ANONYMOUS,
                            // in the sender's profilePhotoColor.
                            val senderDrawable = ImageUtils.createTextDrawable(vHolder.itemView.context,
                                    if (UtilCommon.isNullOrBlank(senderProfile.name)) GlobalCache.TEXT_ANONYMOUS else senderProfile.name,
                                    senderProfile.profilePhotoColor)

                            // A blank photo keeps the text drawable; otherwise the photo is loaded
                            // from the public image URL, with the text drawable passed alongside
                            // the URI.
                            if (UtilCommon.isNullOrBlank(senderProfile.photo)) {
                                iv.setImageBackground(senderDrawable)
                            } else {
                                // we are checking for public image and not fam image
                                iv.loadUri(Uri.parse(Constants.PUBLIC_IMAGE_URL + senderProfile.photo.replace(Constants.PUBLIC_IMAGE_URL, "")), senderDrawable)
                            }
                        }
                    } else {
                        // Sharing types other than 7 never consult the fam profile, even when one
                        // is attached.
                        val senderDrawable = ImageUtils.createTextDrawable(vHolder.itemView.context,
                                if (UtilCommon.isNullOrBlank(senderProfile.name)) GlobalCache.TEXT_ANONYMOUS else senderProfile.name,
                                senderProfile.profilePhotoColor)

                        if (UtilCommon.isNullOrBlank(senderProfile.photo)) {
                            iv.setImageBackground(senderDrawable)
                        } else {
                            // Stripping PUBLIC_IMAGE_URL first stops the prefix from doubling:
                            // both "a.jpg" and PUBLIC_IMAGE_URL + "a.jpg" become PUBLIC_IMAGE_URL
                            // + "a.jpg".
                            iv.loadUri(Uri.parse(Constants.PUBLIC_IMAGE_URL + senderProfile.photo.replace(Constants.PUBLIC_IMAGE_URL, "")), senderDrawable)
                        }
                    }

                } else {
                    // Without a source profile, only the fam profile can supply an avatar.
                    if (senderFamProfile != null) {
                        if (!UtilCommon.isNullOrBlank(senderFamProfile.famPhoto) && File(senderFamProfile.famPhoto).exists()) {
                            iv.setImageBackground(File(senderFamProfile.famPhoto))
                        } else {
                            val senderFamNameDrawable = ImageUtils.createTextDrawable(vHolder.itemView.context,
                                    senderFamProfile.famName,
                                    senderFamProfile.famColor)

                            iv.setImageBackground(senderFamNameDrawable)
                        }
                    } else {
                        // Neither profile is available, so the fixed no-permission drawable is
                        // shown.
                        iv.setImageBackground(R.drawable.no_permision_profile)
                    }
                }

                vHolder.nameTextView!!.text = data.nameTextView
                vHolder.timeTextView!!.text = data.feelingsTimeText

                // Holders are recycled, so the divider visibility and the click listener are set
                // again on every bind; the new listener carries this row's data instead of the
                // data from the holder's earlier position.
                vHolder.divider!!.visibility = View.VISIBLE
                // set item-click-listener of root view
                vHolder.itemView.setOnClickListener(FeelingsItemClickListener(vHolder, data))
            }

            2 -> {
                val vHolder = holder as LoadingErrorViewHolder
                BaseFragmentDagger_MembersInjector.logDebug("LoadingErrorVH", vHolder.getAdapterPosition().toString())
                // The error row only gets a LoadingErrorClickListener for this holder; nothing
                // else is bound.
                vHolder.itemView.setOnClickListener(LoadingErrorClickListener(vHolder))
            }
        }


    }

    /**
     * Picks the layout from the view type: 0 inflates the loading item, 2 the loading error item,
     * and any other value falls through to the feelings row, so an unknown type still yields a
     * FeelingsViewHolder. Each holder's itemClickListener is the adapter's clickListener.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            0 -> {
                val view = CommonHelper.inflateView(viewGroup,
                        R.layout.comments_loading_item, viewGroup, false)
                return FeelingsLoadingViewHolder(view, viewType)
                        .apply {
                            itemClickListener = clickListener
                        }
            }

            else -> {
                val view: View

                when {
                    viewType == 2 -> {
                        view = CommonHelper.inflateView(viewGroup,
                                R.layout.comments_loading_error_item, viewGroup, false)
                        LoadingErrorViewHolder(view, viewType).apply {
                            itemClickListener = clickListener
                        }
                    }

                    else -> { // FeelingsView type = 1
                        view = CommonHelper.inflateView(viewGroup,
                                R.layout.item_expressed_feelings, viewGroup, false)
                        FeelingsViewHolder(view, viewType).apply {
                            itemClickListener = clickListener
                        }
                    }
                }
            }
        }
    }

    /**
     * Empty until a list has been submitted to the differ, so nothing binds before the first load.
     */
    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Each item's viewType is passed to onCreateViewHolder and picks the row's layout and holder
     * class.
     */
    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].viewType
    }
}
