/*
 * Runnable that removes a blood pressure log row's highlight by restoring the usual log background
 * on its container and setting the entry's needHighlight flag to false.
 */
package app.dalranex.pressurelog;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.dalranex.adapters.BPListAdapter;

public final class PressureLogHighlighter implements Runnable {
    public final BPListAdapter.PressureLogViewHolder holder;

    public PressureLogHighlighter(BPListAdapter.PressureLogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.logItemContainer.setBackgroundResource(R.drawable.moods_vital_bp_log_layout_bg);
        holder.bloodPressure.needHighlight = false;
    }
}
