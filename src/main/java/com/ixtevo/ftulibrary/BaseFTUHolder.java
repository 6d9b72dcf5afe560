package com.ixtevo.ftulibrary;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of one overlay template. FTUView adds rootView; FtuManager shows and clears holderView.
 */
public abstract class BaseFTUHolder {
    public final View rootView;
    public final View holderView;

    protected BaseFTUHolder(View rootView) {
        this.rootView = rootView;
        this.holderView = rootView;
    }

    public abstract void bindData(FTUData data);

    /**
     * Places the template under the pointed target and the pointer over it.
     */
    protected void place(View pointer, FTUData data) {
        PointedInformation information = data.information;
        holderView.setTranslationX(information.marginX);
        holderView.setTranslationY(information.targetY + information.height + information.offset);
        if (pointer == null) {
            return;
        }
        pointer.setTranslationX(information.targetX + information.width / 2f - information.marginX);
        if (information.rotation != -999) {
            pointer.setRotation(information.rotation);
        }
        if (data.type != 0 && pointer instanceof LottieAnimationView) {
            ((LottieAnimationView) pointer).setAnimation(data.type);
            ((LottieAnimationView) pointer).playAnimation();
        }
    }
}
