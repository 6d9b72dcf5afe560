/*
 * FrameLayout that inflates profile_badge_layout into itself from every constructor. At runtime it
 * inflates through data binding and keeps the result in binding for callers. In the layout editor
 * it uses plain inflation, so binding stays null there.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.databinding.ProfileBadgeLayoutBinding;

public class ProfileBadgeLayout extends FrameLayout {

    public final static String TAG = ProfileBadgeLayout.class.getSimpleName();
    public ProfileBadgeLayoutBinding binding;

    public ProfileBadgeLayout(Context context) {
        super(context);
        initView();
    }

    public ProfileBadgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProfileBadgeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        if (isInEditMode())
            LayoutInflater.from(getContext()).inflate(R.layout.profile_badge_layout, this, true);
        else {
            // attachToParent is true, so the layout's views become direct children of this
            // FrameLayout.
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.profile_badge_layout, this, true);
        }
    }

}
