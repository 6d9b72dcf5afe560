/*
 * Records each new state as the default tab and fades the toolbar container: state 1 fades it in
 * over 250 ms, states 0 and 2 fade it out over 500 ms, and any other state only updates
 * defaultTab.
 */
package app.home.listeners;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

public final class PublicCircleStateListener implements PublicCircleActivity.StateChangeListener {
    public final PublicCircleActivity activity;

    public PublicCircleStateListener(PublicCircleActivity publicCircleActivity) {
        this.activity = publicCircleActivity;
    }

    @Override // com.ixtevo.android.controlers.home.PublicCircleActivity.StateChangeListener
    public final void onStateChanged(int i) {
        PublicCircleActivity publicCircleActivity = this.activity;
        // Set before the range checks, so unknown states are remembered too.
        publicCircleActivity.defaultTab = i;
        // States 0 and 2 both fall through the nested checks to the fade-out below, while state 1
        // returns after its fade-in.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return;
                }
            } else {
                ViewPropertyAnimatorCompat fadeIn = ViewCompat.animate(publicCircleActivity.binding.containerToolbar);
                fadeIn.alpha(1.0f);
                fadeIn.setDuration(250L);
                // withLayer renders the view in a hardware layer while the animation runs.
                fadeIn.withLayer();
                return;
            }
        }
        ViewPropertyAnimatorCompat fadeOut = ViewCompat.animate(publicCircleActivity.binding.containerToolbar);
        fadeOut.setDuration(500L);
        fadeOut.alpha(0.0f);
        fadeOut.withLayer();
    }
}
