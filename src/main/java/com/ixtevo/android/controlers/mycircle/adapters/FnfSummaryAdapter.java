/*
 * Renders a mixed list of FriendFamilyViewItem rows, such as headers, profiles, invitations,
 * connections, public groups and "see all" rows. Each item's own view type picks the holder. The
 * list lives in an AsyncListDiffer: callers submit whole lists, and the differ works out the row
 * changes and passes them to this adapter. onCreateViewHolder maps each type number to a layout
 * and holder and attaches the shared click listener. onBindViewHolder fills the holder for the
 * item at that position, and for most types tags the row view with the item so click handling can
 * read it.
 */
package com.ixtevo.android.controlers.mycircle.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.diffUtils.FriendFamilySummaryDiffUtil;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.FamListItemViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.FnfContactPermissionViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.FnfProfileConnectionViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.HeaderAdd1ActionViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.HeaderAdd2ActionViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.HeaderBasicViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.HeaderTextActionViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.InvitationItemViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.PublicGroupItemViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.SeeAllViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.SendInvitationViewHolder;
import com.ixtevo.android.databinding.CircleListItemBinding;
import com.ixtevo.android.databinding.HeaderAddItem1Binding;
import com.ixtevo.android.databinding.HeaderAddItem2Binding;
import com.ixtevo.android.databinding.HeaderBasicBinding;
import com.ixtevo.android.databinding.HeaderItemTextActionBinding;
import com.ixtevo.android.databinding.ItemFnfProfileConnectionsBinding;
import com.ixtevo.android.databinding.ItemInvitationListBinding;
import com.ixtevo.android.databinding.ItemSeeAllBinding;
import com.ixtevo.android.databinding.ItemSendInvitationBinding;
import com.ixtevo.android.databinding.PublicGroupItemBinding;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem;
import com.ixtevo.android.models.mycircle.ProfileConnectionViewItem;

import java.util.ArrayList;

public class FnfSummaryAdapter extends RecyclerView.Adapter {

    public ItemClickListener clickListener;
    /**
     * The differ owns the current list. AsyncListDiffer's current list must not be changed
     * directly, so every change goes through submitList with a new list.
     */
    public final AsyncListDiffer<FriendFamilyViewItem> differ= new AsyncListDiffer<FriendFamilyViewItem>(this, new FriendFamilySummaryDiffUtil());

