package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateCircleFeedFragment$5$1;

// Lambda för: controlers/home/CorporateCircleFeedFragment$5$1
public final class CorporateFeedRemoveRunnable implements Runnable {
  public final CorporateCircleFeedFragment$5$1 owner;

  public final int position;

  public CorporateFeedRemoveRunnable(CorporateCircleFeedFragment$5$1 owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  /**
   * Reports one changed item with a null payload, so RecyclerView rebinds the whole row, and the
   * list size stays the same.
   */
  @Override
  public void run() {
    owner.events.fragment.adapter.notifyItemRangeChanged(position, 1, null);
  }
}
