package com.ixtevo.android.views.common.custom.imageslider;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One page of an image slider: a drawable with a title and a subtitle, all given as resource ids.
 */
public class SlideView {
    @DrawableRes
    public final int imageResId;
    @StringRes
    public final int title;
    @StringRes
    public final int subTitle;

    public SlideView(@DrawableRes int imageResId, @StringRes int title, @StringRes int subTitle) {
        this.imageResId = imageResId;
        this.title = title;
        this.subTitle = subTitle;
    }
}
