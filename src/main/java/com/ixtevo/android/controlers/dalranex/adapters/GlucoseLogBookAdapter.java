/*
 * Supplies a RecyclerView with glucose log rows, or with a single placeholder row when there is no
 * data. getItemViewType and getItemCount both check whether items is null or empty, so an empty
 * list yields one type-2 item bound to the empty layout, and a non-empty list yields one type-1
 * row per reading. Each bound row compares its day with the previous entry to hide a repeated date
 * header, shows the reading in mg/dL or mmol/L depending on GlucoseHelper.enabled, picks a
 * meal-context icon, and may schedule a highlight task. Every bound row gets a fresh
 * GlucoseLogEditClickListener holding this adapter, and GlucoseLogDeleteConfirmListener reads the
 * context and change listener through it.
 */
package com.ixtevo.android.controlers.dalranex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dalranex.glucoselog.GlucoseLogHighlighter;
import app.util.CommonHelper;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.GlucoseLogEmptyViewHolder;
import com.ixtevo.android.controlers.dalranex.adapters.viewholders.GlucoseLogViewHolder;
import com.ixtevo.android.models.dalranex.BloodGlucoseInfo;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.GlucoseHelper;
import com.ixtevo.android.utilities.VitalHelper;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GlucoseLogBookAdapter extends RecyclerView.Adapter {

    /**
     * Declares no methods; GlucoseLogDeleteConfirmListener casts the stored instance to
     * GlucoseLogListChangeListener to reach its fragment.
     */
    public interface ChangeListener {

    }

    /**
     * May be null until setItems or getItems is called; getItems replaces null with an empty list.
     */
    public ArrayList<BloodGlucoseInfo> items;
    public ChangeListener changeListener;

    /**
     * Used by GlucoseLogDeleteConfirmListener for the database helper, toasts and the sync
     * manager.
     */
    public Context context;

    public GlucoseLogBookAdapter(Context context, ChangeListener changeListener) {
        this.context = context;
        this.changeListener = changeListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a log row and type 2 the empty placeholder; every position gets the same type,
        // so with no items the single position reported by getItemCount is type 2.
        return this.items != null && this.items.size() > 0 ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseTypeViewHolder resultHolder;

        if (viewType == 1) {
            View cell = CommonHelper.inflateView(viewGroup, R.layout.glucose_logbook_item_layout, viewGroup, false);
            resultHolder = new GlucoseLogViewHolder(cell, 1);
        } else if (viewType == 2) {
            View cell = CommonHelper.inflateView(viewGroup, R.layout.glucose_log_empty_layout, viewGroup, false);
            resultHolder = new GlucoseLogEmptyViewHolder(cell, 2);
        } else {
            // Any unknown view type falls back to a log row, built exactly as for type 1.
            View cell = CommonHelper.inflateView(viewGroup, R.layout.glucose_logbook_item_layout, viewGroup, false);
            resultHolder = new GlucoseLogViewHolder(cell, 1);
        }

        return resultHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BaseTypeViewHolder baseHolder = (BaseTypeViewHolder) holder;

        // Switches on the viewType stored in the holder, which matches the item type because
        // onCreateViewHolder passes the same number into each holder it creates.
        switch (baseHolder.viewType) {
            case 1:
                // The date header is hidden when the previous entry falls on the same day
                String tmpDate = "";
                // Position 0 always shows its header; for rows 3 and 4 on the same calendar day,
                // row 4 hides its header. Headers group correctly only when entries of the same
                // day sit next to each other in items.
                if (position > 0) {
                    String tmpLocalLast = DateUtils.formatLocalized(DateUtils.parseLocalized(getItems().get(position - 1).date, "Default_yyyy-MM-dd"), "Default_yyyy-MM-dd");
                    String tmpLocalCur = DateUtils.formatLocalized(DateUtils.parseLocalized(getItems().get(position).date, "Default_yyyy-MM-dd"), "Default_yyyy-MM-dd");

                    if (tmpLocalLast.equals(tmpLocalCur)) {
                        tmpDate = "SKIP";
                    }
                }

                GlucoseLogViewHolder viewHolder = (GlucoseLogViewHolder) baseHolder;
                BloodGlucoseInfo bloodGlucoseInfo = getItems().get(position);
                // A new edit listener is created on each bind; it holds only this adapter, not the
                // position or entry.
                viewHolder.editClickListener = new GlucoseLogEditClickListener(this);
                viewHolder.bloodGlucoseInfo = bloodGlucoseInfo;
                String date = DateUtils.formatLocalized(DateUtils.parseLocalized(bloodGlucoseInfo.date, "Default_yyyy-MM-dd"), "Locale_MMM dd, yyyy");
                // Time is stored as 24-hour HH:mm:ss and shown as 12-hour with an AM/PM marker.
                String time = DateUtils.formatLocalized(DateUtils.parseLocalized(bloodGlucoseInfo.time, "HH:mm:ss"), "Locale_hh:mm aa");

                viewHolder.logDateText.setText(date);
                viewHolder.logTimeText.setText(time);
                if (!tmpDate.equals("SKIP")) {
                    viewHolder.headerDateLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.headerDateLayout.setVisibility(View.GONE);
                }

                // The ring colour comes from the level computed from the measurement and from
                // whether its meal context counts as before a meal.
                int outerCircleColor = GlucoseHelper.getLevelColor(GlucoseHelper.getGlucoseLevel(true, bloodGlucoseInfo.measurement, GlucoseHelper.isBeforeMeal(bloodGlucoseInfo.measurementContext)));
                viewHolder.logCircleView.setOuterCircleColor(outerCircleColor);

                // Holders are recycled, so the container is cleared first; without this each
                // rebind would stack another readings view.
                viewHolder.logCircleView.container.removeAllViews();

                LayoutInflater inflater = LayoutInflater.from(viewHolder.itemView.getContext());
                View v = inflater.inflate(R.layout.glucose_average_readings_logbook_layout, null);

                // When enabled, the stored measurement is shown directly; otherwise it is
                // converted with mgToMmol and shown with one decimal, formatted with the app's
                // current locale.
                if (GlucoseHelper.enabled) {
                    ((TextView) v.findViewById(R.id.avrg_val_tv)).setText(VitalHelper.formatLong(bloodGlucoseInfo.measurement));
                } else {
                    ((TextView) v.findViewById(R.id.avrg_val_tv)).setText(String.format(BaseFragmentDagger_MembersInjector.getCurrentLocale(), "%.01f", GlucoseHelper.mgToMmol(bloodGlucoseInfo.measurement)));
                }

                // The unit label follows the same flag as the value above, so number and unit
                // always agree.
                if (GlucoseHelper.enabled) {
                    ((TextView) v.findViewById(R.id.avrg_type)).setText("mg/dL");
                } else {
                    ((TextView) v.findViewById(R.id.avrg_type)).setText("mmol/L");
                }

                viewHolder.logCircleView.container.addView(v);
                viewHolder.logCircleView.container.setGravity(Gravity.CENTER);
                viewHolder.logCircleView.container.setBackgroundColor(Color.TRANSPARENT);

                int resId = 0;
                // Codes 1, 3 and 5 are before breakfast, lunch and dinner, 2, 4 and 6 the matching
                // after-meal contexts, 7 bedtime, 8 after snacks and 9 random; any other value
                // leaves resId at 0.
                switch (bloodGlucoseInfo.measurementContext) {
                    case 1:
                        resId = R.drawable.befor_breakfast_c;
                        break;
                    case 3:
                        resId = R.drawable.before_lunch_c;
                        break;
                    case 5:
                        resId = R.drawable.before_dinner_c;
                        break;
                    case 2:
                        resId = R.drawable.after_breakfast_c;
                        break;
                    case 4:
                        resId = R.drawable.after_lunch_c;
                        break;
                    case 6:
                        resId = R.drawable.after_dinner_c;
                        break;
                    case 8:
                        resId = R.drawable.after_snacks_c;
                        break;
                    case 7:
                        resId = R.drawable.bedtime_c;
                        break;
                    case 9:
                        resId = R.drawable.random_c;
                        break;
                }

                viewHolder.mealTimeIcon.setImageResource(resId);
                viewHolder.mealTimeText.setText(GlucoseHelper.getMealTypeString(bloodGlucoseInfo.measurementContext));

                // The carbohydrate amount is shown raw via String.valueOf, with no unit or
                // rounding.
                viewHolder.carbsValueText.setText(String.valueOf(bloodGlucoseInfo.amountOfCarbs));

                // Each of the three activity rows is set visible or gone on every bind, so a
                // recycled holder never keeps the previous entry's state.
                if (!bloodGlucoseInfo.isExercised) {
                    viewHolder.exerciseLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.exerciseLayout.setVisibility(View.VISIBLE);
                }
                if (!bloodGlucoseInfo.isTookInsulin) {
                    viewHolder.insulinLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.insulinLayout.setVisibility(View.VISIBLE);
                }
                if (!bloodGlucoseInfo.isTookOralMeds) {
                    viewHolder.medsLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.medsLayout.setVisibility(View.VISIBLE);
                }

                // Highlighted entries get the selected background at once, and a
                // GlucoseLogHighlighter for this holder is scheduled on a new single-thread
                // scheduler to run after 3 seconds. shutdown() right after scheduling still lets
                // that delayed task run under the default policy, then lets the thread end.
                if(bloodGlucoseInfo.needHighlight){
                    viewHolder.logsContainer.setBackgroundResource(R.drawable.selected_glucose_log_item_bg);
                    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
                    scheduler.schedule(new GlucoseLogHighlighter(viewHolder), 3, TimeUnit.SECONDS);
                    scheduler.shutdown();
                }
                else {
                    viewHolder.logsContainer.setBackgroundResource(R.drawable.moods_vital_bp_log_layout_bg);
                }
                break;
            // The placeholder layout needs no data binding.
            case 2:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty items gives 1 so the placeholder shows; five items gives 5.
        return items != null && items.size() > 0 ? items.size() : 1;
    }

    /**
     * Never returns null, so callers such as onBindViewHolder can index it directly.
     */
    public ArrayList<BloodGlucoseInfo> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * Stores the given list reference and rebinds everything; passing null or an empty list
     * switches to the placeholder row.
     */
    public void setItems(ArrayList<BloodGlucoseInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
