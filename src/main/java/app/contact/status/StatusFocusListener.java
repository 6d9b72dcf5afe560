/*
 * Reports a focus change of a status row's text sender to the adapter's item click listener as an
 * item click. The data is the boolean hasFocus, sent with the row's adapter position, its view
 * type and a fifth argument of 0. Without a listener, nothing is called.
 */
package app.contact.status;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder.StatusBaseViewHolder;
import com.ixtevo.android.views.common.custom.CustomTextSender;

public final class StatusFocusListener implements CustomTextSender.TextSenderFocusChangeListener {
    public final StatusBaseViewHolder holder;

    @Override
    public final void onSenderFocusChanged(View view, int action, boolean hasFocus) {
        TimeLineLogAdapter.ItemClickListener listener = holder.itemClickListener;
        if (listener != null) {
            listener.onItemClicked(view, holder.getAdapterPosition(), holder.viewType, action, 0, hasFocus);
        }
    }

    public StatusFocusListener(StatusBaseViewHolder holder) {
        this.holder = holder;
    }
}
