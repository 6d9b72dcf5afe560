package app.mycircle.listeners;

import com.ixtevo.android.controlers.mycircle.EditFamActivity;
import com.ixtevo.android.controlers.mycircle.EditFamActivity$2;
import com.ixtevo.android.controlers.mycircle.dialog.RelationChangeDialog;

public final class RelationChangeHandler implements RelationChangeDialog.RelationChangeListener {
    public final EditFamActivity$2 holder;
    public RelationChangeHandler(EditFamActivity$2 holder){
        this.holder = holder;
    }

    @Override
    public void onRelationSelected(int newSelected) {
        // currentFamType always records the choice. The profile and relation text change only when
        // the choice differs from initialFamType, and button state is recomputed either way.
        holder.activity.currentFamType = newSelected;
        if (holder.activity.initialFamType != newSelected){
            holder.activity.famProfile.setFamType(newSelected);
            holder.activity.setRelationText(holder.activity.relationView, holder.activity.famProfile);
        }

        EditFamActivity.updateButtonState(holder.activity);
    }
}
