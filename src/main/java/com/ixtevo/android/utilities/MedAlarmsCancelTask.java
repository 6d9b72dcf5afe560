/*
 * Cancels the daily and snooze alarms of the medications of every stored profile, as an AsyncTask
 * whose work is all in doInBackground. Profiles come from DBHelperLogin, each profile's
 * medications are loaded through DBHelperTallaVo, and each dose time of every medication that is
 * not as-needed is passed to MedAlarmManager.
 */
package com.ixtevo.android.utilities;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtevo.android.dal.DBHelperLogin;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.medicine.Medication;
import com.ixtevo.android.models.medicine.MedicationSchedule.ScheduleDetails;
import com.ixtevo.android.utilities.managers.MedAlarmManager;

import java.util.ArrayList;

public final class MedAlarmsCancelTask extends AsyncTask<Void, Void, Void> {
	/**
	 * The Context is held for the task's lifetime and is used by both database helpers and by
	 * every cancel call.
	 */
	public final Context context;
	
	  public MedAlarmsCancelTask(Context context)
	  {
	    this.context = context;
	  }
	  
	  @Override
	  public Void doInBackground(Void... params)
	  {
		  MedAlarmManager alarmManager=new MedAlarmManager();
		  DBHelperLogin dbHelperLogin = new DBHelperLogin(context);
		  DBHelperTallaVo dbhelper = new DBHelperTallaVo(context);

		  // An exception for one profile or medication is printed and the rest are still handled.
		  try {
			  ArrayList<Profile> dbProfileList = Profile.getAll(dbHelperLogin, null);
			  if (dbProfileList != null) {
			  	for (Profile profile : dbProfileList) {
			  		try {
			  		
			  		 // The medication list is read from the static
			  		 // DBHelperTallaVo.medicationsInMemory right after this load, so that field
			  		 // must hold this profile's medications at that point; a null list skips the
			  		 // profile.
			  		 dbhelper.loadMedicationsInMemory(profile.getProfileID());
			  		
			  		 ArrayList<Medication> allMedications = DBHelperTallaVo.medicationsInMemory;
			  		 if (allMedications!=null)
			  		 {
			  		 for (Medication currentMedication : allMedications) {
			  			 
			  			 try {
			  			 // as-needed medications have no alarms
			  			 if (currentMedication.medicationSchedule.scheduleType  != 5)
			  			 {
			  				 for (ScheduleDetails details : currentMedication.medicationSchedule.scheduleDetailses) {
					  				
					  				 // A dose is identified here only by its scheduledTimes
					  				 // string, and both its daily and its snooze alarm are
					  				 // cancelled.
					  				 alarmManager.cancelDailyAlarm(context, details.scheduledTimes);
					  				 alarmManager.cancelSnoozeAlarm(context, details.scheduledTimes);
					  				 
				  				 }
			  			 }
			  			 } catch (Exception e) {
			  			 	e.printStackTrace();
			  			 }
			  			 
			  			
					  }
			  		 }
			  		} catch (Exception e) {
			  			e.printStackTrace();
			  		}
				}
			  }
		  } catch (Exception e) {
					e.printStackTrace();
		}
	    return null;
	  }
}
