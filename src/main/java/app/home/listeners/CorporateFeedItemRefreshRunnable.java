/*
 * Runnable that tells the corporate feed adapter a single row at the captured position has been
 * removed.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateFeedMergeWorker;

// Lambda för: controlers/home/CorporateFeedMergeWorker
public final class CorporateFeedItemRefreshRunnable implements Runnable {
  public final CorporateFeedMergeWorker owner;

  public final int position;

  public CorporateFeedItemRefreshRunnable(CorporateFeedMergeWorker owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void run() {
    // Only the notification is sent; the backing list must already have lost the item, or the
    // adapter's item count will disagree.
    owner.events.fragment.adapter.notifyItemRangeRemoved(position, 1);
  }
}
