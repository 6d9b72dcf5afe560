/*
 * AppCompatTextView subclass whose only constructor is protected and passes a null context.
 */
package com.ixtevo.android.views.common.chartlibrary.component;

import androidx.appcompat.widget.AppCompatTextView;

public class LegendControl extends AppCompatTextView {
    protected LegendControl() {
        super(null);
    }
}
