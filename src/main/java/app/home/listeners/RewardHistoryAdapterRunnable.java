/*
 * Runnable that tells the reward history adapter one row at the captured position was removed.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardHistoryActivity;

// Lambda för: controlers/home/RewardHistoryActivity
public final class RewardHistoryAdapterRunnable implements Runnable {
  public final RewardHistoryActivity owner;

  public final int position;

  public RewardHistoryAdapterRunnable(RewardHistoryActivity owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void run() {
    // The list must already be one item shorter when this runs, or the adapter's count and the
    // list will disagree.
    owner.adapter.notifyItemRangeRemoved(position, 1);
  }
}
