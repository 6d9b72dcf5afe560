/*
 * Turns a click on a URL status row into an item click with action 6. Whichever view was clicked,
 * it reports the row's urlPlaceHolder as the view and its url as the data.
 */
package app.contact.status;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder.StatusUrlViewHolder;

public final class UrlStatusClickListener implements View.OnClickListener {
    public final StatusUrlViewHolder holder;

    @Override
    public final void onClick(View view) {
        TimeLineLogAdapter.ItemClickListener listener = holder.itemClickListener;
        if (listener != null) {
            listener.onItemClicked(holder.urlPlaceHolder, holder.getAdapterPosition(), holder.viewType, 6, 0, holder.url);
        }
    }

    public UrlStatusClickListener(StatusUrlViewHolder holder) {
        this.holder = holder;
    }
}
