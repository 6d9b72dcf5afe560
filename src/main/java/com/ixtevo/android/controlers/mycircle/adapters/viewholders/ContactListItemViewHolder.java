/*
 * Shows one contact row with a single action button. What a tap does depends on the fam status of
 * the row's connection, which picks the action code sent to itemClickListener. The item field must
 * be assigned before the button can be tapped.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.ContactListItemBinding;
import com.ixtevo.android.models.mycircle.FriendFamilyViewItem;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.PermissionManagerFragment;

public class ContactListItemViewHolder<T> extends BaseTypeViewHolder implements View.OnClickListener {

    public ContactListItemBinding binding;
    public PermissionManagerFragment permissionFragment;
    /**
     * Assigned from outside; onClick reads item.getConnection(), so it must be set before any tap.
     */
    public FriendFamilyViewItem item;

    public ContactListItemViewHolder(ContactListItemBinding binding, PermissionManagerFragment permissionFragment, int viewType) {
        super(binding.getRoot(), viewType);
        this.binding = binding;
        this.permissionFragment = permissionFragment;
        binding.actionBtn.setOnClickListener(this);

        // Opaque light-gray border, 1 dp wide, converted to pixels for this screen.
        binding.roundProfileImage.setBorder(255, Color.LTGRAY, UtilCommon.dpToPx(binding.getRoot().getContext(), 1.0F), 0);
        binding.getRoot().setBackgroundColor(ResourcesCompat.getColor(getContext3().getResources(), R.color.white, null));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.actionBtn.getId()) {
            // Status 3 sends 101, status 0 sends 115 and status 5 sends 113; any other status does
            // nothing. itemClickListener is called without a null check, so it must be set.
            if (item.getConnection().getFamStatus() == 3) {
                itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 101, -1, itemView.getTag());
            } else if (item.getConnection().getFamStatus() == 0) {
                // INVISIBLE keeps the button's space, so the row does not shift while the spinner
                // shows; nothing here restores the button, so a later bind has to.
                binding.progressBar5.setVisibility(View.VISIBLE);
                binding.actionBtn.setVisibility(View.INVISIBLE);
                itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 115, -1, itemView.getTag());
            } else if (item.getConnection().getFamStatus() == 5) {
                itemClickListener.onItemClicked(view, getAdapterPosition(), viewType, 113, -1, itemView.getTag());
            }
        }
    }
}
