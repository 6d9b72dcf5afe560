/*
 * Forwards any click on the view it is attached to into MyProfileActivity.onBackPressed, so that
 * view behaves like the system back button.
 */
package app.mycircle.listeners;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.MyProfileActivity;

public final class BackClickListener2 implements View.OnClickListener {
    public final MyProfileActivity activity;
    public BackClickListener2(MyProfileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
