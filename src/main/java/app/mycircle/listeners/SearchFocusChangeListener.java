/*
 * Ties the search remove button to the search field's focus: gaining focus shows the button, and
 * losing focus empties the text and hides the button. Losing focus through the clear listener
 * therefore also hides it.
 */
package app.mycircle.listeners;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.AddCircleActivity;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    public final AddCircleActivity activity;
    public SearchFocusChangeListener(AddCircleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b) {
            this.activity.getSearchEditText().setText("");
            this.activity.searchRemoveButton.setVisibility(View.GONE);

        } else {
            this.activity.searchRemoveButton.setVisibility(View.VISIBLE);
        }
    }
}
