package com.ixtevo.ftulibrary;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtevo.android.R;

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
     * Places the template beside the pointed target and the pointer over it. marginX carries the
     * picture the template shows, offset (where given) the raw animation its pointer plays.
     */
    protected void place(View pointer, FTUData data) {
        PointedInformation information = data.information;
        ImageView picture = holderView.findViewById(R.id.avater);
        if (picture != null) {
            picture.setImageResource(information.marginX);
        }
        // under the target, or above it (its pointer pointing down at it) where the screen ends first
        DisplayMetrics screen = holderView.getResources().getDisplayMetrics();
        holderView.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        float under = information.targetY + information.height;
        holderView.setTranslationY(under + holderView.getMeasuredHeight() > screen.heightPixels ? information.targetY - holderView.getMeasuredHeight() : under);
        if (pointer == null) {
            return;
        }
        pointer.setTranslationX(information.targetX + information.width / 2f - holderView.getPaddingLeft() - pointer.getMeasuredWidth() / 2f);
        if (information.rotation != -999) {
            pointer.setRotation(information.rotation);
        }
        int animation = information.offset != 0 ? information.offset : data.type;
        if (animation != 0 && pointer instanceof LottieAnimationView) {
            ((LottieAnimationView) pointer).setAnimation(animation);
            ((LottieAnimationView) pointer).playAnimation();
        }
    }
}
