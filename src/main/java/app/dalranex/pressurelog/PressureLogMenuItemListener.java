/*
 * Acts on popup menu choices for one blood pressure log row, reaching the context and item list
 * through the holder's adapter. Item id 1 opens BloodPressureEntryActivity in edit mode for the
 * row's entry. Item id 2 shows a confirmation dialog that hands the whole holder to
 * PressureLogDeleteListener.
 */
package app.dalranex.pressurelog;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.SupportActivity;
import com.ixtevo.android.controlers.common.dialog.CustomConfirmDialog;
import com.ixtevo.android.controlers.dalranex.BloodPressureEntryActivity;
import com.ixtevo.android.controlers.dalranex.adapters.BPListAdapter;
import com.ixtevo.android.controlers.dalranex.adapters.PressureLogDeleteListener;

public final class PressureLogMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final BPListAdapter.PressureLogViewHolder holder;

    public PressureLogMenuItemListener(BPListAdapter.PressureLogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // There are no null checks here, so the holder's adapter and its context must be
                // set before any menu click.
                Intent intent=new Intent(holder.adapter.context,BloodPressureEntryActivity.class);
                intent.putExtra("fromDetails", true);
                intent.putExtra("IsEdit_TAG",true);
                // The id comes from the adapter item at index holder.getAdapterPosition(); that index must be
                // inside items, or get throws.
                intent.putExtra("Edit_ID_TAG", holder.adapter.items.get(holder.getAdapterPosition()).id);
                holder.adapter.context.startActivity(intent);
                break;
            case 2:
                //delete
                CustomConfirmDialog dialog = new CustomConfirmDialog();
                PressureLogDeleteListener confirmListener = new PressureLogDeleteListener(holder);
                dialog.buttonListener = confirmListener;
                dialog.title = holder.adapter.context.getString(R.string.dialog_confirm);
                dialog.description = holder.adapter.context.getString(R.string.remove_entry);
                dialog.yesText = holder.adapter.context.getString(R.string.str_yes);
                dialog.noText = holder.adapter.context.getString(R.string.str_no);
                dialog.themeType = 3;
                dialog.setCancelable(true);
                // The context must be a SupportActivity, because its support fragment manager
                // hosts the dialog; any other context makes the cast throw.
                dialog.show(((SupportActivity) holder.adapter.context).getSupportFragmentManager(), null);
                break;
        }
        // False is returned for every id, including ids other than 1 and 2, which do nothing.
        return false;
    }
}
