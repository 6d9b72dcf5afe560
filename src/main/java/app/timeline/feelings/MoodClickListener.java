package app.timeline.feelings;

import android.view.View;

import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;

/**
 * Forwards item clicks to dispatchClickEvent. holder.getAdapterPosition() is read on each click, not when the
 * listener is built.
 */
public final class MoodClickListener implements ClickListener {

    public final TimeLineLogAdapter.MoodViewHolder holder;

    public MoodClickListener(TimeLineLogAdapter.MoodViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, int viewId, Object object) {
        TimeLineLogAdapter.MoodViewHolder holder = this.holder;
        TimeLineLogAdapter.dispatchClickEvent((TimeLineLogAdapter) holder.getBindingAdapter(), view, holder.getAdapterPosition(), viewId, object);
    }
}
