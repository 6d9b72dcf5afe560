/*
 * Opens the status share screen with status option flag 999 plus whatever sharing extras the
 * holder adds.
 */
package app.feed.actions;

import android.content.Intent;
import android.view.View;

import com.ixtevo.android.controlers.home.StatusShareActivityNew;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.StatusControlViewHolder;

public final class ShareStatusOption999Listener implements View.OnClickListener {
    public final StatusControlViewHolder holder;

    public ShareStatusOption999Listener(StatusControlViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The intent names the share activity by class and is started from the clicked view's
        // context, not from the holder's activity.
        Intent intent = new Intent(view.getContext(), StatusShareActivityNew.class);
        // The flag is set before putSharingExtras, which can overwrite it under the same key.
        intent.putExtra("FlagStatusOption", 999);
        holder.putSharingExtras(intent);
        view.getContext().startActivity(intent);
    }
}
