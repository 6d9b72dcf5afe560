/*
 * Shows blood pressure readings in a RecyclerView, one row per BloodPressureInfo taken from the
 * list given to setItems. getItemCount and onBindViewHolder both read that shared list by
 * position. Each bind formats the stored date and time, shows a date header only where the date
 * changes from the row above, and colors the value boxes and heart icon from the reading. Each
 * holder builds its own edit/delete popup and passes itself to outside listener objects, which
 * reach the adapter's context, items and change listener through the holder's adapter field.
 */
package com.ixtevo.android.controlers.dalranex.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.dalranex.BloodPressureInfo;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.VitalHelper;

import app.dalranex.pressurelog.PressureLogHighlighter;
import app.dalranex.pressurelog.PressureLogMenuItemListener;
import app.dalranex.pressurelog.PressureLogMoreClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BPListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for popup menus, strings, pixel conversion and reading colors; outside listeners also
     * read it through a holder.
     */
    public Context context;
    /**
     * Null until setItems runs. Rows that share a date must be next to each other to get a single
     * header, since each row is only compared with the row before it.
     */
    public ArrayList<BloodPressureInfo> items;
    /**
     * May be null. Code outside this class casts it to a concrete type to reach the screen that
     * owns the list.
     */
    public BpListChangeListener changeListener;

    public BPListAdapter(Context context, BpListChangeListener changeListener) {
       this.changeListener = changeListener;
       this.context = context;
    }

    /**
     * Has no methods, so it only carries a reference that callers must cast to use.
     */
    public interface BpListChangeListener {
    }

    /**
     * A non-static inner class, so the constructor can use the enclosing adapter's context and
     * keep a reference to the adapter.
     */
    public class PressureLogViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText, timeText, systolicText, diastolicText, pulseText;
        public LinearLayout systolicLayout, diastolicLayout, logItemContainer;
        public ImageView heartIcon;
        public View optionView;
        public PopupMenu popupMenu;
        public RelativeLayout headerDateLayout;
        /**
         * Replaced on every bind, so it always holds the reading of the row currently shown,
         * including after the holder is recycled.
         */
        public BloodPressureInfo bloodPressure;
        /**
         * Lets outside listeners reach the adapter's context, items and changeListener from the
         * holder alone.
         */
        public final BPListAdapter adapter;

        public PressureLogViewHolder(@NonNull View itemView) {
            super(itemView);
            adapter = BPListAdapter.this;
            headerDateLayout = itemView.findViewById(R.id.header_date_lay);
            dateText = itemView.findViewById(R.id.log_date_tv);
            timeText = itemView.findViewById(R.id.timeTextView);
            systolicText = itemView.findViewById(R.id.sysTextView);
            diastolicText = itemView.findViewById(R.id.dysTextView);
            pulseText = itemView.findViewById(R.id.pulseTextView);
            systolicLayout = itemView.findViewById(R.id.sysLayout);
            diastolicLayout = itemView.findViewById(R.id.dysLayout);
            heartIcon = itemView.findViewById(R.id.bp_log_heart_iv);
            logItemContainer = itemView.findViewById(R.id.logsItemContainer);
            optionView = itemView.findViewById(R.id.option);
            // The options view's click listener receives this holder, not a fixed position.
            optionView.setOnClickListener(new PressureLogMoreClickListener(this));
            // Built once per holder and anchored to the options view, so recycled rows reuse the
            // same menu.
            popupMenu = new PopupMenu(context, optionView);
            // Ids 1 and 2 let the menu item listener tell the edit entry from the delete entry.
            popupMenu.getMenu().add(Menu.NONE, 1, 0, context.getString(R.string.edit));
            popupMenu.getMenu().add(Menu.NONE, 2, 0, context.getString(R.string.str_delete));
            popupMenu.setOnMenuItemClickListener(new PressureLogMenuItemListener(this));
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (items != null && items.size() > 0)
            return items.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PressureLogViewHolder holder = (PressureLogViewHolder) viewHolder;
        holder.bloodPressure = items.get(position);

        // The stored date and time strings are parsed and then reformatted for display, so a
        // stored time of 14:30:00 is shown in 12-hour form as 02:30 PM.
        Date systemDate = DateUtils.parseLocalized(holder.bloodPressure.date, "Default_yyyy-MM-dd");
        String dateStr = DateUtils.formatLocalized(systemDate, "Locale_MMM dd, yyyy");
        Date systemTime = DateUtils.parseLocalized(holder.bloodPressure.time, "HH:mm:ss");
        String timeStr = DateUtils.formatLocalized(systemTime, "Locale_hh:mm aa");
        BaseFragmentDagger_MembersInjector.logInfo("datetime", dateStr + ", " + timeStr);
        holder.dateText.setText(dateStr);
        holder.timeText.setText(timeStr);
        // Compares the raw stored date strings. For rows dated A, A, B, headers show at positions
        // 0 and 2, and the first row always gets one.
        if (position > 0) {
            BloodPressureInfo beforeItem = items.get(position - 1);
            if (beforeItem.date.equals(holder.bloodPressure.date)) {
                holder.headerDateLayout.setVisibility(View.GONE);
            } else {
                holder.headerDateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.headerDateLayout.setVisibility(View.VISIBLE);
        }

        holder.systolicText.setText(VitalHelper.formatLong(holder.bloodPressure.systolic));
        holder.diastolicText.setText(VitalHelper.formatLong(holder.bloodPressure.diastolic));

        // A pulse of 0 is shown as a dash instead of a number.
        if (holder.bloodPressure.pulse == 0) {
            holder.pulseText.setText("-");
        } else {
            holder.pulseText.setText(VitalHelper.formatLong(holder.bloodPressure.pulse));
        }

        ((GradientDrawable) holder.systolicLayout.getBackground().mutate()).setStroke(UtilCommon.toPixels(context, 2.0F), holder.bloodPressure.getSystolicColor(context));
        ((GradientDrawable) holder.diastolicLayout.getBackground().mutate()).setStroke(UtilCommon.toPixels(context, 2.0F), holder.bloodPressure.getDiastolicColor(context));
        // The heart icon is tinted with the pulse color, and the two boxes above get a 2 dp
        // outline in their own colors.
        holder.heartIcon.setColorFilter(holder.bloodPressure.getPulseColor(context));
        // A highlighted row gets the selected background, and a PressureLogHighlighter for this
        // holder is scheduled 3 seconds later. shutdown() right after scheduling still lets that
        // delayed task run under the default policy, and the thread ends once it is done.
        if (holder.bloodPressure.needHighlight) {
            holder.logItemContainer.setBackgroundResource(R.drawable.selected_glucose_log_item_bg);
            ScheduledExecutorService highlightExecutor = Executors.newSingleThreadScheduledExecutor();
            highlightExecutor.schedule(new PressureLogHighlighter(holder), 3, TimeUnit.SECONDS);
            highlightExecutor.shutdown();
        } else {
            // The normal background is set here too, which clears a highlight left on a recycled
            // holder.
            holder.logItemContainer.setBackgroundResource(R.drawable.moods_vital_bp_log_layout_bg);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching it, so RecyclerView's layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.moods_vital_bp_explist_item, viewGroup, false);
        return new PressureLogViewHolder(view);
    }

    /**
     * Stores the caller's list reference itself and rebinds every row, so changes the caller makes
     * to that list show on the next bind.
     */
    public void setItems(ArrayList<BloodPressureInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
