/*
 * Lets the user enter the "every X days" interval with an edit field and plus and minus buttons,
 * and reports it to the host activity as a one-element list. The host must implement
 * OnXDaysSelectionListener; attaching checks this and clears the reference again on detach.
 * setSelectedDays should be called before the view is created, because onCreateView reads
 * selectedDays to prefill the field. In multi-select mode every text edit is reported at once. In
 * all modes the value is reported again when the view is destroyed, if it is positive.
 */
package com.ixtevo.android.controlers.medicine;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.medicine.ScheduleType;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;

import app.listeners.EveryXDaysDecrementListener;
import app.listeners.EveryXDaysIncrementListener;

import java.util.ArrayList;

public class FragmentEveryXDays extends Fragment {

    public final String TAG = FragmentEveryXDays.class.getName();
    public OnXDaysSelectionListener listener;
    /**
     * Only a list of exactly one element is used, as the starting value of the field.
     */
    public ArrayList<Integer> selectedDays;
    public EditText numberEditText;
    public boolean multiSelect;

    /**
     * Null becomes an empty list. For example, [3] prefills 3, while [] or [2, 4] leave the field
     * as the layout defines it. multiSelect decides whether edits are reported while typing.
     */
    public void setSelectedDays(final ArrayList<Integer> days, final boolean multiSelect) {
        this.multiSelect = multiSelect;
        if (days == null) {
            selectedDays = new ArrayList<>();
        } else {
            selectedDays = days;
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            // The attaching context must implement the selection interface, or attaching fails
            // with a rethrown ClassCastException.
            listener = (OnXDaysSelectionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fragment_every_xdays, container, false);
        // The increment and decrement listeners are given this fragment, so they can reach
        // numberEditText.
        view.findViewById(R.id.txt_add).setOnClickListener(new EveryXDaysIncrementListener(this));

        view.findViewById(R.id.txt_minus).setOnClickListener(new EveryXDaysDecrementListener(this));

        numberEditText = (EditText) view.findViewById(R.id.numberEditText);
        if (selectedDays != null && selectedDays.size() == 1) {
            numberEditText.setText(String.valueOf(selectedDays.get(0)));
        }

        this.numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Without multiSelect, nothing is reported while typing, and the value is sent
                // only from onDestroyView.
                if (multiSelect) {
                    String text = FragmentEveryXDays.this.numberEditText.getText().toString();
                    if (UtilCommon.isNullOrBlank(text)) {
                        // A blank field is replaced with 0. That setText call runs this watcher
                        // again with the new text.
                        FragmentEveryXDays.this.numberEditText.setText("0");
                    }

                    ArrayList<Integer> days;
                    try {
                        days = new ArrayList<>();
                    } catch (NumberFormatException nfe) {
                        BaseFragmentDagger_MembersInjector.logWarn(TAG, nfe.getMessage());
                        return;
                    }
                    // Text that does not parse is ignored without reporting. A valid entry such as
                    // 7 reaches the listener as [7].
                    try {
                        days.add(Integer.valueOf(text));
                        if (listener != null) {
                            listener.onDaysSelected(days);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });


        // Sets the title to the display name of the every-X-days schedule type and shows the
        // header shadow.
        if (getActivity() != null) {
            ((MedicationScheduleActivity) getActivity()).setTitleText(
                    ScheduleType.getAssociateNameOfType(getActivity(), ScheduleType.SCHEDULE_TYPE_EVERY_X_DAYS));
            ((MedicationScheduleActivity) getActivity()).setShadowVisible(true);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Only a positive number is reported. For example, 5 sends [5], while 0, negative numbers
        // or non-numeric text send nothing. A parse error is logged at debug level.
        String text = this.numberEditText.getText().toString();

        try {
            int num = Integer.parseInt(text);
            if (num > 0) {
                if (listener != null) {
                    ArrayList<Integer> days = new ArrayList<>();
                    days.add(Integer.valueOf(this.numberEditText.getText().toString()));
                    listener.onDaysSelected(days);
                }
            }
        } catch (NumberFormatException e) {
            BaseFragmentDagger_MembersInjector.logDebug(TAG, TAG + e);
        } catch (Exception e) {

        }

        // The keyboard opened for the number field is hidden before the view goes away.
        ViewUtilities.hideKeyboard(getActivity());
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops any report from reaching the host after it has detached.
        listener = null;
    }

    public interface OnXDaysSelectionListener {
        void onDaysSelected(ArrayList<Integer> days);
    }

}
