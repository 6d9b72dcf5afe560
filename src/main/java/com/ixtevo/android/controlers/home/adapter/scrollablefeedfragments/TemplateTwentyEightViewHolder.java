/*
 * RecyclerView view holder that keeps a TemplateTwentyEightBinding and turns clicks into
 * itemClickListener callbacks. onClick checks whether the clicked view is the binding's
 * instructionTextView and reports a different code for it than for any other view. The holder
 * attaches itself to no view, so the owner must register it as a click listener and assign
 * itemClickListener.
 */
package com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.databinding.TemplateTwentyEightBinding;
import com.ixtevo.android.models.common.ItemClickListener;

public class TemplateTwentyEightViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TemplateTwentyEightBinding binding;
    public ItemClickListener itemClickListener;

    public TemplateTwentyEightViewHolder(TemplateTwentyEightBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        // Views are compared by id, so any clicked view with the same id as instructionTextView
        // takes this branch.
        if (view.getId() == binding.instructionTextView.getId()) {
            // Forwarded only while a listener is set and getAdapterPosition() is not negative. The instruction view
            // reports 1021; any other view reports 1023.
            if (itemClickListener != null && getAdapterPosition() >= 0) {
                itemClickListener.onItemClicked(view, getAdapterPosition(), 98, 1021, getAdapterPosition(), "");
            }
        } else {
            if (itemClickListener != null && getAdapterPosition() >= 0) {
                itemClickListener.onItemClicked(view, getAdapterPosition(), 98, 1023, getAdapterPosition(), "");
            }
        }
    }
}
