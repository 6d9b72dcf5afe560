/*
 * Lets the user pick dose times for a medication from a 48-row list at half-hour steps, with extra
 * times merged in and kept in time order. The list is held in scheduleDetails and shared with
 * ScheduleListAdapter, and each row's isActive flag marks a chosen time. Chips in chipsView mirror
 * the active rows; typing in it filters the list, and deleting chips clears those rows' isActive
 * flags. Call mergeScheduleDetails before the view is created so onCreateView keeps the merged
 * list. onDestroyView sends the active rows back to FragmentAddSchedule.
 */
package com.ixtevo.android.controlers.medicine;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.listeners.DoseDecreaseListener;
import app.listeners.DoseIncreaseListener;
import app.listeners.DoseToggleListener;
import app.listeners.NoOpClickListener;
import app.listeners.ScheduleDoseDetailsListener;
import app.listeners.TimeSetListener;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.medicine.MedicationSchedule;
import com.ixtevo.android.models.medicine.MedicationSchedule.ScheduleDetails;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.ChipsView.Chip;
import com.doodle.android.chips.ChipsView.ChipValidator;
import com.doodle.android.chips.model.Contact;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class FragmentScheduleDose extends Fragment implements OnClickListener{
	/**
	 * Receiver of the active schedule details.
	 *
	 */
	public interface IOnSetScheduleDetails{
	}
	/**
	 * Full schedule list; the adapter starts with this same list object, so isActive and dose
	 * changes show up in both.
	 */
	public ArrayList<ScheduleDetails> scheduleDetails;
	public ScheduleListAdapter adapter;
	public View chipsPanel;
	public ChipsView chipsView;
	public ListView scheduleListView;
	public View crossButton;
	/**
	 * Set from outside; onDestroyView casts it to ScheduleDoseDetailsListener, so any other
	 * implementation would throw a ClassCastException there.
	 */
	public IOnSetScheduleDetails listener;
	/**
	 * If a listener is set, hands the active schedule details to the add-schedule screen before the view is destroyed.
	 */
	@Override
	public void onDestroyView() {
		if(listener != null){
			ArrayList<ScheduleDetails> scheduleDetails = getActiveScheduleDetails();
			// The target fragment comes from the listener object, and its schedule's details list
			// is replaced with the active rows, not merged into them.
			FragmentAddSchedule addSchedule = ((ScheduleDoseDetailsListener) listener).fragment;
			BaseFragmentDagger_MembersInjector.log(FragmentAddSchedule.className, "schedule changed");
			addSchedule.schedule.scheduleDetailses = scheduleDetails;
			addSchedule.updateTimesText();
		}
		// Runs whether or not a listener is set, and before super.onDestroyView.
		ViewUtilities.hideKeyboard(getActivity());
		super.onDestroyView();
	}
	
	/**
	 * Gets all active schedule details and returns them in form of array list
	 */
	public ArrayList<ScheduleDetails> getActiveScheduleDetails()
	{
		// Builds a new list, so callers can keep or change it without touching
		// this.scheduleDetails; list order is kept, and a null or all-inactive schedule gives an
		// empty list.
		ArrayList<ScheduleDetails> scheduleDetails = new ArrayList<MedicationSchedule.ScheduleDetails>();
		if(this.scheduleDetails != null){
			for(int i = 0; i < this.scheduleDetails.size(); i++){
				ScheduleDetails detail = this.scheduleDetails.get(i);
				if(detail.isActive)
					scheduleDetails.add(detail);
			}
		}
		return scheduleDetails;
	}
	
	/**
	 * Merges the given schedule details into the default schedule. An entry with the same time as a default entry
	 * activates that entry and copies its dose; any other entry is inserted in time order.
	 * @param scheduleDetails schedule details to merge, may be null
	 */
	public void mergeScheduleDetails(ArrayList<ScheduleDetails> scheduleDetails)
	{
		// If this.scheduleDetails already has entries, that same list is reused and extended
		// rather than a new 48-row grid.
		ArrayList<ScheduleDetails> defaultSchedule = createDefaultScheduleDetails();
		this.scheduleDetails = defaultSchedule;
		// On null input the fragment still ends up holding the default schedule.
		if(scheduleDetails == null)return;
		// The three calendars are reused for each comparison and cleared before each use, so only
		// hour and minute decide equality and order.
		Calendar existingCal = Calendar.getInstance(), newCal = Calendar.getInstance(), defaultScheduleCal = Calendar.getInstance();
		for(int i = 0 ; i < scheduleDetails.size(); i++){
			ScheduleDetails schedule = scheduleDetails.get(i);
			int index = -1;
			for(int j = 0; j< defaultSchedule.size(); j++){
				ScheduleDetails temp = defaultSchedule.get(j);
				
				// The row's time is parsed from the fixed "Default" format and moved into a
				// cleared calendar, so the date part is the same for both sides.
				defaultScheduleCal.clear();
				defaultScheduleCal.setTime(DateUtils.parseDate(temp.scheduledTimes , "Default_hh:mm a"));
				existingCal.clear();
				existingCal.set(Calendar.HOUR_OF_DAY,defaultScheduleCal.get(Calendar.HOUR_OF_DAY));
				existingCal.set(Calendar.MINUTE, defaultScheduleCal.get(Calendar.MINUTE));
				
				defaultScheduleCal.clear();
				defaultScheduleCal.setTime(DateUtils.parseDate(schedule.scheduledTimes , "Default_hh:mm a"));
				// The incoming entry's display text is rebuilt in the locale format on every inner
				// pass; the default list is never empty here, so this always runs at least once.
				schedule.scheduleDisplayTimes = DateUtils.formatDate(defaultScheduleCal.getTime(), "Locale_hh:mm a");
				newCal.clear();
				newCal.set(Calendar.HOUR_OF_DAY,defaultScheduleCal.get(Calendar.HOUR_OF_DAY));
				newCal.set(Calendar.MINUTE, defaultScheduleCal.get(Calendar.MINUTE));
				// Same hour and minute: the existing row takes over the incoming dose and is
				// marked active, and the sentinel -999 stops the incoming entry from being
				// inserted.
				if(existingCal.getTimeInMillis() == newCal.getTimeInMillis()){
					index = -999;
					temp.isActive = true;
					temp.unitToTake = schedule.unitToTake;
					break;
				}else if (existingCal.getTimeInMillis() > newCal.getTimeInMillis()) {
					index = j;
					break;
				}
			}
			// index -1 means no row was later (for example 23:45 after 23:30), so the entry is
			// appended at the end. Rows added earlier are compared too, since the list grows as
			// the loop runs.
			if(index != -999){
				if(index != -1)
					defaultSchedule.add(index, schedule);
				else
					defaultSchedule.add(schedule);
			}
		}
	}

	/**
	 * Returns the current schedule details if there are any, otherwise creates the default schedule:
	 * 48 entries, one every 30 minutes starting at midnight.
	 */
	public final ArrayList<ScheduleDetails> createDefaultScheduleDetails()
	{
		// A non-empty list is returned as is, which lets a merged schedule survive onCreateView.
		if(scheduleDetails!= null && scheduleDetails.size() > 0)return scheduleDetails;
		Calendar calendar = Calendar.getInstance();
		 // Clearing the calendar resets the date fields, so the times start from a fixed midnight.
		 calendar.clear();
		 calendar.set(Calendar.HOUR_OF_DAY,0);
		 calendar.set(Calendar.MINUTE, 0);
		 ArrayList<ScheduleDetails> scheduleDetails = new ArrayList<ScheduleDetails>();
		 ScheduleDetails detail = new ScheduleDetails();
		  detail.detailID = UUID.randomUUID().toString();
		  detail.scheduledTimes = DateUtils.formatDate(calendar.getTime(), "Default_hh:mm a");
		  detail.scheduleDisplayTimes = DateUtils.formatDate(calendar.getTime(), "Locale_hh:mm a");
		  detail.unitToTake = 0;
		  scheduleDetails.add(detail);
		 // The first row plus 47 more makes 48 rows, from 12:00 AM to 11:30 PM; each gets a fresh
		 // random detailID and a dose of 0.
		 for(int i = 1 ; i < (12*4) ; i++){
			 calendar.add(Calendar.MINUTE,30);
			 detail= new ScheduleDetails();
			 detail.detailID = UUID.randomUUID().toString();
			 detail.scheduledTimes  = DateUtils.formatDate(calendar.getTime(), "Default_hh:mm a");
			 detail.scheduleDisplayTimes = DateUtils.formatDate(calendar.getTime(), "Locale_hh:mm a");
			 detail.unitToTake = 0;
			 scheduleDetails.add(detail);
		 }
		return scheduleDetails;
	}
	
	/**
	 * ListAdapter for the list added for medication schedule.
	 *
	 */
	public class ScheduleListAdapter extends BaseAdapter{
		/**
		 * Outer fragment reference, exposed so code holding the adapter can reach the fragment.
		 */
		public final FragmentScheduleDose fragment = FragmentScheduleDose.this;
		public LayoutInflater inflater;
		public ArrayList<ScheduleDetails> items;
		public static final int defaultViewType = 0;
		public ScheduleListAdapter(LayoutInflater inflater, ArrayList<ScheduleDetails> items){
			this.inflater = inflater;
			this.items = items;
		}
        /**
         * The result is always rebuilt from the outer full list, not from the current items, so
         * each new filter starts from all rows.
         */
        public void filter(String filterText) {
            ArrayList<ScheduleDetails> filteredList = new ArrayList<>();

            // An empty filter gives a copy of the full list; the next line shows this is how the
            // cross button restores every row.
            if (UtilCommon.isEmpty(filterText)) {
                filteredList.addAll(getOuter().scheduleDetails);
            } else {
                for (ScheduleDetails detail : getOuter().scheduleDetails) {
                    // Matches a case-insensitive substring of the fixed-format scheduledTimes, not
                    // the displayed locale text; for example "8:3" matches the 08:30 rows.
                    if(detail.scheduledTimes.toLowerCase().contains(filterText.toLowerCase())){
                        filteredList.add(detail);
                    }
                }
            }
            // items now points at a new list of the same row objects, so toggling a row still
            // changes the shared schedule.
            items = filteredList;
            notifyDataSetChanged();
        }
		@Override
		public int getCount() {
			// With no items the list shows no rows.
			if(items!= null)return items.size();
			return 0;
		}
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			// Ids are just positions in the current items list, so they shift when the filter
			// changes.
			return position;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Holder holder;
			
				// Rows are reused through the Holder tag, so every visible state below is set
				// again on each bind and not only on first inflate.
				if(convertView == null){
					convertView = inflater.inflate(R.layout.item_schedule_dose, parent,false);
					holder = new Holder();
					holder.imgAccept = (ImageView) convertView.findViewById(R.id.img_accept);
					LinearLayout doseLayout = (LinearLayout) convertView.findViewById(R.id.doseLayout);
					holder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
					holder.txtAdd = convertView.findViewById(R.id.txt_add);
					holder.txtMinus = convertView.findViewById(R.id.txt_minus);
					holder.txtDose = (TextView) convertView.findViewById(R.id.txt_dose);
					convertView.setTag(holder);
				}
				else
					holder = (Holder) convertView.getTag();
				ScheduleDetails details = items.get(position);
				// Locale.ENGLISH keeps a dot as the decimal separator on every device; a dose of
				// 1.5 shows as "1.50".
				holder.txtDose.setText(String.format(Locale.ENGLISH,"%.2f",details.unitToTake));
				// Inactive rows hide the tick and the dose controls with INVISIBLE, not GONE, so
				// every row keeps the same height.
				if(!details.isActive){
					convertView.findViewById(R.id.img_accept).setVisibility(View.INVISIBLE);
					convertView.findViewById(R.id.doseLayout).setVisibility(View.INVISIBLE);
					convertView.findViewById(R.id.dose_type_root).setBackgroundColor(Color.TRANSPARENT);
				}
				else {
					convertView.findViewById(R.id.img_accept).setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.doseLayout).setVisibility(View.VISIBLE);
					// The highlight colour needs a Context, so it is skipped when the fragment is
					// not attached to an activity.
					if(getActivity() != null)
						convertView.findViewById(R.id.dose_type_root).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.med_new_prime_alpha));
				}
				
				// Registering a click listener makes doseLayout clickable, so taps inside it are
				// handled there and do not reach the row's listener below; muting sound effects
				// keeps those taps silent.
				convertView.findViewById(R.id.doseLayout).setSoundEffectsEnabled(false);
				convertView.findViewById(R.id.doseLayout).setOnClickListener(NoOpClickListener.instance);
				holder.txtTime.setText(details.scheduleDisplayTimes);
				
				// Listeners are created again on each bind with the current position, which is an
				// index into items and can be the filtered list, so reused rows never keep a stale
				// position.
				convertView.setOnClickListener(new DoseToggleListener(this,position));
				holder.txtMinus.setOnClickListener(new DoseDecreaseListener(this,position));
				holder.txtAdd.setOnClickListener(new DoseIncreaseListener(this,position));
			return convertView;
		}
		
		/**
		 * Explicit path to the outer instance; filter uses it to reach the full scheduleDetails
		 * list.
		 */
		private FragmentScheduleDose getOuter()
		{
			return FragmentScheduleDose.this;
		}
	}
	
	/**
	 * Class used to hold view of item_schedule_dose.xml
	 *
	 */
	public class Holder{
		public TextView txtTime,txtDose;
		public ImageView imgAccept;
		public View txtAdd,txtMinus;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		// The content view is inflated with attachToRoot false, so Fragment attaches it to the
		// container itself.
		final ViewGroup root =(ViewGroup) inflater.inflate(R.layout.fragment_schedule_dose, container,false);
		root.findViewById(R.id.btnAddTimeManually).setOnClickListener(this);
		// Keeps any list set up earlier by mergeScheduleDetails, and otherwise starts from the
		// 48-row default.
		scheduleDetails = createDefaultScheduleDetails();
		scheduleListView = (ListView) root.findViewById(R.id.liScheduleDose);
		chipsView =  (ChipsView) root.findViewById(R.id.chipsView);
		chipsPanel = root.findViewById(R.id.chips_panel);
		crossButton = root.findViewById(R.id.crossButton);
		
		// Makes one chip per active row, and the panel is shown only if at least one chip was
		// added.
		if(scheduleDetails != null && (!scheduleDetails.isEmpty())) {
			for (ScheduleDetails detail : scheduleDetails) {
				if (detail.isActive == true) {
                    // An android.resource URI built from the package name and the drawable's
                    // resource id.
                    Uri uri = Uri.parse("android.resource://"
                            + IxteVoApplication.Companion.getAppContext().getPackageName()
                            + "/" + R.drawable.alarm_icon_med_orange);
					chipsView.addChip(detail.scheduleDisplayTimes,
							uri,new Contact(detail.detailID,detail.scheduledTimes,detail.scheduledTimes,detail.scheduledTimes,uri));
				}
			}
			if(!chipsView.getChips().isEmpty()){
				if(chipsPanel.getVisibility() == View.GONE)
					chipsPanel.setVisibility(View.VISIBLE);
			}else{
				if(chipsPanel.getVisibility() == View.VISIBLE)
					chipsPanel.setVisibility(View.GONE);
			}
		} else if(chipsPanel.getVisibility() == View.VISIBLE)
			chipsPanel.setVisibility(View.GONE);

		// Clears all chips at once: every row whose detailID equals a chip contact's
		// getFirstName() is deactivated, then the list is redrawn and the filter is reset.
		crossButton.setOnClickListener(new SingleTapClickListener() {

			@Override
			public void onTap(View v) {
				List<Chip> chips = chipsView.getChips();

				// The contacts are copied out first so the loop below, which calls chipsView.removeChipBy,
				// does not iterate the chip list directly.
				List<Contact> contacts = new ArrayList<>();

				for (Chip chip : chips) {
					contacts.add(chip.getContact());
				}

				for (Contact chips_contact : contacts) {
					for (ScheduleDetails temp : scheduleDetails) {
						// Null rows, ids and contacts are skipped rather than compared.
						if (temp != null && temp.detailID != null && chips_contact != null && chips_contact.getFirstName() != null) {
							if (chips_contact.getFirstName().equals(temp.detailID)) {
								temp.isActive = false;
							}
						}
					}
					// Each chip is removed after its rows are updated; the contacts were copied
					// out earlier, so the chip list is not iterated while it changes.
					chipsView.removeChipBy(chips_contact);
				}

				// Redraws the current items before the filter reset below swaps in the full list
				// and redraws again.
				adapter.notifyDataSetChanged();

				if (chipsView.getChips().isEmpty() && chipsPanel.getVisibility() == View.VISIBLE)
					chipsPanel.setVisibility(View.GONE);
				// Clearing the filter also undoes any text filter, so every row is shown again.
				adapter.filter("");
			}
		});

		chipsView.setChipsValidator(new ChipValidator() {

			@Override
			public boolean isValid(Contact contact) {
				// Every contact is accepted, so no chip is ever rejected.
				return true;
			}
		});

		chipsView.setChipsListener(new ChipsView.ChipsListener() {

			@Override
			public void onChipAdded(Chip chip) {
				if(chipsPanel.getVisibility() == View.GONE)
					chipsPanel.setVisibility(View.VISIBLE);
			}

			@Override
			public void onTextChanged(CharSequence s) {
				// Text typed in the chips field filters the list as the user types.
				adapter.filter(s.toString());
			}

			@Override
			public void onChipDeleted(Chip chip) {
				// Only the first active row whose detailID equals the contact's getFirstName() is
				// deactivated, and the list is redrawn only when such a row is found.
				Contact chips_contact = chip.getContact();

				if(chips_contact!= null){
					chipsView.removeChipBy(chips_contact);

					for (ScheduleDetails schedule_details : scheduleDetails) {
						if(schedule_details.detailID.equals(chips_contact.getFirstName()) && schedule_details.isActive){
						schedule_details.isActive = false;
							adapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		});

		// The adapter is created last; the handlers above use the adapter field only when they
		// run, after onCreateView has set it.
		adapter = new ScheduleListAdapter(LayoutInflater.from(getActivity()),scheduleDetails);
		scheduleListView.setAdapter(adapter);
		return root;
	}

	/**
	 * If the clicked view is btnAddTimeManually, shows a time picker starting at the current time.
	 */
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		// Only btnAddTimeManually is wired to this fragment as a click listener, so it is the only
		// case handled.
		case R.id.btnAddTimeManually:
			Calendar calendar = Calendar.getInstance();
			 int hour = calendar.get(Calendar.HOUR_OF_DAY);
			 int min = calendar.get(Calendar.MINUTE);
			 // The picker opens at the current hour and minute in 12-hour mode; the chosen time
			 // goes to TimeSetListener, which holds this fragment.
			 new TimePickerDialog(getActivity(), new TimeSetListener(this),hour, min,false).show();
			 break;
		}
	}
}
