/*
 * A FrameLayout that inflates the item_invitation_group layout as its only child and shows a
 * title, an icon and an icon tint in it. The values come from XML attributes read once in the
 * constructor and can be replaced later through the setters, each of which does nothing if its
 * view was not found in the inflated layout.
 */
package com.ixtevo.android.views.mycircle.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.ixtevo.android.R;

public class InvitationGroupItem extends FrameLayout {
    public InvitationGroupItem(Context context) {
        this(context, null);
    }

    public void setIcon(int resId) {
        if (this.iconView != null) {
            this.iconView.setImageResource(resId);
        }
    }

    public void setImageTint(ColorStateList colorStateList) {
        if (this.iconView != null) {
            ImageViewCompat.setImageTintList(this.iconView, colorStateList);
        }
    }

    public void setTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    public InvitationGroupItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public InvitationGroupItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        if (attributeSet != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet, R.styleable.InvitationGroupItem);

            try {
                // Indices follow the attribute order of the InvitationGroupItem styleable; an
                // absent icon gives resource id 0, and an absent title or tint gives null.
                this.titleText = typedArray.getString(2);
                this.iconResId = typedArray.getResourceId(0, 0);
                this.tintList = typedArray.getColorStateList(1);
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads throws.
                typedArray.recycle();
            }
        }

        this.addView(LayoutInflater.from(this.getContext()).inflate(R.layout.item_invitation_group, this, false));
        // These lookups must come after addView, since findViewById only searches this view and
        // its children.
        this.titleView = this.findViewById(R.id.titleTextView);
        this.iconView = this.findViewById(R.id.iconImageView);
        this.setTitle(this.titleText);
        this.setIcon(this.iconResId);
        this.setImageTint(this.tintList);
    }

    public TextView titleView;
    public ImageView iconView;
    public int iconResId;
    public String titleText;
    public ColorStateList tintList;
}
