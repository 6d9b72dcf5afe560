package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.PublicCircleActivity;

// Lambda för: controlers/home/PublicCircleActivity
public final class PublicCircleSubmitClickListener implements View.OnClickListener {
  public final PublicCircleActivity activity;

  public PublicCircleSubmitClickListener(PublicCircleActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Request 6 is sent only while circleStatus is 0, but the panel closes on every click.
    if (activity.circleStatus == 0) {
      activity.circleManager.sendRequest(6, activity.circleId);
    }
    activity.closePanel();
  }
}
