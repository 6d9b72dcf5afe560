/*
 * Shows one day's medication doses in a list. The constructor turns every Medication into one
 * MedicationDataModel per schedule detail, sorts them with MedicationTimeComparator, and formats
 * the day once into dateText. Binding a row reads the stored status for that date, medication and
 * detail from DBHelperTallaVo. A dose with no record whose time has passed is shown as missed. The
 * row then gets its time, brand name, tinted type symbol and status icon. Tapping a row opens
 * MedicationDetailsMultipleActivity with only that row's model as JSON and the same date string.
 */
package com.ixtevo.android.controlers.medicine.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.MedicineBoxAPIHelper;

import app.medication.sort.MedicationTimeComparator;
import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class CalendarMedicationAdapter
        extends RecyclerView.Adapter {
    public final Context       context;
    public final LayoutInflater  inflater;
    public       DBHelperTallaVo dbHelper;
    /**
     * The day this adapter shows. It is the key for status lookups in the database, the date
     * prefix when scheduled times are parsed, and the Date extra sent to the details screen.
     */
    public final String dateText;

    public final ArrayList<MedicationDataModel> models;

    public CalendarMedicationAdapter(Context context, ArrayList<Medication> data, Date date) {
        BaseFragmentDagger_MembersInjector.logDebug("medSize", CommonHelper.startBuilderWithString("").append(data.size()).toString());
        this.inflater = LayoutInflater.from(context);
        this.dateText = DateUtils.formatLocalized(date, "Default_yyyy-MM-dd");
        ArrayList<MedicationDataModel> mModels = new ArrayList();
        for (Medication m : data) {
            // Rows count schedule details, not medications, so two medications with 2 and 3
            // details give 5 rows. A medication whose detail list is null adds no rows.
            if (m.medicationSchedule.scheduleDetailses != null) {
                for(MedicationSchedule.ScheduleDetails details:m.medicationSchedule.scheduleDetailses){
                    MedicationDataModel medicationDataModel = new MedicationDataModel();
                    medicationDataModel.medication = m;
                    medicationDataModel.selectedDetail = details;
                    mModels.add(medicationDataModel);
                }
            }
        }
        models = mModels;
        // Sorting happens only here and nothing in this class reorders models later, so a row's
        // position stays the same for its holder.
        Collections.sort(models, MedicationTimeComparator.INSTANCE);
        // One helper per adapter, queried on every bind.
        dbHelper = new DBHelperTallaVo(context);
        this.context = context;

    }

    @Override
    public int getItemCount() {
        if (this.models != null) {
            return this.models.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MedHolder instances.
        MedHolder myHolder = (MedHolder) holder;
        myHolder.model = models.get(position);
        // Dose status: 0 pending, 1 skipped, 2 missed, 3 taken
        myHolder.status = dbHelper.getTakenDetailStatus(dateText, myHolder.model.medication.medicationID, myHolder.model.selectedDetail.detailID);
        if (myHolder.status == MedicationTakenStatus.MTS_NONE) {
            // The missed status exists only for display and is never written back to dbHelper. For
            // example, an 08:00 AM dose seen at 09:15 on its own day shows as missed, while the
            // same dose on a later date keeps its unrecorded status and no icon.
            Calendar now = Calendar.getInstance();
            // The dose time is parsed from dateText, a space and scheduledTimes, so scheduledTimes
            // must match the time part of the pattern passed here.
            Date time = CommonHelper.appendAndParseDate(new StringBuilder().append(dateText).append(" "), myHolder.model.selectedDetail.scheduledTimes, "Default_yyyy-MM-dd hh:mm a");
            if (now.getTimeInMillis() > time.getTime()) {
                myHolder.status = MedicationTakenStatus.MTS_MISSED;
            }
        }
        ImageView statusImage = myHolder.statusImage;
        if (statusImage != null) {
            if (myHolder.status == MedicationTakenStatus.MTS_NONE) {
                // Any status outside 0 to 3 also hides the icon.
                statusImage.setVisibility(View.GONE);
            } else if (myHolder.status == MedicationTakenStatus.MTS_MISSED) {
                statusImage.setImageResource(R.drawable.missed_icon);
                statusImage.setVisibility(View.VISIBLE);
            } else if (myHolder.status == MedicationTakenStatus.MTS_SKIPPED) {
                statusImage.setImageResource(R.drawable.skip);
                statusImage.setVisibility(View.VISIBLE);
            } else if (myHolder.status == MedicationTakenStatus.MTS_TAKEN) {
                statusImage.setImageResource(R.drawable.taken_icon);
                statusImage.setVisibility(View.VISIBLE);
            } else {
                statusImage.setVisibility(View.GONE);
            }
        }
        myHolder.timeText.setText(myHolder.model.selectedDetail.scheduledTimes);
        CommonHelper.setMedicineBrandName(myHolder.model.medication.medicine, myHolder.nameText);
        ImageView imageView = myHolder.symbolImage;
        // medicationColor must be a string that Color.parseColor accepts. MULTIPLY tints whatever
        // drawable the symbol view shows afterwards.
        imageView.setColorFilter(Color.parseColor(myHolder.model.medication.medicationColor), PorterDuff.Mode.MULTIPLY);
        String str = myHolder.model.medication.medicineType.medicineTypeID;
        // Each listed medicine type id picks one symbol drawable. An id that is not listed keeps
        // the starting value -999.
        int drawableRes = -999;
        switch (str) {
            case "111_02_01":drawableRes = R.drawable.tablet_1;    break;
            case "111_02_02":drawableRes = R.drawable.tablet_25;   break;
            case "111_02_03":drawableRes = R.drawable.tablet_10;   break;
            case "111_02_04":drawableRes = R.drawable.tablet_16;   break;
            case "111_02_05":drawableRes = R.drawable.tablet_24;   break;
            case "111_02_06":drawableRes = R.drawable.sirinje;     break;
            case "111_02_07":drawableRes = R.drawable.inhelar;     break;
            case "111_02_08":drawableRes = R.drawable.insuline;    break;
            case "111_02_09":drawableRes = R.drawable.bottle;      break;
            case "111_02_10":drawableRes = R.drawable.bandege;     break;
            case "111_02_11":drawableRes = R.drawable.droper;      break;
            case "111_02_12":drawableRes = R.drawable.selain;      break;
        }
        Glide.with(context).load(drawableRes).into(imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_calendar_medication, parent, false);
        return new MedHolder(view);
    }

    /**
     * MedHolder is an inner class so its click handler can read the adapter's context and
     * dateText. Its model and status are replaced on every bind.
     */
    public class MedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public MedicationDataModel model;
        public int status;
        public TextView timeText;
        public TextView nameText;
        public ImageView statusImage;
        public ImageView symbolImage;

        public MedHolder(View itemView) {
            super(itemView);
            this.timeText = (TextView) itemView.findViewById(R.id.txtMedTime);
            this.nameText = (TextView) itemView.findViewById(R.id.txtMedName);
            this.statusImage = (ImageView) itemView.findViewById(R.id.imgMedStatus);
            this.symbolImage = (ImageView) itemView.findViewById(R.id.medSymbol);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // model is null only before the first bind, so a click at that point does nothing.
            if (this.model != null) {
                // The details screen gets a one-element list with Multiple set to false and Period
                // set to empty.
                ArrayList<MedicationDataModel> models = new ArrayList();
                models.add(this.model);
                Intent intent = new Intent(context, MedicationDetailsMultipleActivity.class);
                intent.putExtra("MedListJson", MedicineBoxAPIHelper.toJson(models));
                intent.putExtra("Period", "");
                intent.putExtra("Date", dateText);
                intent.putExtra("Multiple", false);
                // The transition call right after this casts context to Activity, so the adapter
                // must be built with an Activity context.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.top_in, R.anim.bottom_out);
            }
        }
    }
}
