/*
 * Click listener for a blood pressure log row's more button; it shows the popup menu already
 * stored on the row's view holder.
 */
package app.dalranex.pressurelog;

import android.view.View;

import com.ixtevo.android.controlers.dalranex.adapters.BPListAdapter;

public final class PressureLogMoreClickListener implements View.OnClickListener {
    public final BPListAdapter.PressureLogViewHolder holder;

    public PressureLogMoreClickListener(BPListAdapter.PressureLogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.popupMenu.show();
    }
}
