/*
 * Shows a list of medications as rows with a tinted type icon, brand name and schedule label, and
 * opens a details screen for a tapped row. The constructor resolves the theme's selectable
 * background once. onCreateViewHolder inflates each row and applies that background, and
 * onBindViewHolder fills the row from the medication at its position and attaches a tap listener
 * that holds that medication. The context supplies strings, starts the activity and plays the
 * transition, so it must be an Activity.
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
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.models.medicine.ScheduleType;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MedListAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference from the caller and may be null, in which case the list shows no rows.
     */
    public List<Medication> medications;
    public Context context;
    /**
     * Resource id of the theme's selectableItemBackground, resolved in the constructor and set on
     * every row view made by onCreateViewHolder.
     */
    public int backgroundResId;


    public MedListAdapter(Context context, List<Medication> medications) {
        this.medications = medications;
        this.context = context;

        TypedValue outValue = new TypedValue();
        // The final true resolves references, so resourceId holds the drawable resource rather
        // than a reference to another attribute.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        backgroundResId = outValue.resourceId;
    }

    @Override
    public int getItemCount() {
        if (medications != null)
            return medications.size();
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView medImageView;
        public TextView medNameText;
        public TextView scheduleTypeText;
        public View borderView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            medImageView = itemView.findViewById(R.id.medImageView);
            medNameText = itemView.findViewById(R.id.medName);
            scheduleTypeText = itemView.findViewById(R.id.medScheduleType);
            borderView = itemView.findViewById(R.id.border);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        ViewHolder viewHolder = (ViewHolder) holder;

        final Medication medication = medications.get(position);

        // Only the last row hides its divider. Both branches are needed because a recycled holder
        // keeps the state of its earlier position. With 4 items, position 3 hides it and positions
        // 0 to 2 show it.
        if (position == medications.size() - 1)
            viewHolder.borderView.setVisibility(View.GONE);
        else
            viewHolder.borderView.setVisibility(View.VISIBLE);

        CommonHelper.setMedicineBrandName(medication.medicine, viewHolder.medNameText);

        MedicineType medicineType = BaseFragmentDagger_MembersInjector.findMedicineType((medication.medicineType.medicineTypeID));
        if (medicineType != null) {
            viewHolder.medImageView.setImageResource(medicineType.medicineTypeResourceID);
        }
        // medicationColor must be a string Color.parseColor accepts, such as "#3F51B5", or the
        // call throws IllegalArgumentException. MULTIPLY tints the icon by multiplying its pixels
        // with that colour.
        viewHolder.medImageView.setColorFilter(Color.parseColor(medication.medicationColor), PorterDuff.Mode.MULTIPLY);
        // The name of the schedule type is inserted into the str_scheduled_extra format string.
        String scheduledTitle = context.getString(R.string.str_scheduled_extra, ScheduleType.getAssociateNameOfType(context, medication.medicationSchedule.scheduleType));
        viewHolder.scheduleTypeText.setText(scheduledTitle);

        // The listener holds this bind's medication, so a tap opens the medication the row showed
        // when it was last bound.
        viewHolder.rootView.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {



                // newDetailsIntent takes a list, so the single medication is wrapped in a
                // one-element list of MedicationDataModel.
                ArrayList<MedicationDataModel> mMedications = new ArrayList<>();
                MedicationDataModel medicationDataModel = new MedicationDataModel();
                medicationDataModel.medication = medication;
                mMedications.add(medicationDataModel);
                // Today's date, formatted through the "Default_yyyy-MM-dd" pattern key, is passed
                // to newDetailsIntent together with the empty string and the flags below.
                String date = DateUtils.formatLocalized(new Date(), "Default_yyyy-MM-dd");
                int scheduleType = medication.medicationSchedule.scheduleType;
                // isActive and isAsNeeded are always opposites, both derived from the same
                // comparison with SCHEDULE_TYPE_AS_NEEDED.
                boolean isActive = scheduleType != ScheduleType.SCHEDULE_TYPE_AS_NEEDED;
                boolean isAsNeeded = scheduleType == ScheduleType.SCHEDULE_TYPE_AS_NEEDED;
                Intent detailIntent = MedicationDetailsMultipleActivity.newDetailsIntent(context, mMedications, "", date, isActive, isAsNeeded, false);
                // The cast to Activity for the transition needs an Activity context. Any other
                // context throws ClassCastException when the row is tapped.
                context.startActivity(detailIntent);
                ((Activity) context).overridePendingTransition(R.anim.top_in, R.anim.bottom_out);

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View medicationView = CommonHelper.inflateView(parent, R.layout.item_medication_layout, parent, false);
        medicationView.setBackgroundResource(backgroundResId);
        return new ViewHolder(medicationView);
    }
}
