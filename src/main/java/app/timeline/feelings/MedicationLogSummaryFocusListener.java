/*
 * Hands focus changes from a medication log summary row's sender to the adapter's
 * ItemClickListener as an onItemClicked call tagged 18. The call carries the sender's subBinding
 * value, a constant 0 and the focus flag.
 */
package app.timeline.feelings;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.views.common.custom.CustomTextSender;

public final class MedicationLogSummaryFocusListener implements CustomTextSender.TextSenderFocusChangeListener {

    public final TimeLineLogAdapter.MedicationLogSummaryViewHolder holder;

    public MedicationLogSummaryFocusListener(TimeLineLogAdapter.MedicationLogSummaryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSenderFocusChanged(View v, int subBinding, boolean hasFocus) {
        TimeLineLogAdapter.MedicationLogSummaryViewHolder holder = this.holder;
        // The holder's binding adapter is cast to TimeLineLogAdapter on each event, so the holder
        // must be bound at that point. If no listener is set, the event is dropped.
        TimeLineLogAdapter.ItemClickListener itemClickListener = ((TimeLineLogAdapter) holder.getBindingAdapter()).getItemClickListener();
        if (itemClickListener != null) {
            itemClickListener.onItemClicked(
                    v,
                    holder.getAdapterPosition(),
                    18,
                    subBinding,
                    0,
                    hasFocus
            );
        }
    }
}
