package app.timeline.feelings;

import android.view.View;

import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;

/**
 * Forwards item clicks to dispatchClickEvent with the holder's adapter. holder.getAdapterPosition() is read on each
 * click, not at construction.
 */
public final class MedicationLogSummaryClickListener implements ClickListener {

    public final TimeLineLogAdapter.MedicationLogSummaryViewHolder holder;

    public MedicationLogSummaryClickListener(TimeLineLogAdapter.MedicationLogSummaryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, int viewId, Object object) {
        TimeLineLogAdapter.MedicationLogSummaryViewHolder holder = this.holder;
        TimeLineLogAdapter.dispatchClickEvent((TimeLineLogAdapter) holder.getBindingAdapter(), view, holder.getAdapterPosition(), viewId, object);
    }
}
