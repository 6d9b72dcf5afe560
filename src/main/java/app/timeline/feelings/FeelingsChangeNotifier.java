/*
 * Runnable that tells the adapter one row changed, passing the feelings collection as the change
 * payload. FeelingsCommentRemover posts it to the main thread after editing a log's comments.
 */
package app.timeline.feelings;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.models.home.FeelingsCollection;

public final class FeelingsChangeNotifier implements Runnable {

    public final TimeLineLogAdapter adapter;
    public final int position;
    public final FeelingsCollection feelings;

    public FeelingsChangeNotifier(TimeLineLogAdapter adapter, int position, FeelingsCollection feelings) {
        this.adapter = adapter;
        this.position = position;
        this.feelings = feelings;
    }

    @Override
    public void run() {
        RecyclerView.Adapter<?> adapter = this.adapter;
        // A range of one starting at position is a single-row change. A null payload makes
        // RecyclerView rebind the whole row.
        adapter.notifyItemRangeChanged(position, 1, feelings);
    }
}
