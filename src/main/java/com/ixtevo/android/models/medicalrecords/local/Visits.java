/*
 * Converts visit records between the flat Visits field set and the generic EventLight attribute
 * list, in both directions. On the read path, getListOfVisitsData hands each event to
 * getVisitsDataFromEventLight. That method matches every attribute by name against KEYS and copies
 * its text into the matching field. On the write path, getEventLightFromVisitsData builds a fresh
 * EventLight and adds one attribute per field through addNewAttribute. Both directions use the
 * same KEYS names, so a value written under a key is read back under that key. Dates stay as plain
 * strings here; nothing is parsed or reformatted.
 */
package com.ixtevo.android.models.medicalrecords.local;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All state is the eleven public String fields below, so default Java serialization covers the
 * whole object.
 */
@SuppressWarnings("serial")
public class Visits implements Serializable{

	
	
	public String visitID;
	public String profileID;
	public String doctorName;
	public String hospitalName;
	public String visitDate;
	public String reasonForVisit;
	public String audioDescription;
	public String createdDate;
	public String modifiedDate;
	public String notes;
	public String visitSource;
	
	
	/**
	 * Attribute names shared by the read and write paths. Each value equals the name of its
	 * matching field, KEY_SOURCE included. Changing a value means events written under the old
	 * name are no longer read into that field.
	 */
	public final class KEYS{
		public static final String KEY_VISIT_ID = "visitID";
		public static final String KEY_PROFILE_ID = "profileID";
		public static final String KEY_DOCTOR_NAME = "doctorName";
		public static final String KEY_HOSPITAL_NAME = "hospitalName";
		public static final String KEY_VISIT_DATE = "visitDate";
		public static final String KEY_REASON_FOR_VISIT = "reasonForVisit";
		public static final String KEY_AUDIO_DESCRIPTION = "audioDescription";
		public static final String KEY_CREATED_DATE = "createdDate";
		public static final String KEY_MODIFIED_DATE = "modifiedDate";
		public static final String KEY_NOTES = "notes";
		public static final String KEY_SOURCE = "visitSource";
		
		}
	
	public Visits() {}
	
	/**
	 * Dereferences getAttributes() directly, so the event's list must already exist;
	 * getEventLightFromVisitsData creates it before the first call.
	 */
	private void addNewAttribute(EventLight eLight,String name,String value){
		
		AttributeData aData = new AttributeData();
		aData.setName(name);
		aData.setValue(value);
		eLight.getAttributes().add(aData);
		
	}
	
	/**
	 * Returns null, not an empty list, when the container or its event list is null. Otherwise the
	 * list holds one Visits per event that converts, in the original order, and drops events that
	 * convert to null. For example, three events where the second has a null attribute list give a
	 * list of two.
	 */
	public static ArrayList<Visits> getListOfVisitsData(EventsLight eLightEvents){
		
		if ((eLightEvents == null) || (eLightEvents.getLightEventList() == null)) {
			return null;
		} else {
			ArrayList<Visits> visitDataList = new ArrayList<Visits>();

			for (EventLight eLight : eLightEvents.getLightEventList()) {

				Visits visitData = getVisitsDataFromEventLight(eLight);

				if (visitData != null) {
					
					visitDataList.add(visitData);

				}

			}
			
			return visitDataList;

		}

	}
	
	/**
	 * Returns null only for a null event or a null attribute list. An event with an empty
	 * attribute list still yields a Visits with every field set to "".
	 */
	public static Visits getVisitsDataFromEventLight(EventLight eLightVisits){
			
			if (eLightVisits == null) {

				return null;

			} else if (eLightVisits.getAttributes() == null) {

				return null;

			} else {

				// Every field starts as "", so a key that never appears ends up as "" rather than
				// null.
				String visitID = "";
				String profileID = "";
				String doctorName= "";
				String hospitalName = "";
				String visitDate= "";
				String reasonForVisit= "";
				String audioDescription = "";
				String createdDate = ""; 
				String modifiedDate= "";
				String notes= "";
				String visitSource= "";
				
				
				// Each attribute is tested against every key with exact, case-sensitive equals, so
				// a name like "VisitID" matches nothing and is ignored. If a name repeats, the
				// later attribute wins: notes="a" followed by notes="b" gives "b". Every attribute
				// needs a non-null name, because equals is called on it.
				for (AttributeData aData : eLightVisits.getAttributes()) {

					

					// get visitID
					if (aData.getName().equals(KEYS.KEY_VISIT_ID)) {

						// A null or blank value, as judged by UtilCommon.isNullOrBlank, is stored
						// as ""; any other value is kept unchanged. The same rule applies to every
						// key below.
						visitID = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();

					}

					// get profileID
					if (aData.getName().equals(KEYS.KEY_PROFILE_ID)) {

						profileID = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();

					}

					// get doctorName
					if (aData.getName().equals(KEYS.KEY_DOCTOR_NAME)) {

						doctorName = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();

					}

					// get hospitalName
					if (aData.getName().equals(KEYS.KEY_HOSPITAL_NAME)) {

						hospitalName = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();

					}

					// get visitDate
					if (aData.getName().equals(KEYS.KEY_VISIT_DATE)) {

						visitDate = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();

					}
					
					//get reasonForVisit
					if (aData.getName().equals(KEYS.KEY_REASON_FOR_VISIT)) {

						reasonForVisit = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();

					}
					//get audioDescription
					if (aData.getName().equals(KEYS.KEY_AUDIO_DESCRIPTION)) {

						audioDescription = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();

					}
					
					//get createdDate
					if (aData.getName().equals(KEYS.KEY_CREATED_DATE)) {

						createdDate = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();

					}
					//get modifiedDate
					if (aData.getName().equals(KEYS.KEY_MODIFIED_DATE)) {

						modifiedDate = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();

					}
					
					//get notes
					if (aData.getName().equals(KEYS.KEY_NOTES)) {

						notes = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();

					}
					
					//get visitSource
					if (aData.getName().equals(KEYS.KEY_SOURCE)) {

						visitSource = (UtilCommon.isNullOrBlank(aData.getValue())) ? "" : aData.getValue();

					}
					
					
				}
		
				// Uses the eleven-argument constructor, so visitID comes from the visitID
				// attribute; the event's own ID is not read.
				return new Visits(visitID,profileID,doctorName,hospitalName,visitDate,reasonForVisit,audioDescription,createdDate,modifiedDate,notes,visitSource);
				
			}

		}
		
