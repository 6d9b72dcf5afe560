/*
 * Observes a Boolean and shows the main activity's status view for true and hides it for false.
 */
package app.home.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.home.MainActivity;

public final class MainVisibilityObserver implements Observer<Boolean> {
    public final MainActivity activity;

    public MainVisibilityObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean isVisible) {
        MainActivity self = activity;

        // GONE is used instead of INVISIBLE, so the hidden view takes no space in the layout.
        self.binding.contentLayout.statusView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
