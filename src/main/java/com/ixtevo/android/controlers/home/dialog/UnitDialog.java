/*
 * Lets the user choose one of two units for a setting selected by dialogType, scoped to profileId.
 * Both values come in through the arguments built by newInstance and are read in onCreate.
 * onCreateDialog labels the two rows and marks the unit currently stored in AppSetting. Tapping a
 * row re-marks the check icons, stores that row's value, logs a unit-change event and dismisses.
 * Each dismissal is forwarded to an optional caller-supplied listener.
 */
package com.ixtevo.android.controlers.home.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.AppSetting;

import java.util.Objects;

public class UnitDialog extends DialogFragment {
    public static final String TAG = UnitDialog.class.getSimpleName();
    /**
     * Serves both as the switch case in logSettingsModified and as the event name that is logged.
     */
    public static final String EVENT_SETTINGS_UNIT_MODIFIED = "SETTINGS_UNITS_MODIFIED";


    /**
     * Optional and set by the caller; called after every dismissal: close icon, row tap, or a
     * touch outside the dialog.
     */
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Any other value, including the default 0, leaves the title and labels as they are in the
     * layout, marks nothing, and makes row taps write nothing, though they still log and dismiss.
     */
    public int dialogType;// 1: distance, 2: weight, 3: height, 4: blood glucose, 5: temperature

    public ImageView closeButton;
    public TextView titleView;
    public TextView topLabel,bottomLabel;
    public RelativeLayout topLayout,bottomLayout;
    public LinearLayout topCheckContainer,bottomCheckContainer;
    public ImageView topCheck,bottomCheck;
    /**
     * Scopes the settings that are read and written, and is attached to the logged event.
     */
    public String profileId;