    public FnfSummaryAdapter(ItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is taken from the item itself, so the item's getViewType must match one of the
        // types handled in onCreateViewHolder.
        return differ.getCurrentList().get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type numbers not listed below leave this null, and null is returned.
        BaseTypeViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            HeaderItemTextActionBinding headerBinding = DataBindingUtil.inflate(inflater, R.layout.header_item_text_action, parent, false);
            holder = new HeaderTextActionViewHolder(headerBinding,viewType);
        } else if (viewType == 2) {
            HeaderAddItem1Binding headerBinding = DataBindingUtil.inflate(inflater, R.layout.header_add_item_1, parent, false);
            holder = new HeaderAdd1ActionViewHolder(headerBinding,viewType);
        }else if (viewType == 3) {
            HeaderAddItem2Binding headerBinding = DataBindingUtil.inflate(inflater, R.layout.header_add_item_2, parent, false);
            holder = new HeaderAdd2ActionViewHolder(headerBinding,viewType);
        }else if (viewType == 4) {
            View view = inflater.inflate(R.layout.fnf_item_contact_permission,parent,false);
            holder = new FnfContactPermissionViewHolder(view,viewType);
        } else if (viewType == 7) {
            ItemFnfProfileConnectionsBinding binding=  DataBindingUtil.inflate(inflater, R.layout.item_fnf_profile_connections, parent, false);
            holder = new FnfProfileConnectionViewHolder(binding,viewType);
        } else if (viewType == 6) {
            ItemInvitationListBinding binding=  DataBindingUtil.inflate(inflater, R.layout.item_invitation_list, parent, false);
            holder = new InvitationItemViewHolder(binding,viewType);
        } else if (viewType == 5) {
            CircleListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.circle_list_item, parent, false);
            holder = new FamListItemViewHolder(binding,viewType);
        } else if (viewType == 8) {
            ItemSeeAllBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_see_all, parent, false);
            holder = new SeeAllViewHolder(binding,viewType);
        } else if (viewType == 9 || viewType == 12 || viewType == 14) {
            PublicGroupItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.public_group_item, parent, false);
            holder = new PublicGroupItemViewHolder(binding,viewType);
        } else if (viewType == 10) {
            ItemSendInvitationBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_send_invitation, parent, false);
            holder = new SendInvitationViewHolder(binding,viewType);
        } else if (viewType == 11) {
            HeaderBasicBinding headerBinding = DataBindingUtil.inflate(inflater, R.layout.header_basic, parent, false);
            holder = new HeaderBasicViewHolder(headerBinding,viewType);
        }
        // The click listener is given to the holder once, when it is created, not at each bind.
        if(holder!=null) {
            holder.itemClickListener = clickListener;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseTypeViewHolder baseHolder = (BaseTypeViewHolder) holder;
        FriendFamilyViewItem viewItem = differ.getCurrentList().get(position);

        // A type-1 row is filled only for the "contacts" group; for any other group the holder
        // keeps whatever it showed before, and no tag is set.
        if(viewItem.getViewType()==1){
            if(viewItem.getGroup().equals("contacts")){
                HeaderTextActionViewHolder headerHolder = (HeaderTextActionViewHolder) baseHolder;
                headerHolder.binding.headerTextView.setText(R.string.people_you_may_know);
                headerHolder.binding.actionTextView.setText(R.string.see_more);
                headerHolder.itemView.setTag(viewItem);
            }
        } else if (viewItem.getViewType()==2){ //Header Items
            HeaderAdd1ActionViewHolder headerHolder = (HeaderAdd1ActionViewHolder) baseHolder;
            // The title is picked by group name; for example "friends" gives R.string.friends. An
            // unknown group leaves the title unchanged but still sets the tag.
            switch (viewItem.getGroup()){
                case "family":
                    headerHolder.setTitle(R.string.family);
                    break;
                case "friends":
                    headerHolder.setTitle(R.string.friends);
                    break;

                case "invitations":
                    headerHolder.setTitle(R.string.str_title_invitationlist);
                    break;
                case "colleagues":
                    headerHolder.setTitle(R.string.colleagues);
                    break;
            }
            headerHolder.itemView.setTag(viewItem);

        }else if (viewItem.getViewType()==3){ //Header Items
            HeaderAdd2ActionViewHolder headerHolder = (HeaderAdd2ActionViewHolder) baseHolder;
            // Type 3 uses the same group-to-title mapping as type 2, on a different header holder.
            switch (viewItem.getGroup()){
                case "family":
                    headerHolder.setTitle(R.string.family);
                    break;
                case "friends":
                    headerHolder.setTitle(R.string.friends);
                    break;

                case "invitations":
                    headerHolder.setTitle(R.string.str_title_invitationlist);
                    break;
                case "colleagues":
                    headerHolder.setTitle(R.string.colleagues);
                    break;
            }
            headerHolder.itemView.setTag(viewItem);
        }else if (viewItem.getViewType()==5){
            FamListItemViewHolder mediaHolder = (FamListItemViewHolder) baseHolder;
            mediaHolder.bindProfile(viewItem.getFamProfile());
            mediaHolder.itemView.setTag(viewItem);
        }else if (viewItem.getViewType()==8){ //see all
           SeeAllViewHolder mediaHolder = (SeeAllViewHolder) baseHolder;
            // The item's list count fills the see_all_count format; a count of 12 is passed as the
            // format argument 12.
            String text = baseHolder.getContext3().getString(R.string.see_all_count, viewItem.getListCount());
            mediaHolder.binding.textView.setText(text);
            ((SeeAllViewHolder) baseHolder).itemView.setTag(viewItem);
        }else if (viewItem.getViewType()==6){
             InvitationItemViewHolder invitationHolder = (InvitationItemViewHolder) baseHolder;
            invitationHolder.bind(viewItem);
            invitationHolder.itemView.setTag(viewItem);
        }else if(viewItem.getViewType()==7){
            FnfProfileConnectionViewHolder connectionHolder = (FnfProfileConnectionViewHolder) baseHolder;
            ArrayList<ProfileConnectionViewItem> connectionsList = viewItem.getConnectionsList();
            // The connections list is handed to the inner adapter's own differ, which works out
            // its row changes separately.
            connectionHolder.binding.profileConnectionRecyclerView.adapter.differ.submitList(connectionsList);
            connectionHolder.itemView.setTag(viewItem);
        }else if (viewItem.getViewType() == 9 || viewItem.getViewType() == 14 || viewItem.getViewType() == 12) {
            PublicGroupItemViewHolder publicGroupHolder = (PublicGroupItemViewHolder) baseHolder;
            publicGroupHolder.bind(viewItem);
            publicGroupHolder.itemView.setTag(viewItem);
        }else if (viewItem.getViewType() == 11){
            HeaderBasicViewHolder headerHolder = (HeaderBasicViewHolder) baseHolder;
            switch (viewItem.getGroup()){
                case "publicGroup":
                    headerHolder.setTitle(R.string.public_circles);
                    break;
                case "corporateGroup":
                    headerHolder.setTitle(R.string.str_corporate);
                    break;
                case "buddy":
                    headerHolder.setTitle(R.string.buddy);
                    break;
                case "channelGroup":
                    headerHolder.setTitle(R.string.channels);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the differ's current list, which is replaced only when a submitted
        // diff has been applied.
        return differ.getCurrentList().size();
    }

    /**
     * Copies the current list, removes the entry and submits the copy. The row disappears once the
     * diff is dispatched, and a position outside the list throws IndexOutOfBoundsException.
     */
    public void removeItemAt(int position) {
        ArrayList<FriendFamilyViewItem> list = new ArrayList<>(differ.getCurrentList());
        list.remove(position);
        differ.submitList(list);
    }

}
