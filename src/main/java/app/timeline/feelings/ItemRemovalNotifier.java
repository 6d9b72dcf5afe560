/*
 * Runnable that tells the adapter the row at position has been removed.
 */
package app.timeline.feelings;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;

public final class ItemRemovalNotifier implements Runnable {

    public final TimeLineLogAdapter adapter;
    public final int position;

    public ItemRemovalNotifier(TimeLineLogAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        RecyclerView.Adapter<?> adapter = this.adapter;
        // The backing list must already lack that item when this runs, because RecyclerView
        // expects the item count to have dropped by one.
        adapter.notifyItemRangeRemoved(position, 1);
    }
}
