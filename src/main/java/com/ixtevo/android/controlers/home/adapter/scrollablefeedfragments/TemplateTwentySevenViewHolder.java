/*
 * RecyclerView view holder that keeps a TemplateTwentySevenBinding, plus the listener and click
 * type that both TemplateTwentySeven tap listeners read at tap time.
 */
package com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.databinding.TemplateTwentySevenBinding;
import com.ixtevo.android.models.common.ItemClickListener;

public class TemplateTwentySevenViewHolder extends RecyclerView.ViewHolder {
    public TemplateTwentySevenBinding binding;
    /**
     * Read on each tap by both tap listeners, so it may be set after binding. While it is null,
     * taps produce no callback.
     */
    public ItemClickListener itemClickListener;
    /**
     * Chooses the code TemplateTwentySevenActionTapListener reports. Only 0, 1, 3 and 5 lead to a
     * callback.
     */
    public int clickType;

    public TemplateTwentySevenViewHolder(TemplateTwentySevenBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
