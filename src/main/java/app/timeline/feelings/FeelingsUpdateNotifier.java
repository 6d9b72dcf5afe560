/*
 * Runnable that marks a single row as changed, with the feelings collection as payload.
 * FeelingsCommentAdder posts it to the main thread after setting a log's feelings comments.
 */
package app.timeline.feelings;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.models.home.FeelingsCollection;

public final class FeelingsUpdateNotifier implements Runnable {

    public final TimeLineLogAdapter adapter;
    public final int position;
    public final FeelingsCollection feelings;

    public FeelingsUpdateNotifier(TimeLineLogAdapter adapter, int position, FeelingsCollection feelings) {
        this.adapter = adapter;
        this.position = position;
        this.feelings = feelings;
    }

    @Override
    public void run() {
        RecyclerView.Adapter<?> adapter = this.adapter;
        // This has the same effect as notifyItemChanged(position, feelings). A bound row can then
        // apply the payload instead of doing a full rebind.
        adapter.notifyItemRangeChanged(position, 1, feelings);
    }
}
