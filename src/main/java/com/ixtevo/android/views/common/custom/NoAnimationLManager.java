/*
 * LinearLayoutManager that reports no support for predictive item animations, so RecyclerView
 * skips the predictive pre-layout pass for adapter changes.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoAnimationLManager extends LinearLayoutManager {
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public NoAnimationLManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    /**
     * RecyclerView uses this four-argument constructor when the manager is named in a layout's
     * layoutManager attribute.
     */
    public NoAnimationLManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