		/**
		 * Builds the outgoing event, tagged with a fixed event type identifier. Both the event ID
		 * and the entity ID come from visitID. All eleven fields are written as attributes in KEYS
		 * order.
		 */
		public EventLight getEventLightFromVisitsData(){
			
			
			EventLight eData =  new EventLight();
			
			eData.setEventID(CommonHelper.startBuilderWithString("").append(visitID).toString());
			eData.setEntityID("" +visitID);
			eData.setEventTypeID("a54b4b7f-2e22-47b5-b712-82a46dc0dcc9");
			
			// A new EventLight may lack an attribute list; creating one here is what lets
			// addNewAttribute add to it.
			if (eData.getAttributes() == null) {
				eData.setAttributes(new ArrayList<AttributeData>());
			}
			
			// Null fields are written as "", so every key is always present. Reading the event
			// back gives "" for them, matching what getVisitsDataFromEventLight produces for a
			// missing key.
			this.addNewAttribute(eData,KEYS.KEY_VISIT_ID,CommonHelper.startBuilderWithString("").append(visitID == null ? "" : visitID).toString());
			this.addNewAttribute(eData,KEYS.KEY_PROFILE_ID,CommonHelper.startBuilderWithString("").append(profileID == null ? "" : profileID).toString());
			this.addNewAttribute(eData,KEYS.KEY_DOCTOR_NAME,CommonHelper.startBuilderWithString("").append(doctorName == null ? "" : doctorName).toString());
			this.addNewAttribute(eData,KEYS.KEY_HOSPITAL_NAME,CommonHelper.startBuilderWithString("").append(hospitalName == null ? "" : hospitalName).toString());
			this.addNewAttribute(eData,KEYS.KEY_VISIT_DATE,CommonHelper.startBuilderWithString("").append(visitDate == null ? "" : visitDate).toString());
			this.addNewAttribute(eData,KEYS.KEY_REASON_FOR_VISIT,CommonHelper.startBuilderWithString("").append(reasonForVisit == null ? "" : reasonForVisit).toString());
			this.addNewAttribute(eData,KEYS.KEY_AUDIO_DESCRIPTION,CommonHelper.startBuilderWithString("").append(audioDescription == null ? "" : audioDescription).toString());
			this.addNewAttribute(eData,KEYS.KEY_CREATED_DATE,CommonHelper.startBuilderWithString("").append(createdDate == null ? "" : createdDate).toString());
			this.addNewAttribute(eData,KEYS.KEY_MODIFIED_DATE,CommonHelper.startBuilderWithString("").append(modifiedDate == null ? "" : modifiedDate).toString());
			this.addNewAttribute(eData,KEYS.KEY_NOTES,CommonHelper.startBuilderWithString("").append(notes == null ? "" : notes).toString());
			this.addNewAttribute(eData,KEYS.KEY_SOURCE,CommonHelper.startBuilderWithString("").append(visitSource == null ? "" : visitSource).toString());
			
			
			return eData;
			
		}
	
	/**
	 * Full constructor used by getVisitsDataFromEventLight; it stores each argument as given,
	 * nulls included.
	 */
	public Visits(String visitID,String profileID,String doctorName,String hospitalName,String visitDate,String reasonForVisit,
			String audioDescription,String createdDate,String modifiedDate,String notes,String visitSource ){
		this.visitID = visitID;
		this.profileID = profileID;
		this.doctorName = doctorName;
		this.hospitalName = hospitalName;
		this.visitDate = visitDate;
		this.reasonForVisit = reasonForVisit;
		this.audioDescription = audioDescription;
		this.createdDate = createdDate;
		this.modifiedDate = modifiedDate;
		this.notes = notes;
		this.visitSource = visitSource;
		
	}
	
	//for creating a new visit.
	public Visits(String profileID,String doctorName,String hospitalName,String visitDate,String reasonForVisit,
			String audioDescription,String createdDate,String modifiedDate,String notes,String visitSource ){
		
		// visitID is not assigned here and stays null until the caller sets it.
		this.profileID = profileID;
		this.doctorName = doctorName;
		this.hospitalName = hospitalName;
		this.visitDate = visitDate;
		this.reasonForVisit = reasonForVisit;
		this.audioDescription = audioDescription;
		this.createdDate = createdDate;
		this.modifiedDate = modifiedDate;
		this.notes = notes;
		this.visitSource = visitSource;
		
	}
	
	
}
