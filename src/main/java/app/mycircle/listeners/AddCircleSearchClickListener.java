/*
 * When the search area is tapped, shows the search remove button and lets the search field take
 * focus in touch mode.
 */
package app.mycircle.listeners;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.AddCircleActivity;

public final class AddCircleSearchClickListener implements View.OnClickListener {
    public final AddCircleActivity activity;

    public AddCircleSearchClickListener(AddCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchRemoveButton.setVisibility(View.VISIBLE);
        activity.getSearchEditText().setFocusableInTouchMode(true);
    }
}
