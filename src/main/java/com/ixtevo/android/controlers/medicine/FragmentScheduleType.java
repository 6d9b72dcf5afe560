/*
 * A list fragment shows the schedule type names from a string array and lets the user pick one,
 * marking the chosen row with a check. Each pick is reported to the host activity through
 * OnScheduleTypeListener. Rows 1 to 3 create a weekly, monthly or every-x-days sub-fragment, seed
 * it with the schedule's saved days or with none, and swap it into the container with a back-stack
 * entry. Rows 0 and 4 instead leave this screen: completeAndReturn when editing, otherwise a back
 * press. The caller sets schedule and editing before onCreate, and restoreSchedule later pushes
 * saved days into whichever sub-fragment exists.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.ixtevo.android.R;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.ScheduleType;

import java.util.ArrayList;

public class FragmentScheduleType extends ListFragment {

    /**
     * Filled in onCreateView; the adapter's row positions 0 to 4 are what the click handler
     * branches on, so the array order decides which branch each name triggers.
     */
    public String[] scheduleTypeNames;
    /**
     * These three references are replaced with a fresh instance each time their row is tapped, and
     * restoreSchedule only acts on one that is non-null.
     */
    public FragmentWeekList weekListFragment;
    public FragmentMonthList monthListFragment;
    public FragmentEveryXDays everyXDaysFragment;
    public ScheduleTypeAdapter adapter;
    public OnScheduleTypeListener listener;
    public MedicationSchedule schedule;
    /**
     * Passed to each sub-fragment as its notify-on-change flag, and also decides whether a
     * finishing pick calls completeAndReturn or a plain back press.
     */
    public boolean editing = false;
    /**
     * A list position, not a schedule type constant; -1 matches no row, so nothing is checked
     * until onCreate or a tap sets it.
     */
    public int selectedType = -1;

    public interface OnScheduleTypeListener{
        void onScheduleTypeSelected(int type);
    }

    // Re-applies the schedule's saved days to the matching sub-list when editing.
    public void restoreSchedule(){
        // Outside edit mode there are no saved days to bring back.
        if(!editing)
            return;

        if(schedule!=null){
            if(schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_WEEKLY){
                if(weekListFragment !=null){
                    // Passing true makes the week list report every toggle to its listener.
                    weekListFragment.setSelectedDays(schedule.scheduledDateOrDays,true);
                    // The rows can only be rebuilt once the fragment is attached, because
                    // buildWeekDays reads resources; before that, onCreateView builds them from
                    // selectedDays anyway.
                    if(weekListFragment.isAdded()){
                        weekListFragment.weekDays = weekListFragment.buildWeekDays(weekListFragment.selectedDays);
                        BaseAdapter weekAdapter = weekListFragment.adapter;
                        if(weekAdapter != null)
                            weekAdapter.notifyDataSetChanged();
                    }
                }
            }else if(schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_MONTHLY){
                if(monthListFragment !=null){
                    monthListFragment.setSelectedDays(schedule.scheduledDateOrDays,true);
                    if(monthListFragment.isAdded()){
                        // Rebuilt from the days just set, then the adapter is told to redraw.
                        monthListFragment.monthDates = monthListFragment.createMonthDates(monthListFragment.selectedDays);
                        BaseAdapter monthAdapter = monthListFragment.adapter;
                        if(monthAdapter != null)
                            monthAdapter.notifyDataSetChanged();
                    }
                }
            }else if(schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_EVERY_X_DAYS){
                if(everyXDaysFragment !=null){
                    everyXDaysFragment.setSelectedDays(schedule.scheduledDateOrDays,true);
                    if(everyXDaysFragment.isAdded()){
                        ArrayList<Integer> days = everyXDaysFragment.selectedDays;
                        // Only a single stored value fits the number field; for example saved days
                        // [3] show "3", while an empty or longer list leaves the field as it is.
                        if(days != null && days.size() == 1)
                            everyXDaysFragment.numberEditText.setText(String.valueOf(everyXDaysFragment.selectedDays.get(0)));
                    }
                }
            }
        }

    }
    @Override
    public void onActivityCreated(Bundle savedInstances) {
        super.onActivityCreated(savedInstances);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement the listener; otherwise the cast fails and is
            // rethrown with a clearer message.
            listener = (OnScheduleTypeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnScheduleTypeListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Converts the stored type to a row position by subtracting one; for example a stored type
        // of 2 checks row 1.
        if (schedule != null)
            selectedType = schedule.scheduleType - 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstances) {
        View view = inflater.inflate(R.layout.fragment_schedule_type, container, false);

        // The cast assumes the host is a MedicationScheduleActivity.
        if (getActivity() != null) {
            ((MedicationScheduleActivity) getActivity()).setTitleText(getResources().getString(R.string.str_interval));
            ((MedicationScheduleActivity) getActivity()).setShadowVisible(true);
        }

        scheduleTypeNames = getResources().getStringArray(R.array.scheduleType);

        // Created after scheduleTypeNames is loaded, since getCount reads its length.
        adapter = new ScheduleTypeAdapter();
        this.setListAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Puts back the parent screen's title when this list goes away.
        if (getActivity() != null)
            ((MedicationScheduleActivity) getActivity()).setTitleText(getResources().getString(R.string.str_schedule_and_dose));

        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so later taps cannot call back into a detached activity.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Adapts scheduleTypeNames to rows, and owns the click handling that drives navigation.
     */
    public class ScheduleTypeAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return scheduleTypeNames.length;
        }

        @Override
        public Object getItem(int i) {
            return scheduleTypeNames[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String item = scheduleTypeNames[position];
            View view = convertView;

            // Reuses a recycled row when one is given, otherwise inflates a new one.
            if(convertView == null){
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                view = inflater.inflate(R.layout.item_schedule_type, parent, false);
            }

            final TextView nameView = (TextView) view.findViewById(R.id.txt_scheduleType);
            final ImageView checkView = (ImageView) view.findViewById(R.id.img_accept);

            nameView.setText(item);

            // Set on every getView call because the handler captures this row's position and
            // views, which change when a row is recycled.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Ignores taps that arrive after the fragment has been removed.
                    if(!isAdded())
                        return;

                    if(getActivity()!= null && getFragmentManager()!=null){

                        nameView.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_med));
                        checkView.setVisibility(View.VISIBLE);
                        // Records the new choice, then redraws every row so the colouring at the
                        // end of getView unchecks the previously selected row.
                        selectedType = position;
                        getListView().invalidateViews();

                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();

                        // Row 0 needs no day list, so it reports the type and leaves at once.
                        if(selectedType == 0){
                            if(listener != null)
                                listener.onScheduleTypeSelected(ScheduleType.SCHEDULE_TYPE_DAILY);
                            ((MedicationScheduleActivity)getActivity()).confirmPending = false;
                            ((MedicationScheduleActivity)getActivity()).setNextButtonText(getString(R.string.str_next));
                            if(editing) {
                                ((MedicationScheduleActivity)getActivity()).completeAndReturn();
                            }else{
                                getActivity().onBackPressed();
                            }
                        }else if(selectedType == 1){
                            ((MedicationScheduleActivity)getActivity()).confirmPending = false;
                            ((MedicationScheduleActivity)getActivity()).setNextButtonText(getString(R.string.str_next));
                            // The schedule must be non-null here. Saved days are kept only when
                            // the schedule is already weekly; otherwise they are cleared, so days
                            // chosen for another type do not carry over. For example, switching a
                            // monthly schedule to weekly starts with no days.
                            if(schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_WEEKLY){
                                weekListFragment = new FragmentWeekList();
                                weekListFragment.setSelectedDays(schedule.scheduledDateOrDays, editing);
                            }else {
                                schedule.scheduledDateOrDays = null;
                                weekListFragment = new FragmentWeekList();
                                weekListFragment.setSelectedDays(null, editing);
                            }
                            if(listener != null)
                                listener.onScheduleTypeSelected(ScheduleType.SCHEDULE_TYPE_WEEKLY);
                            // Enter, exit, pop-enter and pop-exit animations, so going back slides
                            // the opposite way.
                            transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
                            transaction.replace(R.id.fragment_container, weekListFragment, null);
                            // The back-stack entry lets a back press return to this list, which
                            // destroys the week list's view and makes it report its days.
                            transaction.addToBackStack(FragmentWeekList.class.getSimpleName());
                            transaction.commit();

                        }else if(selectedType == 2){
                            ((MedicationScheduleActivity)getActivity()).confirmPending = false;
                            ((MedicationScheduleActivity)getActivity()).setNextButtonText(getString(R.string.str_next));
                            // Same rule as the weekly branch: saved days survive only if the
                            // schedule is already monthly.
                            if(schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_MONTHLY){
                                monthListFragment = new FragmentMonthList();
                                monthListFragment.setSelectedDays(schedule.scheduledDateOrDays, editing);
                            }else {
                                schedule.scheduledDateOrDays = null;
                                monthListFragment = new FragmentMonthList();
                                monthListFragment.setSelectedDays(null, editing);
                            }
                            if(listener != null)
                                listener.onScheduleTypeSelected(ScheduleType.SCHEDULE_TYPE_MONTHLY);
                            transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
                            transaction.replace(R.id.fragment_container, monthListFragment, null);
                            transaction.addToBackStack(FragmentMonthList.class.getSimpleName());
                            transaction.commit();

                        }else if(selectedType == 3){
                            ((MedicationScheduleActivity)getActivity()).confirmPending = false;
                            ((MedicationScheduleActivity)getActivity()).setNextButtonText(getString(R.string.str_next));
                            // Same rule again: saved days survive only if the schedule is already
                            // every-x-days.
                            if(schedule.scheduleType == ScheduleType.SCHEDULE_TYPE_EVERY_X_DAYS){
                                everyXDaysFragment = new FragmentEveryXDays();
                                everyXDaysFragment.setSelectedDays(schedule.scheduledDateOrDays, editing);
                            }else {
                                schedule.scheduledDateOrDays = null;
                                everyXDaysFragment = new FragmentEveryXDays();
                                everyXDaysFragment.setSelectedDays(null, editing);
                            }
                            if(listener != null)
                                listener.onScheduleTypeSelected(ScheduleType.SCHEDULE_TYPE_EVERY_X_DAYS);
                            transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
                            transaction.replace(R.id.fragment_container, everyXDaysFragment, null);
                            transaction.addToBackStack(FragmentEveryXDays.class.getSimpleName());
                            transaction.commit();

                        }else if(selectedType == 4){
                            ((MedicationScheduleActivity)getActivity()).confirmPending = true;
                            ((MedicationScheduleActivity)getActivity()).setNextButtonText(getString(R.string.str_save));
                            // Row 4 switches the host's button to Save and sets confirmPending; it
                            // leaves the screen only when a listener is attached.
                            if(listener != null) {
                                listener.onScheduleTypeSelected(ScheduleType.SCHEDULE_TYPE_AS_NEEDED);
                                if(editing) {
                                    ((MedicationScheduleActivity)getActivity()).completeAndReturn();
                                }else{
                                    getActivity().onBackPressed();
                                }
                            }
                        }
                    }
                }
            });

            // Colours the row and shows the check only for the selected position, so recycled rows
            // never keep another row's state.
            if(getActivity() != null) {
                if (position == selectedType) {
                    nameView.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_med));
                    checkView.setVisibility(View.VISIBLE);
                } else {
                    nameView.setTextColor(ContextCompat.getColor(getActivity(), R.color.phr_heading_text));
                    checkView.setVisibility(View.INVISIBLE);
                }
            }

            return view;
        }
    }
}
