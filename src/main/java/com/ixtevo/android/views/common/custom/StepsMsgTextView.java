/*
 * A text view with fixed step-message styling: light blue centered text at 19sp with a minimum
 * height, the theme's selectable item background for touch feedback, a typeface from
 * CustomRobotoTextView and a dark drop shadow.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;

public class StepsMsgTextView extends CustomRobotoTextView {

    public StepsMsgTextView(Context context) {
        this(context, null);
    }

    public StepsMsgTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsMsgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setTextColor(ResourcesCompat.getColor(getResources(), R.color.blue_light, null));
        setMinHeight((int) getResources().getDimension(R.dimen.steps_fam_msg_height));
        setGravity(Gravity.CENTER);

        // Resolves the theme attribute to a drawable id; if the theme lacks it the id is 0, which
        // clears the background. The TypedArray is recycled after reading.
        int[] attrAry = new int[]{R.attr.selectableItemBackground};
        TypedArray ta = getContext().obtainStyledAttributes(attrAry);
        int backgroundId = ta.getResourceId(0, 0);
        setBackgroundResource(backgroundId);
        ta.recycle();

        setTypeface(CustomRobotoTextView.createTypeface(getContext(), 9));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        // Shadow radius 3 pixels, offset 1 pixel right and down.
        setShadowLayer(3, 1, 1, ResourcesCompat.getColor(getResources(), R.color.black_40, null));
    }
}
