package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment$5$1;

// Lambda för: controlers/home/CorporateCircleFeedFragment$5$1
public final class CorporateFeedItemRefreshRunnable implements Runnable {
  public final CorporateCircleFeedFragment$5$1 owner;

  public final int position;

  public CorporateFeedItemRefreshRunnable(CorporateCircleFeedFragment$5$1 owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  /**
   * Position is fixed at construction, so the feed list must not shift before this runs.
   */
  @Override
  public void run() {
    owner.events.fragment.adapter.notifyItemRangeRemoved(position, 1);
  }
}
