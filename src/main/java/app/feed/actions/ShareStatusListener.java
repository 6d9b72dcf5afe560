package app.feed.actions;

import android.content.Intent;
import android.view.View;

import com.ixtevo.android.controlers.home.StatusShareActivityNew;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.StatusControlViewHolder;

/**
 * Opens the status share screen with option 4336.
 */
public final class ShareStatusListener implements View.OnClickListener {
    public final StatusControlViewHolder holder;

    public ShareStatusListener(StatusControlViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), StatusShareActivityNew.class);
        // The flag goes in before putSharingExtras, so any value that call puts under the same key
        // replaces it.
        intent.putExtra("FlagStatusOption", 4336);
        holder.putSharingExtras(intent);
        view.getContext().startActivity(intent);
    }
}