    /**
     * The keys here must match those read in onCreate; creating the dialog without this factory
     * leaves getArguments null.
     */
    public static UnitDialog newInstance(int dialogType, String profileId) {
        UnitDialog fragment = new UnitDialog();
        Bundle args = new Bundle();
        args.putInt("DialogType", dialogType);
        args.putString("ProfileID", profileId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is absent, which matches none of the unit branches.
        dialogType = getArguments().getInt("DialogType");
        profileId = getArguments().getString("ProfileID");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_units, null);
        closeButton = v.findViewById(R.id.remove_dialog);
        // Closes the dialog without writing a setting or logging.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = v.findViewById(R.id.titleDialog);

        topLayout = v.findViewById(R.id.top);
        // The row backgrounds are fixed colors; the selection is shown only by the check container
        // drawable and the check icon.
        topLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check fields are assigned further down in this method; that works because
                // this handler runs only on a tap, after onCreateDialog has returned.
                topCheckContainer.setBackgroundResource(R.drawable.settings_item_checkbox_bg_circle);
                bottomCheckContainer.setBackgroundResource(R.drawable.settings_item_uncheckbox_bg_circle);
                topCheck.setVisibility(View.VISIBLE);
                bottomCheck.setVisibility(View.INVISIBLE);
                // Stored values follow the read-back checks below: height stores "1" for meters,
                // while every other type stores "0" for its top unit. Changing one side means
                // changing the other.
                if (dialogType == 3){
                    //height
                    AppSetting.addOrUpdateToDBAndServer(getActivity(),profileId, "SETTINGS_KEY_HEIGHT","1");
                }else if (dialogType == 2){
                    //weight
                    AppSetting.addOrUpdateToDBAndServer(getActivity(),profileId,"SETTINGS_KEY_WEIGHT","0");
                }else if (dialogType == 1){
                    //distance
                    AppSetting.addOrUpdateToDBAndServer(getActivity(),profileId,"SETTINGS_KEY_DISTANCE","0");
                } else if (dialogType == 4) {
                    AppSetting.addOrUpdateToDBAndServer(getActivity(), profileId, "SETTINGS_KEY_BLOODGLUCOSE", "0");
                } else if (dialogType == 5) {
                    AppSetting.addOrUpdateToDBAndServer(getActivity(), profileId, "SETTINGS_KEY_TEMPERATURE", "0");
                }
                // The event is logged after the write and before dismiss, so dismissListener fires
                // last.
                logSettingsModified(UnitDialog.this,EVENT_SETTINGS_UNIT_MODIFIED);
                dismiss();
            }
        });
        bottomLayout = v.findViewById(R.id.bottom);
        bottomLayout.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.settings_item));
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topCheckContainer.setBackgroundResource(R.drawable.settings_item_uncheckbox_bg_circle);
                bottomCheckContainer.setBackgroundResource(R.drawable.settings_item_checkbox_bg_circle);
                topCheck.setVisibility(View.INVISIBLE);
                bottomCheck.setVisibility(View.VISIBLE);
                // Mirrors the top row: height stores "0" for feet, while the other types store "1"
                // for their bottom unit.
                if (dialogType == 3){
                    //height
                    AppSetting.addOrUpdateToDBAndServer(getActivity(),profileId,"SETTINGS_KEY_HEIGHT","0");
                }else if (dialogType == 2){
                    //weight
                    AppSetting.addOrUpdateToDBAndServer(getActivity(),profileId, "SETTINGS_KEY_WEIGHT","1");
                }else if (dialogType == 1){
                    //distance
                    AppSetting.addOrUpdateToDBAndServer(getActivity(),profileId,"SETTINGS_KEY_DISTANCE","1");
                } else if (dialogType == 4) {
                    AppSetting.addOrUpdateToDBAndServer(getActivity(), profileId, "SETTINGS_KEY_BLOODGLUCOSE", "1");
                } else if (dialogType == 5) {
                    AppSetting.addOrUpdateToDBAndServer(getActivity(), profileId, "SETTINGS_KEY_TEMPERATURE", "1");
                }
                logSettingsModified(UnitDialog.this, EVENT_SETTINGS_UNIT_MODIFIED);
                dismiss();
            }
        });

        // Both rows reuse the same child ids, so each lookup is scoped to its own row layout to
        // get the right pair of views.
        topLabel = topLayout.findViewById(R.id.checkNameTv);
        topCheckContainer = topLayout.findViewById(R.id.check_container);
        topCheck = topLayout.findViewById(R.id.check_iv);
        bottomLabel = bottomLayout.findViewById(R.id.checkNameTv);
        bottomCheckContainer = bottomLayout.findViewById(R.id.check_container);
        bottomCheck = bottomLayout.findViewById(R.id.check_iv);

        // Sets the labels and title and marks the stored unit before the dialog is shown.
        if (dialogType == 3){
            //height
            topLabel.setText(getString(R.string.unit_meter));
            bottomLabel.setText(getString(R.string.unit_ft));
            titleView.setText(getString(R.string.unit_height));
            //current settings
            String height = AppSetting.getSettingsValue(getActivity(), profileId, "SETTINGS_KEY_HEIGHT");
            // For height, only "1" marks the top row; any other stored value marks feet.
            if (height.equals("1")){
                topCheckContainer.setBackgroundResource(R.drawable.settings_item_checkbox_bg_circle);
                topCheck.setVisibility(View.VISIBLE);
                bottomCheckContainer.setBackgroundResource(R.drawable.settings_item_uncheckbox_bg_circle);
                bottomCheck.setVisibility(View.INVISIBLE);
            }else {
                topCheckContainer.setBackgroundResource(R.drawable.settings_item_uncheckbox_bg_circle);
                topCheck.setVisibility(View.INVISIBLE);
                bottomCheckContainer.setBackgroundResource(R.drawable.settings_item_checkbox_bg_circle);
                bottomCheck.setVisibility(View.VISIBLE);
            }
        }else if (dialogType == 2){
            //weight
            topLabel.setText(getString(R.string.unit_weight_kg));
            bottomLabel.setText(getString(R.string.unit_weight_lb));
            titleView.setText(getString(R.string.unit_weight));
            String weight = AppSetting.getSettingsValue(getActivity(), profileId, "SETTINGS_KEY_WEIGHT");
            // For weight, and likewise for distance, blood glucose and temperature below, only "0"
            // marks the top row; any other value marks the bottom one.
            if (weight.equals("0")){
                topCheckContainer.setBackgroundResource(R.drawable.settings_item_checkbox_bg_circle);
                topCheck.setVisibility(View.VISIBLE);
                bottomCheckContainer.setBackgroundResource(R.drawable.settings_item_uncheckbox_bg_circle);
                bottomCheck.setVisibility(View.INVISIBLE);
            }else {
                topCheckContainer.setBackgroundResource(R.drawable.settings_item_uncheckbox_bg_circle);
                topCheck.setVisibility(View.INVISIBLE);
                bottomCheckContainer.setBackgroundResource(R.drawable.settings_item_checkbox_bg_circle);
                bottomCheck.setVisibility(View.VISIBLE);
            }

        }else if (dialogType == 1){
            //distance
            topLabel.setText(getString(R.string.unit_kilometer));
            bottomLabel.setText(getString(R.string.unit_mile));
            titleView.setText(getString(R.string.str_distance));
            //current settings
            String unit = AppSetting.getSettingsValue(getActivity(), profileId, "SETTINGS_KEY_DISTANCE");
            if (unit.equals("0")){
                topCheckContainer.setBackgroundResource(R.drawable.settings_item_checkbox_bg_circle);
                topCheck.setVisibility(View.VISIBLE);
                bottomCheckContainer.setBackgroundResource(R.drawable.settings_item_uncheckbox_bg_circle);
                bottomCheck.setVisibility(View.INVISIBLE);
            }else {
                topCheckContainer.setBackgroundResource(R.drawable.settings_item_uncheckbox_bg_circle);
                topCheck.setVisibility(View.INVISIBLE);
                bottomCheckContainer.setBackgroundResource(R.drawable.settings_item_checkbox_bg_circle);
                bottomCheck.setVisibility(View.VISIBLE);
            }
        } else if (dialogType == 4) {
            topLabel.setText(getString(R.string.mg_dl));
            bottomLabel.setText(getString(R.string.m_mol_l));
            titleView.setText(getString(R.string.blood_glucose));
            String unit = AppSetting.getSettingsValue(getActivity(), profileId, "SETTINGS_KEY_BLOODGLUCOSE");
            if (unit.equals("0")) {
                topCheckContainer.setBackgroundResource(R.drawable.settings_item_checkbox_bg_circle);
                topCheck.setVisibility(View.VISIBLE);
                bottomCheckContainer.setBackgroundResource(R.drawable.settings_item_uncheckbox_bg_circle);
                bottomCheck.setVisibility(View.INVISIBLE);
            } else {
                topCheckContainer.setBackgroundResource(R.drawable.settings_item_uncheckbox_bg_circle);
                topCheck.setVisibility(View.INVISIBLE);
                bottomCheckContainer.setBackgroundResource(R.drawable.settings_item_checkbox_bg_circle);
                bottomCheck.setVisibility(View.VISIBLE);
            }
        } else if (dialogType == 5) {
            topLabel.setText(getString(R.string.str_celsius));
            bottomLabel.setText(getString(R.string.str_fahrenheit));
            titleView.setText(getString(R.string.str_temperature));
            //current settings
            String unit = AppSetting.getSettingsValue(getActivity(), profileId, "SETTINGS_KEY_TEMPERATURE");
            if (unit.equals("0")) {
                topCheckContainer.setBackgroundResource(R.drawable.settings_item_checkbox_bg_circle);
                topCheck.setVisibility(View.VISIBLE);
                bottomCheckContainer.setBackgroundResource(R.drawable.settings_item_uncheckbox_bg_circle);
                bottomCheck.setVisibility(View.INVISIBLE);
            } else {
                topCheckContainer.setBackgroundResource(R.drawable.settings_item_uncheckbox_bg_circle);
                topCheck.setVisibility(View.INVISIBLE);
                bottomCheckContainer.setBackgroundResource(R.drawable.settings_item_checkbox_bg_circle);
                bottomCheck.setVisibility(View.VISIBLE);
            }
        }

        // The builder adds no buttons, so the close icon, the two rows and an outside touch are
        // the only ways to leave the dialog.
        AlertDialog dialogBox = new AlertDialog.Builder(getActivity())
                .setView(v)
                .create();
        return dialogBox;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists by this point in the DialogFragment lifecycle. Making an
        // outside touch cancel it also routes through onDismiss, so the listener still runs, but
        // no setting is written.
        getDialog().setCanceledOnTouchOutside(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base class finishes its own dismissal handling before the caller's listener sees the
        // event.
        super.onDismiss(dialog);

        if (dismissListener != null)
            dismissListener.onDismiss(dialog);

    }
    /**
     * Only EVENT_SETTINGS_UNIT_MODIFIED is handled; any other type string is ignored silently.
     */
    public static void logSettingsModified(UnitDialog unitDialog, String type) {
        // This null check sits outside the try, so a null dialog throws to the caller instead of
        // being caught below.
        Objects.requireNonNull(unitDialog);
        try {
            switch (type) {
                case EVENT_SETTINGS_UNIT_MODIFIED:
                    // Uses the dialog's activity as context and its profileId as the event's
                    // profile.
                    LoggerService.enqueueLog(unitDialog.getActivity(), CircleLog.createEvent(unitDialog.profileId, EVENT_SETTINGS_UNIT_MODIFIED));
                    break;
            }
        } catch (Exception e) {
            // Any exception from building or enqueuing the log is reported with TAG and swallowed,
            // so the tap handler still goes on to dismiss.
            BaseFragmentDagger_MembersInjector.logError(TAG, e.toString());
        }
    }
}
