/*
 * Applies a relation picked in RelationChangeDialog to EditFamActivity. It always records the
 * choice as currentFamType, but updates the profile and relation text only when the choice differs
 * from initialFamType, then recomputes the button state.
 */
package app.mycircle.listeners;

import com.ixtevo.android.controlers.mycircle.EditFamActivity;
import com.ixtevo.android.controlers.mycircle.dialog.RelationChangeDialog;

public final class RelationChangeHandler implements RelationChangeDialog.RelationChangeListener {
    public final EditFamActivity activity;
    public RelationChangeHandler(EditFamActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRelationSelected(int newSelected) {
        activity.currentFamType = newSelected;
        if (activity.initialFamType != newSelected){
            activity.famProfile.setFamType(newSelected);
            activity.setRelationText(activity.relationView, activity.famProfile);
        }

        // Runs for every selection, including one equal to the initial type, so the button state
        // always follows currentFamType.
        EditFamActivity.updateButtonState(activity);
    }
}
