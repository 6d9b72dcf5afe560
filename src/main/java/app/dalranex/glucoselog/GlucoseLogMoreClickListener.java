/*
 * Click listener for a glucose log row's more button; it shows the popup menu already stored on
 * the view holder.
 */
package app.dalranex.glucoselog;

import android.view.View;

import com.ixtevo.android.controlers.dalranex.adapters.viewholders.GlucoseLogViewHolder;

public final class GlucoseLogMoreClickListener implements View.OnClickListener {
    public final GlucoseLogViewHolder holder;

    public GlucoseLogMoreClickListener(GlucoseLogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.popupMenu.show();
    }
}
