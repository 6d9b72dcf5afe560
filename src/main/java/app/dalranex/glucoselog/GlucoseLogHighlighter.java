/*
 * Runnable that ends a glucose log row's highlight by putting the standard log background back on
 * the row container and clearing the entry's needHighlight flag, so the row is not highlighted
 * again.
 */
package app.dalranex.glucoselog;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.GlucoseLogViewHolder;

public final class GlucoseLogHighlighter implements Runnable {
    public final GlucoseLogViewHolder holder;

    public GlucoseLogHighlighter(GlucoseLogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.logsContainer.setBackgroundResource(R.drawable.moods_vital_bp_log_layout_bg);
        holder.bloodGlucoseInfo.needHighlight = false;
    }
}
