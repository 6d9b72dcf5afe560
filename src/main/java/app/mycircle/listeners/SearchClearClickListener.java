/*
 * Makes the clear button act in two steps. A tap on non-empty search text empties it; a tap when
 * the text is already empty drops the field's focus and hides the keyboard.
 */
package app.mycircle.listeners;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.utilities.ViewUtilities;

public final class SearchClearClickListener implements View.OnClickListener {
    public final AddCircleActivity activity;
    public SearchClearClickListener(AddCircleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(!this.activity.getSearchEditText().getText().toString().isEmpty()) {
            this.activity.getSearchEditText().setText("");
        }else{
            this.activity.getSearchEditText().clearFocus();
            ViewUtilities.hideKeyboard(this.activity);
        }

    }
}
