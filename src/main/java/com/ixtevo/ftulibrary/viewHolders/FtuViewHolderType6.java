/*
 * Binds template 6: the label fills the binding's title, then place sets the picture from marginX
 * and moves the card under or above the target; null is passed as the pointer, so nothing is
 * rotated or animated.
 */
package com.ixtevo.ftulibrary.viewHolders;

import com.ixtevo.ftulibrary.BaseFTUHolder;
import com.ixtevo.ftulibrary.FTUData;
import com.ixtevo.ftulibrary.databinding.FtuTemplate6Binding;

/**
 * Template ftu_template_6: a card with an avatar and a title.
 */
public class FtuViewHolderType6 extends BaseFTUHolder {
    public final FtuTemplate6Binding binding;

    public FtuViewHolderType6(FtuTemplate6Binding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void bindData(FTUData data) {
        binding.titleText.setText(data.information.label);
        place(null, data);
    }
}
