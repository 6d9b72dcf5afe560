/*
 * Click listener that ignores the clicked view and calls fetchCorporateGroup on the stored
 * corporate group fragment for every click.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.FragmentCorporateGroup;

public final class CorporateGroupClickListener implements View.OnClickListener {private final FragmentCorporateGroup fragment;

public CorporateGroupClickListener(FragmentCorporateGroup fragmentCorporateGroup) {
        fragment = fragmentCorporateGroup;
    }

@Override
public final void onClick(View view) {
        fragment.fetchCorporateGroup();
    }
}
