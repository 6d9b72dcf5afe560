/*
 * Sorts each scheduled dose of a set of medications into morning, noon, evening and night lists
 * for a selected date. Each schedule detail becomes a MedicationDataModel that pairs the
 * medication with that detail. MedUtils.getTimeOfDayPeriod, applied to the detail's parsed time,
 * picks the list.
 */
package com.ixtevo.android.models.medicine;

import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.MedUtils;

import java.util.ArrayList;
import java.util.Date;

public class TallaVoMedications {
  public String selectedDate = "";

  public ArrayList<MedicationDataModel> morningMedications = new ArrayList<>();
  public ArrayList<MedicationDataModel> noonMedications = new ArrayList<>();
  public ArrayList<MedicationDataModel> eveningMedications = new ArrayList<>();
  public ArrayList<MedicationDataModel> nightMedications = new ArrayList<>();

  public TallaVoMedications() {
    // Defaults to today. initiateTallaVoMedication overwrites it with the caller's date.
    this.selectedDate = DateUtils.formatLocalized(new Date(), "Default_yyyy-MM-dd");
  }

  /**
   * Groups every scheduled dose of the given medications by time of day.
   *
   * @param medications medications to group
   * @param currentDate date to store as the selected date
   * */
  public void initiateTallaVoMedication(ArrayList<Medication> medications, String currentDate) {
    // The date is only stored; it does not filter which doses are added.
    this.selectedDate = currentDate;

    // The four lists are appended to, not cleared, so a second call on the same object adds every
    // dose again.
    for (int i = 0; i < medications.size(); i++) {
      Medication medication = medications.get(i);
      // medicationSchedule must be non-null; a null or empty detail list adds nothing.
      ArrayList<MedicationSchedule.ScheduleDetails> details = medication.medicationSchedule.scheduleDetailses;

      if (details != null) {
        if (details.size() == 0) {
          continue;
        }

        for (int j = 0; j < details.size(); j++) {

          MedicationSchedule.ScheduleDetails detail = details.get(j);
          MedicationDataModel dataModel = new MedicationDataModel();
          dataModel.medication = medication;
          dataModel.selectedDetail = detail;

          // Each detail is classified by its own scheduledTimes text, so one medication can appear
          // in several lists.
          Date scheduledTime = DateUtils.parseLocalized(detail.scheduledTimes, "Default_hh:mm a");

          int type = MedUtils.getTimeOfDayPeriod(scheduledTime);
          // Periods 1 to 4 go to morning, noon, evening and night; any other value drops the dose.
          if (type == 1) {
            morningMedications.add(dataModel);
          } else if (type == 2) {
            noonMedications.add(dataModel);
          } else if (type == 3) {
            eveningMedications.add(dataModel);
          } else if (type == 4) {
            nightMedications.add(dataModel);
          }
        }
      }
    }
  }

}
