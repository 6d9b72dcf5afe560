/*
 * Binds template 3: titleText shows the label, and place moves the card under the target, or above
 * it when it would run past the screen, then centres pointer on the target. If the layout has no
 * pointer, findViewById gives null and place stops after the card.
 */
package com.ixtevo.ftulibrary.viewHolders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.ftulibrary.BaseFTUHolder;
import com.ixtevo.ftulibrary.FTUData;

/**
 * Template ftu_template_3: a title with a pointer.
 */
public class FtuViewHolderTypeThree extends BaseFTUHolder {
    public final Context context;
    public final TextView titleText;
    public final View pointer;

    public FtuViewHolderTypeThree(Context context, View rootView) {
        super(rootView);
        this.context = context;
        titleText = rootView.findViewById(R.id.titleText);
        pointer = rootView.findViewById(R.id.pointer);
    }

    @Override
    public void bindData(FTUData data) {
        titleText.setText(data.information.label);
        place(pointer, data);
    }
}
