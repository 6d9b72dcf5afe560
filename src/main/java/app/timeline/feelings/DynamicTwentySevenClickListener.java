package app.timeline.feelings;

import android.view.View;

import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;

/**
 * Forwards item clicks to dispatchClickEvent with the holder's adapter. holder.getAdapterPosition() is read on each
 * click, not at construction.
 */
public final class DynamicTwentySevenClickListener implements ClickListener {

    public final TimeLineLogAdapter.DynamicTimeLineLogTwentySeven holder;

    public DynamicTwentySevenClickListener(TimeLineLogAdapter.DynamicTimeLineLogTwentySeven holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, int viewId, Object object) {
        TimeLineLogAdapter.DynamicTimeLineLogTwentySeven holder = this.holder;
        TimeLineLogAdapter.dispatchClickEvent((TimeLineLogAdapter) holder.getBindingAdapter(), view, holder.getAdapterPosition(), viewId, object);
    }
}
