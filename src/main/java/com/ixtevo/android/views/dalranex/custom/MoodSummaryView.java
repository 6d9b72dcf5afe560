package com.ixtevo.android.views.dalranex.custom;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

public class MoodSummaryView extends FrameLayout {

    /**
     * Protected and built with a null context, so only subclasses or this package create it.
     */
    protected MoodSummaryView() {
        super(null);
    }

    public void setCount(int c) {
    }

    public void setBitmap(Bitmap b) {
    }
}
