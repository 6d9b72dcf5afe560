/*
 * Sends focus changes from the sender in a DynamicTimeLineLogTwentyTwo row to the adapter's
 * ItemClickListener via onItemClicked. The call is tagged 121 and carries the sender's type, a
 * constant 0 and the focus flag.
 */
package app.timeline.feelings;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.views.common.custom.CustomTextSender;

public final class DynamicTwentyTwoFocusListener implements CustomTextSender.TextSenderFocusChangeListener {

    public final TimeLineLogAdapter.DynamicTimeLineLogTwentyTwo holder;

    public DynamicTwentyTwoFocusListener(TimeLineLogAdapter.DynamicTimeLineLogTwentyTwo holder) {
        this.holder = holder;
    }

    @Override
    public void onSenderFocusChanged(View view, int type, boolean hasFocus) {
        TimeLineLogAdapter.DynamicTimeLineLogTwentyTwo holder = this.holder;
        TimeLineLogAdapter.ItemClickListener itemClickListener = ((TimeLineLogAdapter) holder.getBindingAdapter()).getItemClickListener();
        // Without a listener, the focus change has no effect. The listener is fetched on each
        // event rather than cached, so setting one later still applies.
        if (itemClickListener != null) {
            itemClickListener.onItemClicked(
                    view,
                    holder.getAdapterPosition(),
                    121,
                    type,
                    0,
                    hasFocus);
        }
    }
}
