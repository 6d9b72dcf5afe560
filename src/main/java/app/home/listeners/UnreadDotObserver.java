/*
 * Shows the dot on the drawer's What's New item when the observed value is true and removes it
 * from layout when false.
 */
package app.home.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.MainActivity;

public final class UnreadDotObserver implements Observer<Boolean> {
    public final MainActivity activity;

    public UnreadDotObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Boolean bool) {
        // The value is unboxed directly, so each emission must be non-null.
        this.activity.binding.homeDrawerBody.whatsNewNavItem.findViewById(R.id.dot).setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
    }
}
