/*
 * A click handler for a button on the corporate group screen. When the fragment's menu is enabled
 * it forwards the view to the menu listener, and otherwise it acts as back navigation on the
 * hosting activity.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.FragmentCorporateGroup;

public final class CorporateGroupMenuClickListener implements View.OnClickListener {
    public final FragmentCorporateGroup fragment;

    @Override
    public final void onClick(View view) {
        FragmentCorporateGroup fragment = this.fragment;
        if (fragment.getShowMenu()) {
            // With no menu listener set, the click is ignored, and with no activity attached the
            // back branch does nothing.
            if (fragment.getMenuListener() != null) {
                fragment.getMenuListener().OnMenuClicked(view);
            }
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    public CorporateGroupMenuClickListener(FragmentCorporateGroup fragment) {
        this.fragment = fragment;
    }
}
