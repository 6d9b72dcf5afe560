/*
 * Shows a 12-hour time chooser made of three NumberPickers laid out side by side: hour 1–12,
 * minute 0–59, and a two-entry meridiem picker whose values 0 and 1 match Calendar.AM and
 * Calendar.PM. init builds the pickers and fills them with the current time. setTime moves them to
 * a given time, and getTime reads them back into a Calendar. In the layout editor only a text
 * placeholder is added, so the three picker fields stay null there.
 */
package com.ixtevo.android.views.medicine.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixtevo.android.R;

import java.util.Calendar;
import java.util.Locale;

public class M2TimePicker extends LinearLayout {
    /**
     * Public so callers can reach each picker directly; set only by init outside edit mode.
     */
    public NumberPicker hourPicker;
    public NumberPicker minutePicker;
    public NumberPicker meridiemPicker;

    public M2TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public M2TimePicker(Context context) {
        super(context);
        init(context);
    }

    /**
     * Both constructors call this once; a second call would add another three pickers to the same
     * layout.
     */
    public final void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        if (isInEditMode()) {
            TextView placeHolder = new TextView(context);
            placeHolder.setText("Time picker");
            addView(placeHolder);
        } else {
            hourPicker = new NumberPicker(context);
            minutePicker = new NumberPicker(context);
            meridiemPicker = new NumberPicker(context);

            // Blocking descendant focus keeps each picker's inner text field from taking focus, so
            // values change by scrolling rather than typing.
            hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            meridiemPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            hourPicker.setMinValue(1);
            hourPicker.setMaxValue(12);

            minutePicker.setMinValue(0);
            minutePicker.setMaxValue(59);

            meridiemPicker.setMinValue(0);
            meridiemPicker.setMaxValue(1);
            // The displayed strings replace the numbers 0 and 1, so the array needs at least two
            // entries, in AM then PM order to match Calendar.
            meridiemPicker.setDisplayedValues(getResources().getStringArray(R.array.str_meridiems));

            hourPicker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int index) {
                    // Locale.ENGLISH keeps Western digits whatever the device locale, and %02d
                    // pads, so 5 shows as 05.
                    return String.format(Locale.ENGLISH, "%02d", index);
                }
            });

            minutePicker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int index) {
                    return String.format(Locale.ENGLISH, "%02d", index);
                }
            });

            addView(hourPicker);
            addView(minutePicker);
            addView(meridiemPicker);

            Calendar now = Calendar.getInstance();
            hourPicker.setValue(now.get(Calendar.HOUR));
            minutePicker.setValue(now.get(Calendar.MINUTE));
            // AM_PM is 0 or 1, which are exactly the meridiem picker's two values.
            meridiemPicker.setValue(now.get(Calendar.AM_PM));

            // Margins can only be set once the pickers have layout params from this layout
            post(new Runnable() {
                @Override
                public void run() {
                    // The cast holds because addView on this LinearLayout gave the picker
                    // LinearLayout params; the right margin of 8 is in pixels and separates hour
                    // from minute and minute from meridiem.
                    LinearLayout.LayoutParams hourLayoutParams = (LinearLayout.LayoutParams) hourPicker.getLayoutParams();
                    hourLayoutParams.setMargins(0, 0, 8, 0);
                    hourPicker.setLayoutParams(hourLayoutParams);

                    LinearLayout.LayoutParams minuteLayoutParams = (LinearLayout.LayoutParams) minutePicker.getLayoutParams();
                    minuteLayoutParams.setMargins(0, 0, 8, 0);
                    minutePicker.setLayoutParams(minuteLayoutParams);
                }
            });
        }
    }

    /**
     * The meridiem comes only from isAM, never from hour, so setTime(15, 30, true) shows 03:30
     * with the AM entry.
     */
    public void setTime(int hour, int minute, boolean isAM) {
        // Hours above 12 are taken as 24-hour values
        if (hour > 12) {
            hourPicker.setValue(hour - 12);
        } else {
            hourPicker.setValue(hour);
        }

        minutePicker.setValue(minute);
        meridiemPicker.setValue(isAM ? Calendar.AM : Calendar.PM);
    }

    /**
     * Calendar.HOUR runs 0–11, so picker hour 12 is stored as 0: 12 with PM gives noon and 12 with
     * AM gives midnight. Date, seconds and milliseconds come from the current moment.
     */
    public Calendar getTime() {
        int hour = hourPicker.getValue() == 12 ? 0 : hourPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, hour);
        calendar.set(Calendar.MINUTE, minutePicker.getValue());
        calendar.set(Calendar.AM_PM, meridiemPicker.getValue());
        return calendar;
    }
}
