/*
 * Tells the adapter's differ which rows are the same between two list versions. Rows with
 * different view types never match. Header, search and line rows must be fully equal, member rows
 * match on famProfile alone, and downloading rows match on view type.
 */
package com.ixtevo.android.controlers.home.corporate

import androidx.recyclerview.widget.DiffUtil
import com.ixtevo.android.domain.corporate.AboutCorporateViewItem

class AboutCorporateAdapterDiff : DiffUtil.ItemCallback<AboutCorporateViewItem>() {
    override fun areItemsTheSame(
        oldItem: AboutCorporateViewItem,
        newItem: AboutCorporateViewItem
    ): Boolean {
        if (oldItem.viewType != newItem.viewType) return false

        // The casts rely on equal view types meaning the same subclass; otherwise they throw
        // ClassCastException.
        return when (oldItem) {
            is AboutCorporateViewItem.HeaderView -> {
                oldItem == newItem as AboutCorporateViewItem.HeaderView
            }
            is AboutCorporateViewItem.SearchView -> {
                oldItem == newItem as AboutCorporateViewItem.SearchView
            }
            is AboutCorporateViewItem.CorporateMemberView -> {
                oldItem.famProfile == (newItem as AboutCorporateViewItem.CorporateMemberView).famProfile
            }
            is AboutCorporateViewItem.FullLineView -> {
                oldItem == newItem as AboutCorporateViewItem.FullLineView
            }
            AboutCorporateViewItem.FamDownloadingView -> {
                oldItem.viewType == (newItem as AboutCorporateViewItem.FamDownloadingView).viewType
            }
        }
    }

    override fun areContentsTheSame(
        oldItem: AboutCorporateViewItem,
        newItem: AboutCorporateViewItem
    ): Boolean {
        // Contents compare only the view type, so two member rows with an equal famProfile count
        // as unchanged and are not rebound.
        return oldItem.viewType == newItem.viewType
    }
}
