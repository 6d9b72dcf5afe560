package app.timeline.feelings;

import android.view.View;

import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;

/**
 * Forwards item clicks to dispatchClickEvent. holder.getAdapterPosition() is read on each click, not when the
 * listener is built.
 */
public final class BloodGlucoseClickListener implements ClickListener {

    public final TimeLineLogAdapter.BloodGlucoseViewHolder holder;

    public BloodGlucoseClickListener(TimeLineLogAdapter.BloodGlucoseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, int viewId, Object object) {
        TimeLineLogAdapter.BloodGlucoseViewHolder holder = this.holder;
        TimeLineLogAdapter.dispatchClickEvent((TimeLineLogAdapter) holder.getBindingAdapter(), view, holder.getAdapterPosition(), viewId, object);
    }
}
