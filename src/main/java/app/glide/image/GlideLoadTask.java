package app.glide.image;

import com.bumptech.glide.Glide;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;

/**
 * GlideLoadTask.java
 *
 * Loads the given drawable resource into the placeholderView of a
 * GlideRoundImageView with Glide.
 */
public final class GlideLoadTask implements Runnable {


    //..Class Variables.
    public final int resourceId;
    public final GlideRoundImageView view;

    /**
     * placeholderView is read only when run() executes, so it may be created after this task is
     * built.
     */
    public GlideLoadTask(GlideRoundImageView view, final int resourceId) {

        this.view = view;
        this.resourceId = resourceId;
    }

    //..Glide image loading code.
    @Override
    public void run() {

        // Glide.with throws IllegalArgumentException, for example, for a destroyed activity's
        // context; catching it keeps the runner alive.
        try {

            // ...Loading the resource passed to the constructor into the placeholder view.
            Glide.with(view.getContext()).load(resourceId).into(view.placeholderView);

        } catch (IllegalArgumentException ignored) {
            // ...Glide rejected the load; the image is simply not shown.
        }
    }
}
