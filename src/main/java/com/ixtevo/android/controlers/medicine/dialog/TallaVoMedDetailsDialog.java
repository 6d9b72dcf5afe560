package com.ixtevo.android.controlers.medicine.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.VitalHelper;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Lists the medications for one date and period. Tapping a row opens
 * MedicationDetailsMultipleActivity. All four fields must be set before showing, because none of
 * them is restored on recreation.
 */
public class TallaVoMedDetailsDialog extends DialogFragment {
    public ArrayList<MedicationDataModel> medications;
    public int selectedPosition;
    public String periodLabel;
    public String dateString;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A dialog with nothing to list, including one recreated without its fields, closes
        // straight away.
        if (medications == null || medications.size() == 0) {
            dismiss();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_med_list, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        ImageView removeDialog = (ImageView) view.findViewById(R.id.remove_dialog);
        removeDialog.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                dismiss();
            }
        });
        TextView dateText = (TextView) view.findViewById(R.id.dateText);
        // dateString must match the "Default_yyyy-MM-dd" pattern. It is redisplayed using the
        // "Locale_EEE MMM dd, yyyy" pattern.
        dateText.setText(DateUtils.formatLocalized(DateUtils.parseLocalized(dateString, "Default_yyyy-MM-dd"), "Locale_EEE MMM dd, yyyy"));

        TextView periodText = (TextView) view.findViewById(R.id.periodText);
        periodText.setText(periodLabel);

        CustomPillListAdapter customAdapter = new CustomPillListAdapter(medications);
        listView.setAdapter(customAdapter);

        // Create the AlertDialog object and return it
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        return builder.create();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // The dialog is dismissed whenever the host pauses, for example when a row tap starts the
        // details activity, so it is not still showing on return.
        dismiss();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class CustomPillListAdapter extends BaseAdapter {
        public ArrayList<MedicationDataModel> medications;

        public CustomPillListAdapter(ArrayList<MedicationDataModel> modelArrayList) {
            super();
            this.medications = modelArrayList;

        }


        @Override
        public int getCount() {
            return medications.size();
        }

        @Override
        public Object getItem(int position) {
            return medications.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows are identified only by position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View view = convertView;
            // Recycled rows are reused, so the status icon's visibility is set in every branch
            // below.
            if (view == null) {
                view = getActivity().getLayoutInflater().inflate(R.layout.item_pill_box_deitail, parent, false);
            }
            ImageView medImageView = (ImageView) view.findViewById(R.id.medImageView);
            ImageView takenStatusImageView = (ImageView) view.findViewById(R.id.takenStatusImageView);
            TextView medName = (TextView) view.findViewById(R.id.medName);
            TextView medTime = (TextView) view.findViewById(R.id.medTime);
            TextView medStatus = (TextView) view.findViewById(R.id.medStatus);

            final MedicationDataModel model = medications.get(position);
            CommonHelper.setMedicineBrandName(model.medication.medicine, medName);

            MedicineType medType = BaseFragmentDagger_MembersInjector.findMedicineType(model.medication.medicineType.medicineTypeID);
            if (medType != null) {
                medImageView.setImageResource(medType.medicineTypeResourceID);
            }
            // medicationColor must be a string Color.parseColor accepts, such as "#RRGGBB".
            // Otherwise it throws IllegalArgumentException.
            medImageView.setColorFilter(Color.parseColor(model.medication.medicationColor), PorterDuff.Mode.MULTIPLY);
            medTime.setText(model.selectedDetail.scheduledTimes);
            boolean isTimeOut = false;
            // Only pending entries (takenStatus 0) can time out. The date and time are joined as
            // "<dateString> <scheduledTimes>", for example "... 08:00 AM", parsed, and compared
            // with the current time.
            if (model.selectedDetail.takenStatus == MedicationTakenStatus.MTS_NONE) {
                Calendar today = Calendar.getInstance();
                Date medDate = CommonHelper.appendAndParseDate(new StringBuilder().append(dateString).append(" "), model.selectedDetail.scheduledTimes, "Default_yyyy-MM-dd hh:mm a");
                if (today.getTimeInMillis() > medDate.getTime()) {
                    isTimeOut = true;
                }
            }
            // Status codes: 0 pending, 1 skipped, 2 missed, 3 taken. Any other value hides the
            // status icon.
            if (model.selectedDetail.takenStatus == MedicationTakenStatus.MTS_NONE) {
                if (isTimeOut) {
                    takenStatusImageView.setImageResource(R.drawable.timeout_icon);
                    takenStatusImageView.setVisibility(View.VISIBLE);
                } else {
                    takenStatusImageView.setVisibility(View.GONE);
                }
                float dosageCount = model.selectedDetail.unitToTake;
                // More than one unit uses the plural text. For example, 1.5 uses
                // med_as_sch_take_16, while 1 or 0.5 uses med_as_sch_take_15.
                if (dosageCount > 1) {
                    medStatus.setText(getString(R.string.med_as_sch_take_16, VitalHelper.formatFloat(dosageCount)));
                } else {
                    medStatus.setText(getString(R.string.med_as_sch_take_15, VitalHelper.formatFloat(dosageCount)));
                }
                medStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.circle_care_default_text));
            } else if (model.selectedDetail.takenStatus == MedicationTakenStatus.MTS_MISSED) {
                takenStatusImageView.setImageResource(R.drawable.missed_icon);
                takenStatusImageView.setVisibility(View.VISIBLE);
                medStatus.setText(getString(R.string.str_missed));
                medStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.medication_missed));
            } else if (model.selectedDetail.takenStatus == MedicationTakenStatus.MTS_SKIPPED) {
                takenStatusImageView.setImageResource(R.drawable.skip);
                takenStatusImageView.setVisibility(View.VISIBLE);
                medStatus.setText(getString(R.string.str_skipped));
                medStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.medication_missed));
            } else if (model.selectedDetail.takenStatus == MedicationTakenStatus.MTS_TAKEN) {
                takenStatusImageView.setImageResource(R.drawable.taken_icon);
                takenStatusImageView.setVisibility(View.VISIBLE);
                medStatus.setText(getString(R.string.str_taken));
                medStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.medication_taken));
            } else {
                takenStatusImageView.setVisibility(View.GONE);
            }


            // position is final, so each listener keeps the index of the row it was attached to. A
            // recycled row gets a new listener on every bind.
            view.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    Intent intent = MedicationDetailsMultipleActivity.newPeriodIntent(getActivity(),
                            medications,
                            selectedPosition,
                            periodLabel,
                            dateString,
                            true,
                            position,
                            false
                    );

                    getActivity().startActivity(intent);
                    // This must follow startActivity directly for the custom transition to apply.
                    getActivity().overridePendingTransition(R.anim.top_in, R.anim.bottom_out);
                }
            });
            return view;
        }

    }
}
