/*
 * Click handler on the public circle screen that asks the activity to join the circle.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

// Lambda för: controlers/home/PublicCircleActivity
public final class PublicCircleActionClickListener implements View.OnClickListener {
  public final PublicCircleActivity activity;

  public PublicCircleActionClickListener(PublicCircleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // All the join logic lives in the activity; this class only forwards the click.
    activity.joinCircle();
  }
}
