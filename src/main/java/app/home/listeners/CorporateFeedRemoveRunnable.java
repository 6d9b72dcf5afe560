/*
 * Runnable that tells the corporate feed adapter one row at the captured position changed, with no
 * payload.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.home.CorporateFeedMergeWorker;

// Lambda för: controlers/home/CorporateFeedMergeWorker
public final class CorporateFeedRemoveRunnable implements Runnable {
  public final CorporateFeedMergeWorker owner;

  public final int position;

  public CorporateFeedRemoveRunnable(CorporateFeedMergeWorker owner, int position) {
    this.owner = owner;
    this.position = position;
  }

  @Override
  public void run() {
    // A null payload means a full rebind of that row instead of a partial update.
    owner.events.fragment.adapter.notifyItemRangeChanged(position, 1, null);
  }
}
