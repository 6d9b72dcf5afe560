/*
 * A checkable LinearLayout that shows an icon and optional title, takes its colours, sizes and
 * backgrounds from XML attributes, and flips its checked state on each click. performClick toggles
 * first, and setChecked then repaints through updateAppearance and calls the two listeners.
 * setCheckedIgnoreCallback repaints without calling them. updateAppearance switches the icon
 * background, tint and title colour between the active and inactive values.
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

public class ToggleView extends LinearLayout implements Checkable, View.OnClickListener {

    public int activeBackground;
    public int inactiveBackground;
    public String title;
    public int iconRes;
    public int iconSize;
    public int iconPadding;
    public int activeTextColor;
    public int inactiveTextColor;
    public int tintColor;
    public boolean checked;

    public TextView titleView;
    public ImageView icon;

    /**
     * Set while listeners run, so a nested setChecked made from a callback does not call them
     * again.
     */
    public boolean notifying;

    public OnCheckedChangeListener listener;
    public OnCheckedChangeListener widgetListener;

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes every field keeps 0 or null, so the title is hidden and the inactive
        // tint falls back to the default colour.
        if (attrs != null) {
            // Values are read by index within R.styleable.ToggleView; a default of 0 means unset,
            // and the checks below treat 0 as "leave as is".
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ToggleView);
            try {
                title = ta.getString(9);
                iconRes = ta.getResourceId(2, 0);
                iconSize = ta.getDimensionPixelSize(5, 0);
                iconPadding = ta.getDimensionPixelSize(4, 0);
                activeTextColor = ta.getColor(7, 0);
                inactiveTextColor = ta.getColor(8, 0);
                ta.getColor(3, 0);
                activeBackground = ta.getResourceId(0, 0);
                inactiveBackground = ta.getResourceId(10, 0);
                tintColor = ta.getColor(6, 0);
            } finally {
                // In finally so the TypedArray is returned even if a read throws.
                ta.recycle();
            }
        }
        // Inflated with this as parent only for layout params, then added explicitly by addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_gender, ToggleView.this, false);
        addView(view);
        icon = view.findViewById(R.id.checkedImageView);
        titleView = view.findViewById(R.id.titleTextView);
        if (UtilCommon.isNullOrBlank(title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
        icon.setImageResource(iconRes);
        // One size is applied to both width and height, giving a square icon; 0 keeps the layout's
        // own size.
        if (iconSize > 0) {
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            layoutParams.width = layoutParams.height = iconSize;
            icon.setLayoutParams(layoutParams);
        }
        if (iconPadding > 0) {
            int padding = iconPadding;
            icon.setPadding(padding, padding, padding, padding);
        }
        // Registering a click listener makes the view clickable, so taps reach performClick.
        setOnClickListener(this);
        // Paints the initial unchecked state, since checked starts false.
        updateAppearance();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean performClick() {
        // Toggles before the normal click handling so click listeners already see the new state.
        // super.performClick plays the click sound itself when a click listener is set; otherwise
        // it is played here.
        toggle();
        final boolean handled = super.performClick();
        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return handled;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value is a no-op, so repeated calls fire no callbacks.
        if (this.checked != checked) {
            this.checked = checked;
            updateAppearance();
            // The new state is stored and painted even during a nested call; only the listener
            // calls are skipped, which stops a listener that calls setChecked from recursing.
            if (notifying) {
                return;
            }
            notifying = true;
            if (listener != null) {
                listener.onCheckedChanged(ToggleView.this, this.checked);
            }
            if (widgetListener != null) {
                widgetListener.onCheckedChanged(ToggleView.this, this.checked);
            }
            notifying = false;
        }
    }

    /**
     * For changes made in code that must not reach either listener.
     */
    public void setCheckedIgnoreCallback(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            updateAppearance();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        this.widgetListener = listener;
    }

    public final void updateAppearance() {
        if (checked) {
            icon.setBackgroundResource(activeBackground);
            // Clearing the filter shows the icon in its own colours while checked.
            icon.clearColorFilter();
            // A colour of 0 means unset, so the title keeps its current colour.
            if (activeTextColor != 0) {
                titleView.setTextColor(activeTextColor);
            }
        } else {
            // An unset tintColor falls back to the prussian_blue_30 colour; SRC_IN paints the
            // icon's opaque pixels in that single colour.
            if (tintColor == 0) {
                final int tintColor = ContextCompat.getColor(getContext(), R.color.prussian_blue_30);
                icon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            } else {
                icon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            }
            icon.setBackgroundResource(inactiveBackground);
            if (inactiveTextColor != 0) {
                titleView.setTextColor(inactiveTextColor);
            }
        }
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(ToggleView view, boolean checked);
    }
}
