/*
 * Shows one statistic: a header, a formatted value, a postfix label, and up and down arrow images
 * tinted to show direction. init inflates the data-bound layout into this view, reads optional XML
 * attributes into the public fields, and then pushes them through the setters. Value text always
 * passes through formatValue, which parses it as a float and formats it according to a value type.
 * setUpDown tints both arrows and dims the inactive one.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.databinding.StatisticsLayoutBinding;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.VitalHelper;

public class StatisticsLayout extends LinearLayout {
    public static final String TAG = StatisticsLayout.class.getSimpleName();

    public StatisticsLayoutBinding binding;
    public String headerText, valueText, postfixText;
    public int statTextColor, postfixTextColor, upColor, downColor;
    public int postfixTextSize, valueType;
    public boolean isUp;

    public StatisticsLayout(Context context) {
        super(context);
        init(null);
    }

    public StatisticsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatisticsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The parameter shadows the valueType field and never updates it. Types 1, 3 and any unknown
     * type all truncate toward zero before formatting as a whole number, so "12.7" becomes 12;
     * only type 2 keeps the fraction. Text that is blank or unparsable leaves formatedValue null,
     * so the view shows an empty string instead of stale text.
     */
    public void formatValue(String value, int valueType) {
        String formatedValue = null;
        if (!UtilCommon.isNullOrBlank(value)) {
            try {
                switch (valueType){
                    case 1:
                        formatedValue = VitalHelper.formatLong((int) Float.valueOf(value).floatValue());
                        break;
                    case 2:
                        formatedValue = VitalHelper.formatFloat(Float.valueOf(value));
                        break;
                    case 3:
                        formatedValue = VitalHelper.formatLong((int) Float.valueOf(value).floatValue());
                        break;
                    default:
                        formatedValue = VitalHelper.formatLong((int) Float.valueOf(value).floatValue());
                }
            } catch (NumberFormatException ex) {
                // A parse failure is only logged, and control still reaches the setText below.
                BaseFragmentDagger_MembersInjector.logWarnException(TAG, ex);
            }
        }
        binding.statsValueTextView.setText(UtilCommon.isNullOrBlank(formatedValue) ? "" : formatedValue);
    }

    public final void init(AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Attaches the inflated layout to this view, so it becomes the child of this LinearLayout;
        // every setter depends on binding being set here.
        binding = (StatisticsLayoutBinding) DataBindingUtil.inflate(layoutInflater,
                R.layout.statistics_layout, this, true);
        setGravity(Gravity.CENTER);
        if (null != attrs) {

            // Attributes are read by index into the styleable array, so each index must match that
            // array's declared order.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.attributeIdsT, 0, 0);

            try {
                valueText = a.getString(6);
                headerText = a.getString(1);
                postfixText = a.getString(3);
                // Falls back to 20 pixels; the value is applied in pixels by
                // setStatPostfixTextSize.
                postfixTextSize = a.getDimensionPixelSize(5,
                        20);
                isUp = a.getBoolean(2, true);
                upColor = a.getColor(9,
                        ResourcesCompat.getColor(getResources(), R.color.green_light, null));
                downColor = a.getColor(0,
                        ResourcesCompat.getColor(getResources(), R.color.steps_color_1, null));
                statTextColor = a.getColor(7,
                        ResourcesCompat.getColor(getResources(), R.color.steps_color_1, null));
                postfixTextColor = a.getColor(4,
                        ResourcesCompat.getColor(getResources(), R.color.steps_color_1, null));
                // valueType is read before setStatsValueTextView runs at the end of init, because
                // that call formats using this field.
                valueType = a.getInt(8, 1);

            } finally {
                a.recycle();
            }
        }
        // Without attributes every field keeps its Java default: null strings, colors of 0 (fully
        // transparent), size 0, isUp false and valueType 0, which falls to the default formatting
        // branch.
        setHeaderTextView(headerText);
        setStatPostfixTextView(postfixText);
        setStatTextViewColor(statTextColor);
        setPostfixTextViewColor(postfixTextColor);
        setStatPostfixTextSize(postfixTextSize);
        setUpDown(isUp);
        setStatsValueTextView(valueText);
    }

    /**
     * Rounds halves up for non-negative input: 2.4 becomes 2.0 and 2.5 becomes 3.0. The result
     * reaches formatValue as text such as "3.0", which type 1 then shows as a whole number.
     */
    public void setStatsValueTextViewForRoundedValue(float f, boolean isUp) {
        float roundedRunTreadmillValue = f;
        if (roundedRunTreadmillValue < (((int) roundedRunTreadmillValue)) + 0.5F) {
            roundedRunTreadmillValue = (float) Math.floor(roundedRunTreadmillValue);
        } else {
            roundedRunTreadmillValue = (float) Math.ceil(roundedRunTreadmillValue);
        }
        setStatsValueTextView("" + roundedRunTreadmillValue);
        setUpDown(isUp);
    }

    public void setHeaderTextView(String s) {
        binding.headerTextView.setText(s);
    }

    public void setPostfixTextViewColor(int i) {
        binding.statPostfixTextView.setTextColor(i);
    }

    /**
     * Uses raw pixels, which matches the getDimensionPixelSize value read in init.
     */
    public void setStatPostfixTextSize(int statPostfixTextSize) {
        binding.statPostfixTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, statPostfixTextSize);
    }

    public void setStatPostfixTextView(String s) {
        binding.statPostfixTextView.setText(s);
    }

    public void setStatTextViewColor(int i) {
        binding.statsValueTextView.setTextColor(i);
    }

    /**
     * Formats and shows the text without storing it in valueText.
     */
    public void setStatsValueTextView(String s) {
        formatValue(s, valueType);
    }

    public void setStatsValueTypeTextView(int type) {
        // Re-formats the valueText read from XML, not text passed to setStatsValueTextView, and
        // does not store the new type.
        formatValue(valueText, type);
    }

    public void setUpDown(boolean isUp) {
        // Clearing first resets any earlier filter before both arrows are tinted again.
        binding.upImageView.clearColorFilter();
        binding.downImageView.clearColorFilter();

        if (isUp) {
            // Both arrows always keep their own tint; only alpha shows direction, with 1.0 on the
            // active arrow and 0.1 on the other.
            binding.downImageView.setColorFilter(downColor, PorterDuff.Mode.SRC_ATOP);
            binding.downImageView.setAlpha(0.1f);
            binding.upImageView.setColorFilter(upColor, PorterDuff.Mode.SRC_ATOP);
            binding.upImageView.setAlpha(1f);
        } else {
            binding.upImageView.setColorFilter(upColor, PorterDuff.Mode.SRC_ATOP);
            binding.upImageView.setAlpha(0.1f);
            binding.downImageView.setColorFilter(downColor, PorterDuff.Mode.SRC_ATOP);
            binding.downImageView.setAlpha(1f);
        }
    }
}
