/*
 * Treats Go, Done, Next, action id 1001 or an Enter key event as a search submit. It reports the
 * text to the search view's query listener, if one is set, and then hides the keyboard for the
 * view's edit text.
 */
package app.glide.image;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.views.common.custom.CCSearchView;

import java.util.Objects;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final CCSearchView searchView;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        CCSearchView cCSearchView = this.searchView;
        Objects.requireNonNull(cCSearchView);
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == 1001 || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (cCSearchView.queryChangeListener != null) {
                cCSearchView.queryChangeListener.onQuerySubmitted(String.valueOf(textView.getText()));
            }
            // The keyboard is hidden even when no query listener is set.
            ViewUtilities.hideKeyboard(cCSearchView.getContext(), cCSearchView.binding.editText);
        }
        // Returning false leaves the action unconsumed, so the text view's default handling still
        // runs.
        return false;
    }

    public SearchEditorActionListener(CCSearchView cCSearchView) {
        this.searchView = cCSearchView;
    }
}
