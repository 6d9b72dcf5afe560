/*
 * Click handler on the reward history screen that performs the same action as the system back
 * button.
 */
package app.home.listeners;

import android.view.View;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

// Lambda för: controlers/home/RewardHistoryActivity
public final class RewardHistoryBackClickListener implements View.OnClickListener {
  public final RewardHistoryActivity activity;

  public RewardHistoryBackClickListener(RewardHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Routing through onBackPressed keeps any back handling the activity defines.
    activity.onBackPressed();
  }
}
