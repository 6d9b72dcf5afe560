/*
 * Lists medicine sections, one row each, with a tinted type icon, the brand name, a schedule count
 * and an active count, and opens ScheduleMedListActivity for a tapped section. The click listener
 * is attached once per holder in the ViewHolder constructor and looks up the section by the
 * holder's adapter position when tapped. onBindViewHolder fills the text and the icon. Both read
 * the shared sections list, so that list has to match what the adapter was last notified about.
 */
package com.ixtevo.android.controlers.medicine.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.medicine.FragmentScheduledMedicationSectionList;
import com.ixtevo.android.controlers.medicine.ScheduleMedListActivity;
import com.ixtevo.android.models.medicine.Medicine;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.util.CommonHelper;

import java.util.List;

public class MedSectionListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<FragmentScheduledMedicationSectionList.MedSection> sections;
    /**
     * Filled by the constructor's resolveAttribute call. Only its resourceId is used, copied into
     * backgroundResId for every new row.
     */
    public TypedValue backgroundValue = new TypedValue();
    public int backgroundResId;

    public MedSectionListAdapter(Context context, List<FragmentScheduledMedicationSectionList.MedSection> sections) {
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, backgroundValue, true);
        backgroundResId = backgroundValue.resourceId;
        this.context = context;
        this.sections = sections;
    }

    @Override
    public int getItemCount() {
        if (sections != null)
            return sections.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public static final int UNSET = 0;
        public TextView medNameText;
        public TextView scheduleText;
        public TextView activeText;
        public ImageView medImageView;
        public View borderView;


        public ViewHolder(View itemView) {
            super(itemView);
            medNameText = itemView.findViewById(R.id.medName);
            scheduleText = itemView.findViewById(R.id.scheduleTv);
            activeText = itemView.findViewById(R.id.activeTv);
            medImageView = itemView.findViewById(R.id.medImageView);
            borderView = itemView.findViewById(R.id.border);

            // Set once here rather than in onBindViewHolder, so the listener reads the position at
            // tap time instead of holding a value that could go stale after items move.
            itemView.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    int position = ViewHolder.this.getAdapterPosition();
                    // A negative position means the holder is no longer tied to an adapter item,
                    // for example just after a removal, so the tap is ignored.
                    if (position < 0)
                        return;

                    FragmentScheduledMedicationSectionList.MedSection medSection = sections.get(position);

                    Intent i = new Intent(context, ScheduleMedListActivity.class);
                    // The section's title travels under the MEDICINE_ID key.
                    i.putExtra("MEDICINE_ID", medSection.title);
                    // The context must be an Activity, because of the transition cast that follows
                    // this call.
                    context.startActivity(i);
                    ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            });


        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        int unset = ViewHolder.UNSET;
        // The index comes from getAdapterPosition() instead of the position argument. When it is negative nothing
        // is bound, and the row keeps its previous contents.
        int pos = viewHolder.getAdapterPosition();
        if (pos >= 0) {
            FragmentScheduledMedicationSectionList.MedSection medSection = sections.get(pos);

            // The brand name shown in the row comes from the section's subtitle.
            viewHolder.medNameText.setText(Medicine.getFormattedBrandName(medSection.subtitle));
            // Only the last row hides its divider. Both branches are set because holders are
            // recycled, so with 5 sections position 4 hides it and positions 0 to 3 show it.
            if (pos == sections.size() - 1)
                viewHolder.borderView.setVisibility(View.GONE);
            else
                viewHolder.borderView.setVisibility(View.VISIBLE);

            // The section's time field is the value passed to findMedicineType. The icon changes
            // only when a type is returned.
            MedicineType medicineType = BaseFragmentDagger_MembersInjector.findMedicineType((medSection.time));
            if (medicineType != null) {
                viewHolder.medImageView.setImageResource(medicineType.medicineTypeResourceID);
            }
            // The section's dose field is parsed as the tint colour, so it must be in a form
            // Color.parseColor accepts, or the call throws.
            viewHolder.medImageView.setColorFilter(Color.parseColor(medSection.dose), PorterDuff.Mode.MULTIPLY);

            // Counts above 1 use the plural string, and any other count, including 0, uses the
            // singular one. With count 3 the text comes from schedules_str_new and the formatted
            // "3".
            if (medSection.count > 1)
                viewHolder.scheduleText.setText(context.getString(R.string.schedules_str_new, UtilCommon.formatNumber(medSection.count, false)));
            else
                viewHolder.scheduleText.setText(context.getString(R.string.schedule_str_new, UtilCommon.formatNumber(medSection.count, false)));

            // sectionId serves as the active count. A value of 0 or less hides the label with
            // INVISIBLE, which keeps its space in the layout. A value of 1 uses the singular
            // string and 2 or more the plural one.
            if (medSection.sectionId <= 0)
                viewHolder.activeText.setVisibility(View.INVISIBLE);
            else {
                viewHolder.activeText.setVisibility(View.VISIBLE);
                if (medSection.sectionId > 1)
                    viewHolder.activeText.setText(context.getString(R.string.actives_str_new, UtilCommon.formatNumber(medSection.sectionId, false)));
                else
                    viewHolder.activeText.setText(context.getString(R.string.active_str_new, UtilCommon.formatNumber(medSection.sectionId, false)));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every new row gets the theme's selectable background, so it shows the standard pressed
        // feedback.
        View medicationView = CommonHelper.inflateView(parent, R.layout.item_medication_section_layout, parent, false);
        medicationView.setBackgroundResource(backgroundResId);
        return new ViewHolder(medicationView);
    }
}
