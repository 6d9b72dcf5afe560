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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.controlers.home.AccountInfoActivity;
import com.ixtevo.android.controlers.medicine.MedicationAlarmActivity;
import com.ixtevo.android.controlers.medicine.MedicationAlarmActivity.AlarmItem;
import com.ixtevo.android.controlers.medicine.MedicationDetailsMultipleActivity;
import com.ixtevo.android.controlers.mycircle.MyProfileActivity;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.medicine.MedicationDataModel;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.MedicationTakenStatus;
import com.ixtevo.android.models.medicine.MedicineType;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.MedUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.views.medicine.custom.M2TimePicker;

import app.listeners.AlarmHistoryAdapterListener;
import app.util.CommonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class AlarmListAdapter extends RecyclerView.Adapter {

    public Context context;
    public String date;
    public boolean checkTimeout;
    public ArrayList<MedicationAlarmActivity.AlarmItem> alarmItems;
    public AlarmHistoryListener historyListener;
    public ItemClickListener itemClickListener;
    public DBHelperTallaVo tallaVoHelper;

    public interface AlarmHistoryListener {
    }

    public AlarmListAdapter(Context context, ArrayList<MedicationAlarmActivity.AlarmItem> alarmItems, String date, boolean checkTimeout, ItemClickListener itemClickListener) {
        this.context = context;
        this.alarmItems = alarmItems;
        this.date = date;
        this.checkTimeout = checkTimeout;
        this.itemClickListener = itemClickListener;
        this.tallaVoHelper = new DBHelperTallaVo(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;

        View view = CommonHelper.inflateLayout(viewGroup, R.layout.medication_alarm_card_item_layout, viewGroup, false);
        viewHolder = new AlarmItemHolder(view);

        AlarmItemHolder alarmItemHolder = (AlarmItemHolder) viewHolder;
        alarmItemHolder.itemClickListener = itemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlarmItemHolder alarmItemHolder = (AlarmItemHolder) holder;
        AlarmItem alarmItem = alarmItemHolder.getAdapter().alarmItems.get(position);
        alarmItemHolder.alarmItem = alarmItem;
        if (alarmItem.profile == null || alarmItem.medications == null)
            return;
        String displayName = "";
        String profilePhoto = alarmItem.profile.getProfilePhoto();
        if (!UtilCommon.isNullOrEmpty(profilePhoto) && CommonHelper.fileExists(profilePhoto)) {
            //set profile photo
            alarmItemHolder.profileImage.setImageBackground(new File(profilePhoto));
        } else {
            //set colored text avatar
            alarmItemHolder.profileImage.setImageBackground(ImageUtils.createNameImage(alarmItemHolder.getAdapter().context,
                    alarmItemHolder.alarmItem.profile.getName(), Constants.LOCAL_PROFILE_COLOR));
        }
        displayName = UtilCommon.getNamePrefix(alarmItemHolder.alarmItem.profile.getName());
        displayName += alarmItemHolder.alarmItem.profile.getName();
        alarmItemHolder.nameText.setText(displayName);
        Date alarmDate = DateUtils.parseDate(alarmItemHolder.getAdapter().date, "Default_yyyy-MM-dd");
        if (DateUtils.isToday(alarmDate)) {
            alarmItemHolder.alarmDateText.setText(alarmItemHolder.getAdapter().context.getString(R.string.str_today));
        } else if (DateUtils.isYesterday(alarmDate)) {
            alarmItemHolder.alarmDateText.setText(alarmItemHolder.getAdapter().context.getString(R.string.str_yesterday));
        } else {
            alarmItemHolder.alarmDateText.setText(DateUtils.formatDate(alarmDate, "Locale_MMM dd"));
        }
        alarmItemHolder.alarmTimeText.setText(DateUtils.formatDate(DateUtils.parseDate(alarmItemHolder.alarmItem.medications.get(0).selectedDetail.scheduledTimes, "Default_hh:mm a"), "Locale_hh:mm a"));
        if (alarmItem.medications.size() == 1) {
            alarmItemHolder.takeText.setText(alarmItemHolder.getAdapter().context.getString(R.string.str_take));
            alarmItemHolder.rescheduleText.setText(alarmItemHolder.getAdapter().context.getString(R.string.str_reschedule));
            alarmItemHolder.skipText.setText(alarmItemHolder.getAdapter().context.getString(R.string.str_skip));
            alarmItemHolder.takenIcon.setImageResource(R.drawable.taken_icon);
        } else {
            int count = 0;
            int skippedMedicineCount = 0;
            for(MedicationDataModel medicationDataModel :alarmItem.medications){
                int takenStatus=((alarmItemHolder.getAdapter()).tallaVoHelper.getTakenStatus(
                        (alarmItemHolder.getAdapter()).date, medicationDataModel.medication.medicationID, medicationDataModel.selectedDetail.detailID)).takenStatus;
                if (takenStatus == MedicationTakenStatus.MTS_TAKEN) ++count;
                if (takenStatus == MedicationTakenStatus.MTS_SKIPPED) ++skippedMedicineCount;
            }
            if (alarmItem.medications.size() - count == 1) {
                alarmItemHolder.takeText.setText(alarmItemHolder.getAdapter().context.getString(R.string.str_take));
                alarmItemHolder.takenIcon.setImageResource(R.drawable.taken_icon);
            }
            if (alarmItem.medications.size() - skippedMedicineCount == 1) {
                alarmItemHolder.skipText.setText(alarmItemHolder.getAdapter().context.getString(R.string.str_skip));
            }
        }
        AlarmListAdapter adapter = alarmItemHolder.getAdapter();
        final AlarmItem finalAlarmItem = alarmItemHolder.alarmItem;
        Objects.requireNonNull(adapter);
        int count = 0;
        for (MedicationDataModel medicationDataModel : finalAlarmItem.medications) {
            String medicationID = medicationDataModel.medication.medicationID;
            String detailID = medicationDataModel.selectedDetail.detailID;
            MedicationTakenStatus medicationTakenStatus = adapter.tallaVoHelper.getTakenStatus(adapter.date, medicationID, detailID);
            if (!(medicationTakenStatus.takenStatus == MedicationTakenStatus.MTS_NONE || medicationTakenStatus.takenStatus == MedicationTakenStatus.MTS_MISSED)) ++count;
        }

        boolean areAllMedicationsTakenOrSkipped = (count == finalAlarmItem.medications.size());
        if (areAllMedicationsTakenOrSkipped) {
            alarmItemHolder.takeAllButton.setEnabled(false);
            alarmItemHolder.rescheduleButton.setEnabled(false);
            alarmItemHolder.skipAllButton.setEnabled(false);

            alarmItemHolder.takeAllButton.setVisibility(View.GONE);
            alarmItemHolder.rescheduleButton.setVisibility(View.GONE);
            alarmItemHolder.skipAllButton.setVisibility(View.GONE);

            AlarmHistoryListener alarmHistoryAdapterListener = alarmItemHolder.getAdapter().historyListener;
            if (alarmHistoryAdapterListener != null) {
                MedicationAlarmActivity medicationAlarmActivity = ((AlarmHistoryAdapterListener) alarmHistoryAdapterListener).activity;
                medicationAlarmActivity.snoozeButton.setEnabled(false);
                medicationAlarmActivity.snoozeButton.setVisibility(View.GONE);
                medicationAlarmActivity.titleView.setText(medicationAlarmActivity.getString(R.string.str_alarm_history_str));
            }
        }
        alarmItemHolder.medicationContainer.removeAllViews();
        for (int i = 0; i < alarmItemHolder.alarmItem.medications.size(); i++) {
            View view = LayoutInflater.from(alarmItemHolder.medicationContainer.getContext()).inflate(R.layout.medication_alarm_medication_item_layout, alarmItemHolder.medicationContainer, false);
            TextView medNameTv = view.findViewById(R.id.medNameTv);
            ImageView medCheckImageView = view.findViewById(R.id.medCheckImageView);
            ImageView medicineIconImageView = view.findViewById(R.id.medicineIconImageView);

            CommonHelper.setText(alarmItemHolder.alarmItem.medications.get(i).medication.medicine, medNameTv);
            medicineIconImageView.setColorFilter(Color.parseColor(alarmItemHolder.alarmItem.medications.get(i).medication.medicationColor), PorterDuff.Mode.MULTIPLY);

            MedicineType medicineType = null;
            if (alarmItemHolder.alarmItem.medications.get(i).medication != null &&
                    alarmItemHolder.alarmItem.medications.get(i).medication.medicineType != null) {
                medicineType = BaseFragmentDagger_MembersInjector.getMedicineType(alarmItemHolder.alarmItem.medications.get(i).medication.medicineType.medicineTypeID);
            }
            if (medicineType != null) {
                medicineIconImageView.setImageResource(medicineType.medicineTypeResourceID);
            }
            final AlarmListAdapter adapter1 = alarmItemHolder.getAdapter();
            MedicationTakenStatus medicationTakenStatus = adapter1.tallaVoHelper.getTakenStatus(adapter1.date, alarmItemHolder.alarmItem.medications.get(i).medication.medicationID, alarmItemHolder.alarmItem.medications.get(i).selectedDetail.detailID);
            if (alarmItemHolder.getAdapter().checkTimeout && medicationTakenStatus.takenStatus == MedicationTakenStatus.MTS_NONE) {
                Calendar calNow = Calendar.getInstance();
                Date date = CommonHelper.appendAndParseDate(new StringBuilder().append(alarmItemHolder.getAdapter().date).append(" "),
                        alarmItemHolder.alarmItem.medications.get(i).selectedDetail.scheduledTimes, "Default_yyyy-MM-dd hh:mm a");
                if (date != null) {
                    if (calNow.getTimeInMillis() > date.getTime()) {
                        medCheckImageView.setImageResource(R.drawable.timeout_icon);
                    }
                }
            } else if (medicationTakenStatus.takenStatus == MedicationTakenStatus.MTS_TAKEN) {
                medCheckImageView.setImageResource(R.drawable.taken_icon);
            } else if (medicationTakenStatus.takenStatus == MedicationTakenStatus.MTS_MISSED) {
                medCheckImageView.setImageResource(R.drawable.missed_icon);
            } else if (medicationTakenStatus.takenStatus == MedicationTakenStatus.MTS_SKIPPED) {
                medCheckImageView.setImageResource(R.drawable.skip);
            }
            view.setTag(alarmItemHolder.alarmItem.medications.get(i));
            view.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    MedicationDataModel medicationDataModel = (MedicationDataModel) v.getTag();
                    AlarmListAdapter alarmRecyclerAdapter = alarmItemHolder.getAdapter();
                    int takenStatus = alarmRecyclerAdapter.tallaVoHelper.getTakenStatus(alarmRecyclerAdapter.date, medicationDataModel.medication.medicationID, medicationDataModel.selectedDetail.detailID).takenStatus;
                    if (takenStatus == MedicationTakenStatus.MTS_DELETED) {
                        Context alarmRecyclerAdapterContext = alarmItemHolder.getAdapter().context;
                        Toast.makeText(alarmRecyclerAdapterContext, alarmRecyclerAdapterContext.getString(R.string.str_med_dose_deleted), Toast.LENGTH_LONG).show();
                    } else {
                        medicationDataModel.selectedDetail.takenStatus = takenStatus;
                        ArrayList<MedicationDataModel> dataModels = CommonHelper.listOf(medicationDataModel);
                        MedicationSchedule.ScheduleDetails scheduleDetails = medicationDataModel.selectedDetail;
                        int i = 0;
                        if (scheduleDetails != null)
                            i = MedUtils.getScheduleSlot(scheduleDetails);
                        Context alarmRecyclerAdapterContext = alarmItemHolder.getAdapter().context;
                        Intent detailsIntent = MedicationDetailsMultipleActivity.createIntent(alarmRecyclerAdapterContext, dataModels, i,
                                MedUtils.getScheduleSlotLabel(alarmRecyclerAdapterContext, i), alarmItemHolder.getAdapter().date, false, 0, true);
                        ((Activity) alarmItemHolder.getAdapter().context).startActivityForResult(detailsIntent, 978);
                        ((Activity) alarmItemHolder.getAdapter().context).overridePendingTransition(R.anim.top_in, R.anim.bottom_out);
                    }
                }
            });
            alarmItemHolder.medicationContainer.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return alarmItems.size();
    }

    public class AlarmItemHolder extends BaseTypeViewHolder {

        private AlarmListAdapter getAdapter() {
            return AlarmListAdapter.this;
        }

        public AlarmItem alarmItem;

        public GlideRoundImageView profileImage;
        public TextView nameText;
        public TextView alarmDateText;
        public TextView alarmTimeText;
        public LinearLayout  medicationContainer;
        public LinearLayout takeAllButton, rescheduleButton, skipAllButton;
        public LinearLayout takeMedicineLayout;
        public ImageView takenIcon;
        public TextView takeText, rescheduleText, skipText;
        public M2TimePicker timePicker;

        public AlarmItemHolder(View itemView) {
            super(itemView, 0);
            profileImage = itemView.findViewById(R.id.profileImageView);
            profileImage.setBorder(255, Color.LTGRAY, UtilCommon.dpToPx(context, 1.0F), 0);
            nameText = itemView.findViewById(R.id.nameTv);
            alarmTimeText = itemView.findViewById(R.id.alarmTimeTv);
            alarmDateText = itemView.findViewById(R.id.alarmDateTv);
            medicationContainer = itemView.findViewById(R.id.medicationContainer);
            takeAllButton = itemView.findViewById(R.id.takeAllButton);
            takeText = itemView.findViewById(R.id.takeTv);
            takenIcon = itemView.findViewById(R.id.takenIcon);
            rescheduleButton = itemView.findViewById(R.id.rescheduleButton);
            rescheduleText = itemView.findViewById(R.id.rescheduleTv);
            skipAllButton = itemView.findViewById(R.id.skipAllButton);
            skipText = itemView.findViewById(R.id.skipTv);
            takeMedicineLayout = itemView.findViewById(R.id.takeMedicine);
            timePicker = itemView.findViewById(R.id.tmPicker);

            profileImage.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    int position = getAdapterPosition();
                    if (position < 0) return;
                    AlarmItem alarmItem = alarmItems.get(position);
                    openProfile(AlarmItemHolder.this, alarmItem);
                }
            });
            nameText.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    int position = getAdapterPosition();
                    if (position < 0) return;
                    AlarmItem alarmItem = alarmItems.get(position);
                    openProfile(AlarmItemHolder.this, alarmItem);
                }
            });

            takeAllButton.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(final View v) {
                    takeMedicineLayout.setVisibility(View.GONE);
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(v, getAdapterPosition(), viewType, 158, -1, alarmItem);
                    }
                }
            });

            profileImage.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    int position = getAdapterPosition();
                    if (position < 0) return;
                    AlarmItem alarmItem = alarmItems.get(position);
                    openProfile(AlarmItemHolder.this, alarmItem);
                }
            });

            rescheduleButton.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    Toast.makeText(getAdapter().context, getAdapter().context.getString(R.string.str_not_implemented), Toast.LENGTH_SHORT).show();
                }
            });

            skipAllButton.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    if (takeMedicineLayout.getVisibility() == View.VISIBLE) {
                        takeMedicineLayout.setVisibility(View.GONE);
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(v, getAdapterPosition(), viewType, 159, -1, timePicker.getTime());
                    }
                }
            });
        }

        public static void openProfile(AlarmItemHolder mHolder, AlarmItem alarmItem) {
            String myProfileID = CommonHelper.getMyProfileId(mHolder.getAdapter().context);
            if (myProfileID.equals(alarmItem.profile.getProfileID())) {
                // open my profile
                Intent myProfileIntent = new Intent(mHolder.getAdapter().context, MyProfileActivity.class);
                mHolder.getAdapter().context.startActivity(myProfileIntent);
            } else {
                // open others profile
                AccountInfoActivity.start(mHolder.getAdapter().context, alarmItem.profile.getProfileID(), false);
            }
        }
    }
}
