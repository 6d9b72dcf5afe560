/*
 * A single-choice tile: a LinearLayout that inflates an icon and an optional title, reads its
 * icon, sizes, colors and backgrounds from XML attributes, and implements Checkable. setChecked
 * stores the state, repaints through updateAppearance and then notifies up to two listeners.
 * performClick sends taps into that path but can only move the view to checked, so unchecking has
 * to come from code calling setChecked or toggle. The notifying flag is shared state that stops
 * listeners from re-entering the notification step.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.utilities.UtilCommon;

public class CheckableView extends LinearLayout implements Checkable, View.OnClickListener {

    //widget content
    public String title;
    public int iconResId;
    /**
     * Pixel sizes; zero, the value when the attribute is absent, leaves the inflated layout's size
     * and padding untouched.
     */
    public int iconSize;
    public int iconPadding;
    /**
     * Text colors; zero means the attribute was absent, and updateAppearance then keeps the
     * current color, so fully transparent black cannot be chosen here.
     */
    public int checkedTextColor;
    public int uncheckedTextColor;
    /**
     * Drawable resource ids for the icon background in each state; zero removes the background.
     */
    public int checkedBackground;
    public int uncheckedBackground;

    //managed widget views
    public ImageView checkedImageView;
    public TextView titleTextView;

    //checkable behavior
    public boolean checked;
    /**
     * True while listeners are being called; a setChecked made from inside a listener still
     * changes state and appearance but notifies no one.
     */
    public boolean notifying;
    public OnCheckedChangeListener checkedChangeListener;
    public OnCheckedChangeListener widgetListener;

    public CheckableView(Context context) {
        this(context, null);
    }

    public CheckableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without attributes every field stays 0 or null, which gives a hidden title and an empty
        // icon through setImageResource(0).
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CheckableView);
            try {
                title = a.getString(9);
                iconResId = a.getResourceId(2, 0);
                iconSize = a.getDimensionPixelSize(5, 0);
                iconPadding = a.getDimensionPixelSize(4, 0);
                checkedTextColor = a.getColor(7, 0);
                uncheckedTextColor = a.getColor(8, 0);
                a.getColor(3, 0); // read but not used
                checkedBackground = a.getResourceId(0, 0);
                uncheckedBackground = a.getResourceId(10, 0);

            } finally {
                a.recycle();
            }
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.view_gender, this, false);
        addView(v);

        // The inflated layout must contain both ids; the code below uses the two views without
        // null checks.
        checkedImageView = (ImageView)v.findViewById(R.id.checkedImageView);
        titleTextView = (TextView)v.findViewById(R.id.titleTextView);

        if (UtilCommon.isNullOrBlank(title))
            titleTextView.setVisibility(View.GONE);
        else {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }

        checkedImageView.setImageResource(iconResId);
        if (iconSize > 0) {
            ViewGroup.LayoutParams lp = checkedImageView.getLayoutParams();
            // Makes the icon square: an iconSize of 48 sets both width and height to 48 px.
            lp.width = lp.height = iconSize;
            checkedImageView.setLayoutParams(lp);
        }

        if (iconPadding > 0) {
            checkedImageView.setPadding(iconPadding, iconPadding,
                    iconPadding, iconPadding);
        }

        this.setOnClickListener(this);

        // Paints the initial unchecked state, since checked starts false.
        updateAppearance();
    }

    public final void updateAppearance() {
        if (checked) {
            checkedImageView.setBackgroundResource(checkedBackground);
            checkedImageView.clearColorFilter();

            if (checkedTextColor != 0) {
                titleTextView.setTextColor(checkedTextColor);
            }

        }
        else {
            // Unchecked icons are tinted with a fixed color in SRC_IN mode, which recolors every
            // opaque pixel; the checked branch removes this tint.
            checkedImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.prussian_blue_30), PorterDuff.Mode.SRC_IN);
            checkedImageView.setBackgroundResource(uncheckedBackground);

            if (uncheckedTextColor != 0) {
                titleTextView.setTextColor(uncheckedTextColor);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // checking is handled in performClick()
    }

    //region Checkable Members

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the value it already has does nothing: no repaint and no callbacks.
        if (this.checked != checked) {
            this.checked = checked;
            updateAppearance();

            if (notifying) return;

            notifying = true;
            // Both listeners, when set, are notified of the new state; any implementation is
            // accepted.
            if (checkedChangeListener != null)
                checkedChangeListener.onCheckedChanged(this, this.checked);

            // Both listeners get the current field, so if the first listener calls
            // setChecked(false) during a change to true, the widget listener is told false.
            if (widgetListener != null)
                widgetListener.onCheckedChanged(this, this.checked);

            notifying = false;
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    public void setOnCheckedChangeWidgetListener(OnCheckedChangeListener widgetListener) {
        this.widgetListener = widgetListener;
    }

    @Override
    public boolean performClick() {
        /*
         * A click only checks the view; it never unchecks it.
         */
        if (!isChecked())
            toggle();

        // View.performClick calls the registered OnClickListener, which the constructor sets to
        // this view, and plays the click sound itself when one is set; the sound below covers the
        // case where that listener was removed.
        final boolean handled = super.performClick();
        if (!handled) {
            // View only makes a sound effect if no onClick listener was called.
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return handled;
    }

    //endregion

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckableView view, boolean isChecked);
    }
}
