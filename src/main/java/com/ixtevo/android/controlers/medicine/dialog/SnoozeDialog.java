/*
 * Shows a list of snooze choices in an AlertDialog and applies the tapped one to the medication
 * alarm. The caller must set snoozeItems, and usually clickListener, before the dialog is created;
 * a null or empty list makes onCreate dismiss it. A row tap goes through the listener, which must
 * be an AlarmSnoozeListener, to reach the MedicationAlarmActivity. There it stores the chosen
 * duration, calls applySnooze, finishes the activity and refreshes the medication widgets. The
 * cancel text and every row tap dismiss the dialog.
 */
package com.ixtevo.android.controlers.medicine.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.MedicationAlarmActivity;
import com.ixtevo.android.controlers.medicine.MedicationAlarmSnoozeCallback;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.ixtevo.android.widgets.medicine.MedWidgetsConstants;

import app.listeners.AlarmSnoozeListener;

import java.util.ArrayList;

public class SnoozeDialog extends DialogFragment {
    /**
     * Read at tap time, so it can be assigned at any point before a row is tapped; when it is
     * null, a tap only dismisses the dialog.
     */
    public SnoozeClickListener clickListener;

    public ArrayList<MedicationAlarmActivity.SnoozeItem> snoozeItems;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty list makes the dialog dismiss itself at creation.
        if (snoozeItems == null || snoozeItems.size() == 0) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Inflated with a null parent because the AlertDialog supplies the container; the lint
        // warning for that is suppressed.
        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_snooze, null, false);

        RecyclerView snoozeListView = view.findViewById(R.id.snoozeLv);
        TextView cancelSnoozeText = view.findViewById(R.id.cancelButton);

        cancelSnoozeText.setOnClickListener(new com.ixtevo.android.views.common.listeners.SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                dismiss();
            }
        });


        SnoozeAdapter snoozeAdapter = new SnoozeAdapter();
        snoozeListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        snoozeListView.setAdapter(snoozeAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    public interface SnoozeClickListener {
    }

    public class SnoozeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // Counts the dialog's snoozeItems field directly; the adapter keeps no copy of the
            // list.
            return snoozeItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((SnoozeViewHolder) holder).timeText.setText(snoozeItems.get(position).label);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SnoozeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.snooze_spinner_item, parent, false));
        }

        public class SnoozeViewHolder extends RecyclerView.ViewHolder {
            public TextView timeText;

            public SnoozeViewHolder(@NonNull View itemView) {
                super(itemView);
                timeText = itemView.findViewById(R.id.snoozeTimeTv);
                itemView.setOnClickListener(new com.ixtevo.android.views.common.listeners.SingleTapClickListener() {
                    @Override
                    public void onTap(View v) {
                        SnoozeViewHolder holder = SnoozeViewHolder.this;
                        SnoozeClickListener listener = holder.getOuterAdapter().getOuterDialog().clickListener;
                        if (listener != null) {
                            // This position indexes the activity's own snoozeItems, not the
                            // dialog's, so both lists must hold the same items in the same order;
                            // for example, tapping the third row applies
                            // activity.snoozeItems.get(2).
                            int position = holder.getAdapterPosition();
                            // The listener is cast to AlarmSnoozeListener, so any other
                            // SnoozeClickListener implementation throws ClassCastException here.
                            MedicationAlarmSnoozeCallback alarmCallback = ((AlarmSnoozeListener) listener).callback;
                            MedicationAlarmActivity activity = alarmCallback.activity;
                            MedicationAlarmActivity.SnoozeItem item = activity.snoozeItems.get(position);
                            Toast.makeText(activity, activity.getString(R.string.str_snooze_set_new, item.label), Toast.LENGTH_SHORT).show();
                            // The duration is stored on the activity first; then
                            // applySnooze(false) is called and the alarm screen is finished.
                            activity.snoozeDuration = item.duration;
                            activity.applySnooze(false);
                            activity.finish();
                            // Widgets are updated after the snooze is applied, with the alarm
                            // activity as the context.
                            MedWidgetsConstants.updateWidgets(alarmCallback.activity);
                        }
                        // Runs whether or not a listener was set.
                        dismiss();
                    }
                });
            }

            /**
             * These accessors give the nested holder a way to reach the adapter and dialog
             * instances that own it.
             */
            final SnoozeDialog.SnoozeAdapter getOuterAdapter() {
                return SnoozeAdapter.this;
            }
        }

        final SnoozeDialog getOuterDialog() {
            return SnoozeDialog.this;
        }
    }

}
