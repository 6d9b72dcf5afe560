/*
 * Click handler on the public circle screen that hides the top panel through the activity.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

// Lambda för: controlers/home/PublicCircleActivity
public final class PublicCircleRefreshClickListener2 implements View.OnClickListener {
  public final PublicCircleActivity activity;

  public PublicCircleRefreshClickListener2(PublicCircleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The view argument is unused, so the same instance can be attached to any view that should
    // close the panel.
    activity.hideTopPanel();
  }
}
