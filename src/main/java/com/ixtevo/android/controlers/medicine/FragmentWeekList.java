/*
 * A list fragment shows the week day labels from a string array, each numbered from 1 by its
 * position, and toggles a check on each tap. The caller seeds the selection with setSelectedDays
 * before the view exists, and onCreateView turns it into row models. The current selection is read
 * back from those models as day numbers. It is sent to the host through OnWeekSelectionListener
 * after every toggle when notifyOnChange is set, and always once more when the view is destroyed.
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

public class FragmentWeekList extends ListFragment {
    public ArrayList<ModelWeekDay> weekDays;
    public WeekAdapter adapter;
    public ArrayList<Integer> selectedDays;
    public OnWeekSelectionListener listener;
    public boolean notifyOnChange;

    public interface OnWeekSelectionListener{
        void onDaysSelected2(ArrayList<Integer> selectedDays);
    }

    public class ModelWeekDay{
        public String label;
        public int dayNumber;
        public boolean selected;
    }

    /**
     * Builds one row per label and marks a row when its day number appears in selectedDays. For
     * example, [1, 3] marks the first and third labels, while null or an empty list leaves every
     * row unmarked.
     */
    public final ArrayList<ModelWeekDay> buildWeekDays(ArrayList<Integer> selectedDays){
        String[] weeks = getResources().getStringArray(R.array.Weeks);
        ArrayList<ModelWeekDay> weekDays = new ArrayList<>();

        for(int i = 0; i < weeks.length; i++){
            ModelWeekDay weekDay = new ModelWeekDay();
            weekDay.label = weeks[i];
            // Day numbers are one-based positions, matching the values stored in the schedule's
            // day list.
            weekDay.dayNumber = i+1;

            if(selectedDays !=null) {
                if (selectedDays.size() > 0) {
                    for (int j = 0; j < selectedDays.size(); j++) {
                        if (weekDay.dayNumber == selectedDays.get(j)) {
                            weekDay.selected = true;
                            break;
                        }
                    }
                }
            }

            weekDays.add(weekDay);
        }

        return weekDays;
    }

    /**
     * Derived from the row models rather than the selectedDays field, so it reflects taps since
     * the view was built; weekDays must already exist.
     */
    public final ArrayList<Integer> getSelectedDays(){
        ArrayList<Integer> selectedDays = new ArrayList<>();

        for(int i = 0; i < weekDays.size(); i++){
            if(weekDays.get(i).selected)
                selectedDays.add(weekDays.get(i).dayNumber);
        }

        return selectedDays;
    }

    public void setSelectedDays(ArrayList<Integer> selectedDays, boolean notifyOnChange){
        this.notifyOnChange = notifyOnChange;
        // Null becomes an empty list so buildWeekDays gets a real list; a non-null list is stored
        // as the given reference.
        this.selectedDays = (selectedDays == null) ? new ArrayList<Integer>() : selectedDays;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement the listener, otherwise the cast fails with a
            // clearer message.
            listener = (OnWeekSelectionListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString() + " must implement OnWeekSelectionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstances) {
        View mView = inflater.inflate(R.layout.fragment_schedule_list, container, false);

        // Built from whatever setSelectedDays stored, which is why that call must come first.
        weekDays = buildWeekDays(selectedDays);
        adapter = new WeekAdapter();
        setListAdapter(adapter);

        if(getActivity() != null) {
            ((MedicationScheduleActivity) getActivity()).setTitleText(ScheduleType.getAssociateNameOfType(getActivity(), ScheduleType.SCHEDULE_TYPE_WEEKLY));
            ((MedicationScheduleActivity) getActivity()).setShadowVisible(false);
        }

        return mView;
    }

    @Override
    public void onDestroyView() {
        // Reports the final selection whatever notifyOnChange is, so a back press always hands the
        // days to the host.
        ArrayList<Integer> selectedDays = getSelectedDays();

        if(listener != null){
            listener.onDaysSelected2(selectedDays);
        }

        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no later callback reaches a detached activity.
        listener = null;
    }

    public class WeekAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return weekDays.size();
        }

        @Override
        public Object getItem(int i) {
            return weekDays.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the day number as the row ID, so the IDs run one above the positions.
            return weekDays.get(i).dayNumber;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup parent) {
            final ModelWeekDay weekDay = weekDays.get(i);
            View view = convertView;

            if(convertView == null){
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                view = inflater.inflate(R.layout.item_schedule_type, parent, false);
            }

            final TextView labelView = (TextView) view.findViewById(R.id.txt_scheduleType);
            final ImageView checkView = (ImageView) view.findViewById(R.id.img_accept);

            labelView.setText(weekDay.label);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(!isAdded())
                        return;

                    if(getActivity()== null)
                        return;

                    // Flips only this row's model and views without notifying the adapter, so the
                    // other rows keep their state.
                    if(!weekDay.selected){
                        labelView.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_med));
                        checkView.setVisibility(View.VISIBLE);
                        weekDay.selected = true;
                    }else{
                        labelView.setTextColor(ContextCompat.getColor(getActivity(), R.color.phr_heading_text));
                        checkView.setVisibility(View.INVISIBLE);
                        weekDay.selected = false;
                    }

                    // With notifyOnChange set, each tap sends the full recomputed list, not just
                    // the changed day.
                    if(notifyOnChange) {
                        ArrayList<Integer> selectedDays = getSelectedDays();

                        if (listener != null) {
                            listener.onDaysSelected2(selectedDays);
                        }
                    }
                }
            });

            // Re-applies colour and check from the model, so a recycled row never shows another
            // day's state.
            if(getActivity() != null) {
                if (weekDay.selected) {
                    labelView.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_med));
                    checkView.setVisibility(View.VISIBLE);
                } else {
                    labelView.setTextColor(ContextCompat.getColor(getActivity(), R.color.phr_heading_text));
                    checkView.setVisibility(View.INVISIBLE);
                }
            }
            return view;
        }
    }
}
