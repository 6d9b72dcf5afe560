/*
 * On each click, whatever the view, calls fetchCorporateGroup on the stored fragment, the same
 * action as the other corporate group click listener.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.FragmentCorporateGroup;

public final class CorporateGroupNavListener implements View.OnClickListener { private final FragmentCorporateGroup fragment;

public CorporateGroupNavListener(FragmentCorporateGroup fragmentCorporateGroup) {
        fragment = fragmentCorporateGroup;
    }

@Override
public final void onClick(View view) {
        fragment.fetchCorporateGroup();
    }
}
