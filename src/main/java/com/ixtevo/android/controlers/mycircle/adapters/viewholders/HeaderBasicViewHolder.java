/*
 * Header row that only shows a title from a string resource. The constructor registers no click
 * listener and onClick does nothing, so taps have no effect here.
 */
package com.ixtevo.android.controlers.mycircle.adapters.viewholders;

import android.view.View;

import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.databinding.HeaderBasicBinding;

public class HeaderBasicViewHolder<T> extends BaseTypeViewHolder implements View.OnClickListener {
    public HeaderBasicBinding binding;

    public HeaderBasicViewHolder(HeaderBasicBinding binding, int viewType) {
        super(binding.getRoot(), viewType);
        this.binding = binding;
    }

    public void setTitle(int titleResId) {
        this.binding.headerTextView.setText(titleResId);
    }


    @Override
    public void onClick(View view) {
    }
}
