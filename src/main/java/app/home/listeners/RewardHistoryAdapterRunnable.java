package app.home.listeners;

import com.ixtevo.android.controlers.home.RewardHistoryActivity$4;

// Lambda för: controlers/home/RewardHistoryActivity$4
public final class RewardHistoryAdapterRunnable implements Runnable {
  public final RewardHistoryActivity$4 owner;

  public final int position;

  public RewardHistoryAdapterRunnable(RewardHistoryActivity$4 owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  /**
   * Position is fixed at construction, so the adapter's feeds must not shift before this runs.
   */
  @Override
  public void run() {
    owner.activity.feedAdapter.mObservable.f(position, 1);
  }
}
