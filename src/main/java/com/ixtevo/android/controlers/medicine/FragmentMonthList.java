/*
 * Shows the days of the month, 1 to 31, as a list the user can toggle, and reports the chosen day
 * numbers to the host activity. The selection lives in the ModelMonthDate objects of monthDates,
 * which the adapter, each row's click handler and getSelectedDays all read or change. monthDates
 * is rebuilt from selectedDays each time the view is created, so setSelectedDays must come first.
 * Choices are reported on every tap in multi-select mode, and once more when the view is
 * destroyed. The host must implement OnMonthSelectionListener and must be a
 * MedicationScheduleActivity for the title update.
 */
package com.ixtevo.android.controlers.medicine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.ListFragment;

import com.ixtevo.android.R;
import com.ixtevo.android.models.medicine.ScheduleType;

import java.util.ArrayList;

public class FragmentMonthList extends ListFragment {

    public OnMonthSelectionListener listener;
    public ArrayList<ModelMonthDate> monthDates;
    /**
     * Seeds the checked days when monthDates is built, and is not changed by taps.
     */
    public ArrayList<Integer> selectedDays;
    public MonthAdapter adapter;
    public boolean multiSelect;

    /**
     * Builds one entry per day from 1 to 31, and marks those listed in monthDays. For example,
     * [5, 31] marks days 5 and 31. A null element in monthDays throws when unboxed.
     */
    public final ArrayList<ModelMonthDate> createMonthDates(final ArrayList<Integer> monthDays) {
        ArrayList<ModelMonthDate> models = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            ModelMonthDate obj = new ModelMonthDate();
            obj.day = i;
            if (monthDays != null && monthDays.size() > 0) {
                for (int j = 0; j < monthDays.size(); j++) {
                    if (obj.day == monthDays.get(j)) {
                        obj.selected = true;
                        break;
                    }
                }
            }
            models.add(obj);
        }
        return models;
    }

    /**
     * The result is in ascending order because monthDates runs from 1 to 31. For example, tapping
     * 20 and then 3 gives [3, 20]. This needs monthDates, which onCreateView builds.
     */
    public final ArrayList<Integer> getSelectedDays() {
        ArrayList<Integer> monthdays = new ArrayList<>();
        for (int i = 0; i < monthDates.size(); i++) {
            ModelMonthDate obj = monthDates.get(i);
            if (obj.selected) {
                monthdays.add(obj.day);
            }
        }
        return monthdays;
    }

    /**
     * Null is turned into an empty list, which means no day starts checked.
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
            // The attaching context must implement OnMonthSelectionListener, or attaching fails
            // with a rethrown ClassCastException.
            listener = (OnMonthSelectionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnMonthSelectionListener");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_schedule_list, container, false);

        // Taps change only monthDates, so each rebuild starts from the days that setSelectedDays
        // last supplied.
        monthDates = createMonthDates(selectedDays);

        adapter = new MonthAdapter();
        setListAdapter(adapter);

        // Sets the title to the monthly schedule type's name and hides the header shadow.
        if (getActivity() != null) {
            ((MedicationScheduleActivity) getActivity()).setTitleText(
                    ScheduleType.getAssociateNameOfType(getActivity(), ScheduleType.SCHEDULE_TYPE_MONTHLY));
            ((MedicationScheduleActivity) getActivity()).setShadowVisible(false);
        }

        return view;
    }

    @Override
    public void onDestroyView() {

        // Reported whether or not multiSelect is set. If no day is checked, the report is an empty
        // list.
        ArrayList<Integer> days = getSelectedDays();
        if (listener != null) {
            listener.onMonthsSelected(days);
        }

        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no selection report reaches a host the fragment has left.
        listener = null;
    }

    public interface OnMonthSelectionListener {
        public void onMonthsSelected(ArrayList<Integer> mon);
    }

    /**
     * A non-static inner class, so each instance is tied to a fragment instance. Each one is one
     * row's day number and its checked state, and click handlers change that state.
     */
    public class ModelMonthDate {
        public int day;
        public boolean selected;
    }

    /**
     * Reads the enclosing fragment's monthDates on every call, so the list must be built before
     * the adapter is queried.
     */
    public class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return monthDates.size();
        }

        @Override
        public Object getItem(final int i) {
            return monthDates.get(i);
        }

        @Override
        public long getItemId(final int i) {
            // The id is the day number itself (1 to 31), not the position.
            return monthDates.get(i).day;
        }

        @Override
        public View getView(final int i, View view, final ViewGroup viewGroup) {

            final ModelMonthDate date = monthDates.get(i);

            // A recycled row keeps its old views, so the text, colors and click handler are all
            // set again below for this position's day.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_schedule_type, viewGroup, false);
            }

            final TextView txtScheduleType = (TextView) view.findViewById(R.id.txt_scheduleType);
            final ImageView imgAccept = (ImageView) view.findViewById(R.id.img_accept);

            txtScheduleType.setText(String.valueOf(date.day));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // A click can arrive after the fragment has left its activity. getActivity is
                    // needed to resolve the colors, so such clicks are ignored.
                    if (!isAdded()) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }

                    // The row's color and check mark are updated directly in the click, without
                    // notifying the adapter, and then the model flag is flipped.
                    if (date.selected == false) {
                        //select item
                        txtScheduleType.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_med));
                        imgAccept.setVisibility(View.VISIBLE);
                        date.selected = true;
                    } else {
                        //deselect item
                        txtScheduleType.setTextColor(ContextCompat.getColor(getActivity(), R.color.phr_heading_text));
                        imgAccept.setVisibility(View.INVISIBLE);
                        date.selected = false;
                    }

                    // In multi-select mode, every toggle sends the full current selection, not
                    // only the day that changed.
                    if (multiSelect) {
                        ArrayList<Integer> days = getSelectedDays();
                        if (listener != null) {
                            listener.onMonthsSelected(days);
                        }
                    }

                }
            });

            // Color and check mark come from the model on each bind, so a recycled row does not
            // keep the previous day's look.
            if (getActivity() != null) {
                if (date.selected) {
                    txtScheduleType.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_med));
                    imgAccept.setVisibility(View.VISIBLE);
                } else {
                    txtScheduleType.setTextColor(ContextCompat.getColor(getActivity(), R.color.phr_heading_text));
                    imgAccept.setVisibility(View.INVISIBLE);
                }
            }

            return view;
        }
    }

}
