package app.glide.image;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixtevo.android.views.common.custom.GlideRoundImageView;

/**
 * Must run after the view is measured; a zero width or height gives every child 0x0 params and a
 * radius of 0.
 */
public final class CircleImageLayout implements Runnable {
    //..Class Variables.
    public final GlideRoundImageView view ;

    public CircleImageLayout(GlideRoundImageView view) {
        this.view = view;
    }

    //..Places three image views on a circle inside the view.
    @Override
    public void run() {
        //..Figuring out the center and the circle.
        final int height = view.getMeasuredHeight();
        final int width = view.getMeasuredWidth();

        // ...Radius is 90 percent of the smaller of width / 2f and height / 2f.
        final float maxRadius = Math.min(width / 2f * 0.9f, height / 2f * 0.9f);

        // A 300x240 view gives 100x80 children and maxRadius = min(135, 108) = 108. All three
        // children share this one params object.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width / 3, height / 3);
        params.gravity = Gravity.CENTER;

        // ...Adding the first image view to the FrameLayout.
        view.placeholderView = new ImageView(view.getContext());

        // FrameLayout draws later children on top, so where they overlap errorView covers
        // loadingView, which covers placeholderView.
        view.addView(view.placeholderView, params);



        //...Adding the second image view.
        view.loadingView = new ImageView(view.getContext());
        view.addView(view.loadingView, params);


        //...Adding the third image view.
        view.errorView = new ImageView(view.getContext());

        view.addView(view.errorView, params);

        // ...Positioning the views at 45, 135 and 315 degrees on the circle.
        view.animateOrbit(maxRadius, 45, Math.PI / 180, view.placeholderView);
        // Math.PI / 180 converts degrees to radians, so 45, 135 and 315 are degrees.
        view.animateOrbit(maxRadius, 135, Math.PI / 180, view.loadingView);
        view.animateOrbit(maxRadius, 315, Math.PI / 180, view.errorView);

    }
}
