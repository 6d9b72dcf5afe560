/*
 * Starts the hide animator on the layout reached through the feeling tap listener, wrapped as a
 * Runnable so the start can be scheduled instead of run at once.
 */
package app.glide.image;

import com.ixtevo.android.views.common.custom.FeelingItemTapListener;

public final class FeelingsAnimationStarter implements Runnable {
    public final FeelingItemTapListener layoutHolder;

    @Override
    public final void run() {
        this.layoutHolder.layout.hideAnimator.start();
    }

    public FeelingsAnimationStarter(FeelingItemTapListener layoutHolder) {
        this.layoutHolder = layoutHolder;
    }
}
