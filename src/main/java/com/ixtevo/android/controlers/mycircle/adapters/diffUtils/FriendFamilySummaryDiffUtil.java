/*
 * Decides, for RecyclerView diffing of FriendFamilyViewItem rows, whether an old and new item are
 * the same row and whether that row's shown content changed. Identity needs the same group and
 * view type, and for view types 5, 9, 12 and 6 also the same profile ID and fam ID. Content
 * equality is then chosen per view type.
 */
package com.ixtevo.android.controlers.mycircle.adapters.diffUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.ixtevo.android.models.mycircle.FriendFamilyViewItem;

/**
 * Raw ItemCallback, so both methods cast their arguments; any list item that is not a
 * FriendFamilyViewItem throws ClassCastException here.
 */
public class FriendFamilySummaryDiffUtil extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        FriendFamilyViewItem old = (FriendFamilyViewItem) oldItem;
        FriendFamilyViewItem newOne = (FriendFamilyViewItem) newItem;

        // The group is compared with equals on the old item, so the old item's group must be
        // non-null.
        if(!old.getGroup().equals(newOne.getGroup()))
            return false;

        if(old.getViewType() != newOne.getViewType())
            return false;

        // Profile view types must also match on profile and fam IDs
        if (old.getViewType() == 5 ||
                old.getViewType() == 9 ||
                old.getViewType() == 12 ||
                old.getViewType() == 6) {
            // Both IDs must match, and getFamProfile must be non-null on both items for these view
            // types.
            if (!old.getFamProfile().getProfileID().equals(newOne.getFamProfile().getProfileID()))
                return false;

            if (!old.getFamProfile().getFamID().equals(newOne.getFamProfile().getFamID()))
                return false;
        }
        return true;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        FriendFamilyViewItem old = (FriendFamilyViewItem) oldItem;
        FriendFamilyViewItem newOne = (FriendFamilyViewItem) newItem;

        // These view types have no changing content
        if (old.getViewType() == 2 ||
                old.getViewType() == 3 ||
                old.getViewType() == 4 ||
                old.getViewType() == 1 ||
                old.getViewType() == 10) {
            return true;
        } else if (old.getViewType() == 5 ||
                old.getViewType() == 9 ||
                old.getViewType() == 12 ||
                old.getViewType() == 6) {
            // Example: a type 5 row with an equal profile whose loading flag goes from false to
            // true returns false, so the row is rebound to show the progress state.
            if (!old.getFamProfile().equals(newOne.getFamProfile())) return false;
            if (old.isLoading() != newOne.isLoading()) return false;
            return  true;
        } else if (old.getViewType() == 8) {
            // Type 8 only compares the count, so a list whose entries change but whose size stays
            // the same is not rebound.
            return old.getListCount() == newOne.getListCount();
        } else if (old.getViewType() == 7) {
            return old.getConnectionsList().equals(newOne.getConnectionsList());
        } else if (old.getViewType() == 11) {
            return old.getGroup().equals(newOne.getGroup());
        }
        // Any view type not listed, such as 13, is always treated as changed and rebinds on every
        // diff.
        return false;
    }
}
