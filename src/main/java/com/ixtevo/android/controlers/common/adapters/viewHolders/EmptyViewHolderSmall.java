/*
 * Compact empty-state holder that wraps a small empty-layout binding with the fixed view type -1,
 * while setEmptyMessage sets its message and a color resolved from a resource id.
 */
package com.ixtevo.android.controlers.common.adapters.viewHolders;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixtevo.android.databinding.ItemEmptyLayoutSmallBinding;

public class EmptyViewHolderSmall extends BaseTypeViewHolder {

    public ItemEmptyLayoutSmallBinding binding;

    public EmptyViewHolderSmall(@NonNull ItemEmptyLayoutSmallBinding binding) {
        super(binding.getRoot(), -1);
        this.binding =  binding;
    }

    public void setEmptyMessage(String message, int colorId) {
        binding.messageTextView.setText(message);
        binding.messageTextView.setTextColor(ContextCompat.getColor(getContext3(), colorId));
    }
}
