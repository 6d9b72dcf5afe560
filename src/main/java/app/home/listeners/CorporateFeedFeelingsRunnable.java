/*
 * Runnable that asks the corporate feed adapter to rebind one row, passing the feed's current
 * feelings and comments as the change payload so the adapter can do a partial update.
 */
package app.home.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.home.CorporateFeedMergeWorker;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.home.ProfileFeed;

// Lambda för: controlers/home/CorporateFeedMergeWorker
public final class CorporateFeedFeelingsRunnable implements Runnable {
  public final CorporateFeedMergeWorker owner;

  /**
   * Adapter position of the single row to refresh, captured when the runnable is built.
   */
  public final int position;

  public final ProfileFeed feed;

  public CorporateFeedFeelingsRunnable(CorporateFeedMergeWorker owner, int position,
      ProfileFeed feed) {
    this.owner = owner;
    this.position = position;
    this.feed = feed;
  }

  @Override
  public void run() {
    // The adapter is read when run() executes, not at construction, so it reaches whatever adapter
    // the fragment holds at that moment.
    RecyclerView.Adapter adapter = owner.events.fragment.adapter;
    FeelingsCollection feelings = feed.getFeelingsComments();
    // Count 1 limits the change to this row, and the non-null payload lets onBindViewHolder with
    // payloads update only the feelings part.
    adapter.notifyItemRangeChanged(position, 1, feelings);
  }
}
