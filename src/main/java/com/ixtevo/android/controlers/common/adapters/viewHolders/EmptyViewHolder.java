/*
 * Holds an empty-state row built from a data-binding layout, with the fixed view type -1.
 * inflateBinding creates the binding without attaching it to the parent, the constructor wraps the
 * binding's root, and setEmptyMessage sets the message text and its color.
 */
package com.ixtevo.android.controlers.common.adapters.viewHolders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.ItemEmptyLayoutBinding;

public class EmptyViewHolder extends BaseTypeViewHolder {

    public ItemEmptyLayoutBinding binding;

    public EmptyViewHolder(@NonNull ItemEmptyLayoutBinding binding) {
        super(binding.getRoot(), -1);
        this.binding =  binding;
    }

    public void setEmptyMessage(String message, int colorId) {
        binding.messageTextView.setText(message);
        // colorId must be a color resource id, not a packed ARGB value, because it is resolved
        // through ContextCompat.getColor with the item view's context.
        binding.messageTextView.setTextColor(ContextCompat.getColor(getContext3(), colorId));
    }

    public static ItemEmptyLayoutBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        ItemEmptyLayoutBinding emptyLayoutBinding=
                DataBindingUtil.inflate(inflater,
                        R.layout.item_empty_layout,
                        parent,
                        false);

        return emptyLayoutBinding;
    }
}
