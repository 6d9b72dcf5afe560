package app.glide.image;

import com.ixtevo.android.views.common.custom.CustomFeelingsLayout$5;

public final class FeelingsAnimationStarter implements Runnable {
    public final CustomFeelingsLayout$5 layoutHolder;

    @Override
    public final void run() {
        // Starts the owning feelings layout's hide animator, so it must run on a thread with a
        // Looper.
        this.layoutHolder.layout.hideAnimator.start();
    }

    public FeelingsAnimationStarter(CustomFeelingsLayout$5 layoutHolder) {
        this.layoutHolder = layoutHolder;
    }
}
