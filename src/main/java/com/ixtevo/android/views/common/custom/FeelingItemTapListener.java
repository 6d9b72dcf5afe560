package com.ixtevo.android.views.common.custom;

import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

/**
 * Tap listener of one feeling item of a CustomFeelingsLayout. It keeps the layout, which the
 * FeelingsAnimationStarter it posts reads.
 */
public abstract class FeelingItemTapListener extends SingleTapClickListener {
    public final CustomFeelingsLayout layout;

    public FeelingItemTapListener(CustomFeelingsLayout layout) {
        this.layout = layout;
    }
}
