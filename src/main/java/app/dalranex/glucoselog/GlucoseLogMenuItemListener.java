/*
 * Handles the popup menu choices for one glucose log row, reaching the context through the
 * holder's edit listener cast to GlucoseLogEditClickListener. Item id 1 opens
 * BloodGlucoseEntryActivity in edit mode for the row's bloodGlucoseID. Item id 2 shows a
 * confirmation dialog whose GlucoseLogDeleteConfirmListener is given that id. Both actions are
 * skipped when the holder has no edit listener.
 */
package app.dalranex.glucoselog;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.dalranex.BloodGlucoseEntryActivity;
import com.ixtevo.android.controlers.dalranex.adapters.GlucoseLogEditClickListener;
import com.ixtevo.android.controlers.dalranex.adapters.GlucoseLogDeleteConfirmListener;
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.GlucoseLogViewHolder;

public final class GlucoseLogMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final GlucoseLogViewHolder holder;

    public GlucoseLogMenuItemListener(GlucoseLogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any id other than 1 or 2 falls through the switch and does nothing.
        switch (item.getItemId()) {
            case 1:
                if (holder.editClickListener != null) {
                    // The id is read at click time, so it belongs to whatever entry the holder is
                    // bound to when the menu item is picked.
                    final String bloodGlucoseID = holder.bloodGlucoseInfo.bloodGlucoseID;
                    // The edit listener must be a GlucoseLogEditClickListener, or this cast throws
                    // ClassCastException; its adapter supplies the context.
                    GlucoseLogEditClickListener adapterListener = (GlucoseLogEditClickListener) holder.editClickListener;
                    Intent intent = new Intent(adapterListener.adapter.context, BloodGlucoseEntryActivity.class);
                    // The extras set fromStat and IS_EDIT to true and pass the entry id under
                    // EDIT_BG_ID; these keys must match the ones the entry activity reads.
                    intent.putExtra("fromStat", true);
                    intent.putExtra("IS_EDIT", true);
                    intent.putExtra("EDIT_BG_ID", bloodGlucoseID);
                    adapterListener.adapter.context.startActivity(intent);
                }
                break;
            case 2:
                if (holder.editClickListener != null) {
                    final String bloodGlucoseID = holder.bloodGlucoseInfo.bloodGlucoseID;
                    GlucoseLogEditClickListener adapterListener = (GlucoseLogEditClickListener) holder.editClickListener;
                    CustomConfirmDialog dialog = new CustomConfirmDialog();
                    GlucoseLogDeleteConfirmListener confirmListener = new GlucoseLogDeleteConfirmListener(adapterListener, bloodGlucoseID);
                    dialog.buttonListener = confirmListener;
                    dialog.title = adapterListener.adapter.context.getString(R.string.dialog_confirm);
                    dialog.description = adapterListener.adapter.context.getString(R.string.remove_entry);
                    dialog.yesText = adapterListener.adapter.context.getString(R.string.str_yes);
                    dialog.noText = adapterListener.adapter.context.getString(R.string.str_no);
                    dialog.themeType = 3;
                    dialog.setCancelable(true);
                    // The context is cast to SupportActivity to reach its support fragment
                    // manager; a context of any other type makes this cast throw
                    // ClassCastException.
                    dialog.show(((SupportActivity) adapterListener.adapter.context).getSupportFragmentManager(), null);
                }
                break;
        }
        // False is returned for every id, so the click is never reported to PopupMenu as consumed.
        return false;
    }
}
