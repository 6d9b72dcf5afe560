/*
 * Asks the current profile one question in a dialog and hands the answer to a
 * DialogActionListener. newInstance stores the action id, button text and title in the arguments
 * and keeps the listener in a field. onCreate reads the arguments back and looks up the current
 * profile's id. onCreateView then picks one of four layouts by action id: a date picker, a gender
 * spinner, or a height or weight text field labelled with the profile's unit setting. The date,
 * gender and height buttons pass their answer to the listener when one is set, every button ends
 * by dismissing the dialog, and onResume sizes the window.
 */
package com.ixtevo.android.controlers.home.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.Calendar;
import java.util.Date;

public class DialogAskQuestion extends DialogFragment {
    public static final String TAG = DialogAskQuestion.class.getSimpleName();

    public String titleText;
    public String actionText;
    /**
     * Set in onCreate from the current profile; it stays null when no profile is found. The height
     * and weight branches use it as the key for the unit settings.
     */
    public String profileId;
    public String actionId;

    /**
     * Bound by whichever branch of onCreateView runs; the views of the other branches stay null.
     */
    public TextView questionView;
    public TextView actionButton;

    // View for Get Date

    public DatePicker datePicker;
    // View for Get Height
    public EditText heightEdit;
    public Spinner genderSpinner;

    // View for Get Weight
    public EditText weightEdit;


    /**
     * Kept only in this field and not in the arguments, so a dialog recreated by the system has a
     * null listener. Every button handler checks for null before using it.
     */
    public DialogActionListener listener;

