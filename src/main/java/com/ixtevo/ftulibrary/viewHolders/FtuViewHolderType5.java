/*
 * Binds template 5: the label goes into the binding's title, then place shows the picture from
 * marginX and puts the card under the target, or above it near the screen's bottom, with no
 * pointer to move.
 */
package com.ixtevo.ftulibrary.viewHolders;

import com.ixtevo.ftulibrary.BaseFTUHolder;
import com.ixtevo.ftulibrary.FTUData;
import com.ixtevo.ftulibrary.databinding.FtuTemplate5Binding;

/**
 * Template ftu_template_5: a card with an avatar and a title.
 */
public class FtuViewHolderType5 extends BaseFTUHolder {
    public final FtuTemplate5Binding binding;

    public FtuViewHolderType5(FtuTemplate5Binding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bindData(FTUData data) {
        binding.titleText.setText(data.information.label);
        place(null, data);
    }
}
