/*
 * Forwards a click on a status row's inner views to the adapter's item click listener. It adds the
 * row's current adapter position and view type and always passes 0 as the fifth argument. The
 * action and data pass through unchanged. Nothing happens while no listener is set.
 */
package app.contact.status;

import android.view.View;

import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder.StatusBaseViewHolder;

public final class StatusClickListener implements ClickListener {
    public final StatusBaseViewHolder holder;

    @Override
    public final void onItemClick(View view, int action, Object data) {
        TimeLineLogAdapter.ItemClickListener listener = holder.itemClickListener;
        if (listener != null) {
            listener.onItemClicked(view, holder.getAdapterPosition(), holder.viewType, action, 0, data);
        }
    }

    public StatusClickListener(StatusBaseViewHolder holder) {
        this.holder = holder;
    }
}