    public static DialogAskQuestion newInstance(String actionId, String actionText, String titleText, DialogActionListener listener) {
        DialogAskQuestion dialog = new DialogAskQuestion();
        Bundle args = new Bundle();
        args.putString("ActionID", actionId);
        args.putString("ActionText", actionText);
        args.putString("TitleText", titleText);
        dialog.setArguments(args);
        dialog.listener = listener;
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Requires the arguments that newInstance sets, because args is dereferenced without a
        // check.
        actionId = args.getString("ActionID");
        titleText = args.getString("TitleText");
        actionText = args.getString("ActionText");
        Profile profile = GlobalCache.getInstance(getActivity()).getCurrentProfile();
        // With no current profile the dialog dismisses itself at once, and the return leaves
        // profileId null.
        if (profile == null) {
            dismiss();
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile not found");
            return;
        }
        profileId = profile.getProfileID();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before the dialog's content is set, and
        // DialogFragment sets that content after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_backgroud);
        return dialog;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // actionId must be non-null here, since equals is called on it.
        if (actionId.equals("FA_GET_DATE_OF_BIRTH")) {
            View getDateOfBirthView = inflater.inflate(R.layout.dialog_get_date, container, false);
            questionView = (TextView) getDateOfBirthView.findViewById(R.id.txtQuestion);
            actionButton = (TextView) getDateOfBirthView.findViewById(R.id.btnAction);
            datePicker = (DatePicker) getDateOfBirthView.findViewById(R.id.dPicker);


            // Appending through StringBuilder turns a null title into the text "null" instead of
            // throwing; the button text below behaves the same way.
            questionView.setText(new StringBuilder("").append(titleText).toString());
            actionButton.setText(new StringBuilder("").append(actionText).toString());
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar c = Calendar.getInstance();
                    // clear() zeroes every field, so the Date below is midnight at the start of
                    // the picked day in the default time zone; without it the current time of day
                    // would carry over.
                    c.clear();
                    // DatePicker and Calendar both count months from 0, so the month passes
                    // through unchanged.
                    c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (listener != null) {
                        listener.onDateSelected(new Date(c.getTimeInMillis()));
                    }
                    dismiss();
                }
            });
            return getDateOfBirthView;
        } else if (actionId.equals("GET_GENDER")) {
            View getGenderView = inflater.inflate(R.layout.dialog_get_gender, container, false);
            questionView = (TextView) getGenderView.findViewById(R.id.txtQuestion);
            actionButton = (TextView) getGenderView.findViewById(R.id.btnAction);
            genderSpinner = (Spinner) getGenderView.findViewById(R.id.spinner);

            questionView.setText(new StringBuilder("").append(titleText).toString());
            actionButton.setText(new StringBuilder("").append(actionText).toString());
            genderSpinner.setAdapter(new ArrayAdapter<String>(getGenderView.getContext(),
                    android.R.layout.simple_dropdown_item_1line,
                    getResources().getStringArray(R.array.str_array_gender)));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = genderSpinner.getSelectedItemPosition();
                        // The listener gets a 1-based position, with 0 meaning nothing is
                        // selected. Spinner index 2 (the third item) reports 3, and -1 (no
                        // selection) reports 0.
                        if (position == -1) {
                            position = 0;
                        } else {
                            position++;
                        }
                        listener.onOptionSelected(position);
                    }
                    dismiss();
                }
            });
            return getGenderView;
        } else if (actionId.equals("GET_HEIGHT")) {
            View getHeightView = inflater.inflate(R.layout.dialog_get_height, container, false);
            questionView = (TextView) getHeightView.findViewById(R.id.txtQuestion);
            actionButton = (TextView) getHeightView.findViewById(R.id.btnAction);
            heightEdit = (EditText) getHeightView.findViewById(R.id.edtHeight);

            heightEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Once the text passes six characters it is cut to its first five, so typing
                    // "123.456" (seven characters) leaves "123.4". setText calls this watcher
                    // again, but five characters stop it there.
                    if (s.length() > 6) {
                        String txt = s.toString().substring(0, 5);
                        heightEdit.setText(txt);
                    }
                }
            });

            // Declared final, together with unit, because the click handler below reads them.
            final TextView height_unit_tv = getHeightView.findViewById(R.id.height_unit_tv);
            final String unit = AppSetting.getSettingsValue(getActivity(), profileId, "SETTINGS_KEY_HEIGHT");
            // Only the value "1" selects the meter label and every other value selects feet; the
            // click handler applies the same test before converting.
            if (unit.equals("1")) {
                height_unit_tv.setText(getString(R.string.str_meter));
            } else {
                height_unit_tv.setText(getString(R.string.str_feet));
            }

            questionView.setText(new StringBuilder("").append(titleText).toString());
            actionButton.setText(new StringBuilder("").append(actionText).toString());
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        float height = (float) 0.0;
                        String str_height = String.valueOf(heightEdit.getText());
                        // Blank input shows a toast and passes nothing to the listener; the dialog
                        // still dismisses below.
                        if (UtilCommon.isNullOrBlank(str_height)) {
                            Toast.makeText(getActivity(), R.string.str_you_need_to_give_your_height, Toast.LENGTH_SHORT).show();

                        } else {
                            try {
                                height = Float.parseFloat(str_height);
                            } catch (NumberFormatException e) {
                                // Unparseable input dismisses the dialog and returns at once, so
                                // the listener is not called.
                                Toast.makeText(getActivity(), R.string.str_you_need_to_give_your_height, Toast.LENGTH_SHORT).show();
                                dismiss();
                                return;
                            }
                            // feet are converted to meters
                            if (!unit.equals("1")) {
                                // There are 3.2808 feet to a meter, so an entry of 6 becomes about
                                // 1.83.
                                height = height / 3.2808F;
                            }

                            // The listener always receives meters, whatever unit label was shown.
                            listener.onHeightSelected(height);
                        }
                    }
                    dismiss();
                }
            });


            return getHeightView;

        } else if (actionId.equals("GET_WEIGHT")) {
            View getWeightView = inflater.inflate(R.layout.dialog_get_weight, container, false);
            questionView = (TextView) getWeightView.findViewById(R.id.txtQuestion);
            actionButton = (TextView) getWeightView.findViewById(R.id.btnAction);
            weightEdit = (EditText) getWeightView.findViewById(R.id.edtWeight);

            weightEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same rule as the height field: a seventh character cuts the text back to its
                    // first five.
                    if (s.length() > 6) {
                        String txt = s.toString().substring(0, 5);
                        weightEdit.setText(txt);
                    }
                }
            });
            final TextView weight_unit_tv = getWeightView.findViewById(R.id.weight_unit_tv);
            String unit = AppSetting.getSettingsValue(getActivity(), profileId, "SETTINGS_KEY_WEIGHT");

            // For weight, "0" selects the kilogram label and every other value selects pounds.
            if (unit.equals("0")) {
                weight_unit_tv.setText(getString(R.string.str_kg));
            } else {
                weight_unit_tv.setText(getString(R.string.str_pound));
            }
            questionView.setText(new StringBuilder("").append(titleText).toString());
            actionButton.setText(new StringBuilder("").append(actionText).toString());
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        float weight = (float) 0.0;

                        String str_height = String.valueOf(weightEdit.getText());
                        if (UtilCommon.isNullOrBlank(str_height)) {
                            Toast.makeText(getActivity(), R.string.str_you_need_to_give_your_weight, Toast.LENGTH_SHORT).show();

                        } else {
                            // the parsed weight is not passed on to the listener
                            try {
                                weight = Float.parseFloat(str_height);
                            } catch (NumberFormatException e) {
                                // A parse failure shows a toast but does not return, so the dialog
                                // still dismisses below.
                                Toast.makeText(getActivity(), R.string.str_you_need_to_give_your_weight, Toast.LENGTH_SHORT).show();
                            }
                            if (unit.equals("0")) {
                                // value is in kilograms
                            } else {
                                // value is in pounds
                            }
                        }
                    }
                    dismiss();
                }
            });
            return getWeightView;
        } else {
            // Any action id other than the four above falls back to the superclass view.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        // Get existing layout params for the window
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        // Assign window properties to fill the parent
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height follows the content, so only the width spans the screen.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // getAttributes() returns a WindowManager.LayoutParams, so casting it back for
        // setAttributes holds.
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        // Call super onResume after sizing
        super.onResume();
    }
}
