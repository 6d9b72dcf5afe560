/*
 * Forwards any click on the attached view to EditFamActivity.onBackPressed, so the view acts like
 * the system back button.
 */
package app.mycircle.listeners;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.EditFamActivity;

public final class EditFamBackListener implements View.OnClickListener {
    public final EditFamActivity activity;
    public EditFamBackListener(EditFamActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
