package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

public class MoodSummaryView extends FrameLayout {

    /**
     * Protected, so only subclasses or this package create it, with the context they are built in.
     */
    protected MoodSummaryView(Context context) {
        super(context);
    }

    public void setCount(int c) {
    }

    public void setBitmap(Bitmap b) {
    }
}
