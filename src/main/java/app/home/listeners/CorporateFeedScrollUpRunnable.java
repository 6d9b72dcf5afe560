package app.home.listeners;

import android.view.View;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.CorporateFeedMergeWorker;

// Lambda för: controlers/home/CorporateFeedMergeWorker
public final class CorporateFeedScrollUpRunnable implements Runnable {
  public final CorporateFeedMergeWorker owner;

  public CorporateFeedScrollUpRunnable(CorporateFeedMergeWorker owner) {
    this.owner = owner;
  }

  /**
   * Text is set before the notice is shown, so it never appears with stale text.
   */
  @Override
  public void run() {
    owner.events.fragment.binding.scrollUpButton.setText(R.string.str_scroll_up_new_feed);
    owner.events.fragment.binding.scrollUpButton.setVisibility(View.VISIBLE);
  }
}
