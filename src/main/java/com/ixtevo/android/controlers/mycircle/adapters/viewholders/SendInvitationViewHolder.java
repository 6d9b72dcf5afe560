/*
 * An invitation row with family, friends, buddy and colleague options plus the row itself. All
 * five views share onClick, which matches the tapped view's id against each of them in turn to
 * choose what is sent to the adapter's item listener.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.view.View;

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.ItemSendInvitationBinding;

public class SendInvitationViewHolder<T> extends BaseTypeViewHolder implements View.OnClickListener{

    public ItemSendInvitationBinding binding;

    public SendInvitationViewHolder(ItemSendInvitationBinding itemSendInvitationBinding, int type) {
        super(itemSendInvitationBinding.getRoot(), type);

        this.binding = itemSendInvitationBinding;
        // Each of the five views, the root included, gets the same handler, so a tap anywhere on
        // the row lands in onClick.
        binding.familyItem.setOnClickListener(this::onClick);
        binding.friendsItem.setOnClickListener(this::onClick);
        binding.buddyItem.setOnClickListener(this::onClick);
        binding.colleagueItem.setOnClickListener(this::onClick);
        binding.getRoot().setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no item listener is attached. A view whose id matches none of the
        // five sends nothing.
        if(itemClickListener != null){
            // Root and family taps share action 108 and pass the row tag. Friends, buddy and
            // colleague taps all send 136, with 8, 16 or 7 in place of the tag to tell them apart.
            if(v.getId() == binding.getRoot().getId() ||
                    v.getId() == binding.familyItem.getId())
                itemClickListener.onItemClicked(v, getAdapterPosition(), viewType, 108,
                        -1, itemView.getTag());
            else if(v.getId() == binding.friendsItem.getId())
                itemClickListener.onItemClicked(v, getAdapterPosition(), viewType, 136,
                        -1, 8);
            else if(v.getId() == binding.buddyItem.getId())
                itemClickListener.onItemClicked(v, getAdapterPosition(), viewType, 136,
                        -1, 16);
            else if(v.getId() == binding.colleagueItem.getId())
                itemClickListener.onItemClicked(v, getAdapterPosition(), viewType, 136,
                        -1, 7);
        }
    }
}
