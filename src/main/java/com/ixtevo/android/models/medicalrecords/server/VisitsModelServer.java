/*
 * Converts medical visit records between the flat attribute form used by EntityLight and a plain
 * object with one string field per attribute. Reading goes through getListOfVisitsData, which
 * calls getVisitsDataFromEntityLight for each entity and matches attribute names against KEYS.
 * Writing goes through getEntityLightFromVisitsData, which emits one attribute per key through
 * addNewAttribute. Visit and modified dates are converted from UTC on read and back to UTC on
 * write with the same pattern string, so the object holds them as local-time text. The entity ID
 * becomes visitID, while createdDate is read from the entity but never written back.
 */
package com.ixtevo.android.models.medicalrecords.server;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EntitiesLight;
import com.ixtevo.android.models.common.EntityLight;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;

public class VisitsModelServer {

	/**
	 * Attribute names shared by the read and write paths, so a renamed key no longer matches
	 * attributes that carry the old name.
	 */
	public final class KEYS {
		public static final String KEY_PROFILE_ID = "Profile";
		public static final String KEY_DOCTOR_NAME = "DoctorName";
		public static final String KEY_HOSPITAL_NAME = "HospitalName";
		public static final String KEY_VISIT_DATE = "VisitDate";
		public static final String KEY_REASON_FOR_VISIT = "ReasonForVisit";
		public static final String KEY_AUDIO_DESCRIPTION = "AudioDescription";
		public static final String KEY_AUDIO_DATA = "AudioData";
		public static final String KEY_MODIFIED_DATE= "ModifiedDate";
		public static final String KEY_NOTES = "Notes";
		public static final String KEY_SOURCE = "Source";
	}

	public String visitID;
	public String profileID;
	public String doctorName;
	public String hospitalName;
	public String visitDate;
	public String reasonForVisit;
	public String audioDescription;
	public String audioData;
	public String createdDate;
	public String modifiedDate;	
	public String notes;
	public String visitSource;
		
	/**
	 * Full constructor used by getVisitsDataFromEntityLight, which passes the entity ID as
	 * _visitID.
	 */
	public VisitsModelServer(String _visitID, String _profileID, String _doctorName, String _hospitalName,
			String _visitDate, String _reasonForVisit, String _audioDescription, String _audioData,
			String _createdDate, String _modifiedDate, String _notes, String _visitSource){	
			this.visitID = _visitID;
			this.profileID = _profileID;		
			this.doctorName = _doctorName;
			this.hospitalName = _hospitalName;
			this.visitDate = _visitDate;
			this.reasonForVisit = _reasonForVisit;
			this.audioDescription = _audioDescription;
			this.audioData = _audioData;	
			this.createdDate = _createdDate;
			this.modifiedDate = _modifiedDate;
			this.notes = _notes;
			this.visitSource = _visitSource;
	}
	
	/**
	 * Leaves visitID null, and getEntityLightFromVisitsData then writes an empty string as the
	 * entity ID.
	 */
	public VisitsModelServer(String _profileID, String _doctorName, String _hospitalName,
			String _visitDate, String _reasonForVisit, String _audioDescription, String _audioData,
			String _createdDate, String _modifiedDate, String _notes, String _visitSource){	
			this.profileID = _profileID;		
			this.doctorName = _doctorName;
			this.hospitalName = _hospitalName;
			this.visitDate = _visitDate;
			this.reasonForVisit = _reasonForVisit;
			this.audioDescription = _audioDescription;
			this.audioData = _audioData;	
			this.createdDate = _createdDate;
			this.modifiedDate = _modifiedDate;
			this.notes = _notes;
			this.visitSource = _visitSource;
	}
	
	/**
	 * Appends rather than replaces, so calling it twice with the same name gives two attributes;
	 * the entity's attribute list must already be non-null.
	 */
	private void addNewAttribute(EntityLight obj, String name, String value) {
		AttributeData attributeData = new AttributeData();
		attributeData.setName(name);
		attributeData.setValue(value);

		obj.getAttributes().add(attributeData);
	}

	/**
	 * Returns null, not an empty list, when the wrapper or its entity list is null, while an empty
	 * entity list gives an empty list. Entities that getVisitsDataFromEntityLight rejects (null,
	 * or with a null attribute list) are dropped without stopping the loop, so the result can be
	 * shorter than the input.
	 */
	public static ArrayList<VisitsModelServer> getListOfVisitsData(EntitiesLight entitiesLight) {
		if (entitiesLight == null || entitiesLight.getLightEntitieList() == null)
			return null;

		ArrayList<VisitsModelServer> visitsList = new ArrayList<>();
		for (EntityLight entityLight : entitiesLight.getLightEntitieList()) {
			VisitsModelServer visitsData = getVisitsDataFromEntityLight(entityLight);

			if (visitsData != null)
				visitsList.add(visitsData);
		}

		return visitsList;
	}
	
	public static VisitsModelServer getVisitsDataFromEntityLight(EntityLight entityLight) {
		if (entityLight == null || entityLight.getAttributes() == null)
			return null;

		String entityID = entityLight.getEntityID();
		// createdDate comes from the entity itself, not from an attribute, and is turned into
		// local text with the same pattern used for the visit dates.
		String createdDate = DateUtils.toStringFromUTCStringLocal(entityLight.getCreateDate(),"Default_yyyy-MM-dd HH:mm:ss");

		// Each field starts as an empty string, so a key missing from the attributes yields ""
		// rather than null.
		String profileID = "";
		String doctorName = "";
		String hospitalName = "";
		String visitDate = "";
		String reasonForVisit = "";
		String audioDescription = "";
		String audioData = "";
		String modifiedDate="";
		String notes = "";
		String visitSource="";

		// Each attribute is checked against every key; if a name appears twice, the later value
		// wins because each match overwrites the field.
		for (AttributeData attData : entityLight.getAttributes()) {
			if (attData.getName().equals(KEYS.KEY_PROFILE_ID))
				profileID = UtilCommon.isNullOrEmpty(attData.getValue()) ? "" : attData.getValue();
			if (attData.getName().equals(KEYS.KEY_DOCTOR_NAME))
				doctorName = UtilCommon.isNullOrEmpty(attData.getValue()) ? "" : attData.getValue();
			if (attData.getName().equals(KEYS.KEY_HOSPITAL_NAME))
				hospitalName = UtilCommon.isNullOrEmpty(attData.getValue()) ? "" : attData.getValue();
			// Date attributes are parsed as UTC and turned into local-time text;
			// getEntityLightFromVisitsData reverses this with the same pattern, so both sides must
			// change together.
			if (attData.getName().equals(KEYS.KEY_VISIT_DATE)) {
				String strVisitedDate = UtilCommon.isNullOrEmpty(attData.getValue()) ? "" : attData.getValue();
				visitDate = DateUtils.toStringFromUTCStringLocal(DateUtils.parseUTCDate(strVisitedDate),"Default_yyyy-MM-dd HH:mm:ss");
			}
			if (attData.getName().equals(KEYS.KEY_REASON_FOR_VISIT))
				reasonForVisit = UtilCommon.isNullOrEmpty(attData.getValue()) ? "" : attData.getValue();
			if (attData.getName().equals(KEYS.KEY_AUDIO_DESCRIPTION))
				audioDescription = UtilCommon.isNullOrEmpty(attData.getValue()) ? "" : attData.getValue();
			if (attData.getName().equals(KEYS.KEY_AUDIO_DATA))
				audioData = UtilCommon.isNullOrEmpty(attData.getValue()) ? "" : attData.getValue();
			if(attData.getName().equals(KEYS.KEY_MODIFIED_DATE)){
				String strModifiedDate = UtilCommon.isNullOrEmpty(attData.getValue()) ? "" : attData.getValue();
				modifiedDate = DateUtils.toStringFromUTCStringLocal(DateUtils.parseUTCDate(strModifiedDate),"Default_yyyy-MM-dd HH:mm:ss");
			}
			if(attData.getName().equals(KEYS.KEY_NOTES))
				notes = UtilCommon.isNullOrEmpty(attData.getValue()) ? "" : attData.getValue();
			if(attData.getName().equals(KEYS.KEY_SOURCE))
				visitSource = UtilCommon.isNullOrEmpty(attData.getValue()) ? "" : attData.getValue();
		}

		return new VisitsModelServer(entityID, profileID, doctorName, hospitalName,
				visitDate, reasonForVisit, audioDescription, audioData,
				createdDate, modifiedDate, notes, visitSource);
	}

	/**
	 * Builds a new entity with a fixed type ID and ten attributes, one per KEYS entry, in the
	 * order below.
	 */
	public EntityLight getEntityLightFromVisitsData() {
		EntityLight entityLight = new EntityLight();
		entityLight.setEntityID(CommonHelper.startBuilderWithString("").append(visitID == null ? "" : visitID).toString());
		entityLight.setEntityTypeID("a54b4b7f-2e22-47b5-b712-82a46dc0dcc9");

		// The list is created when the new EntityLight has none, since addNewAttribute adds to it
		// directly.
		if (entityLight.getAttributes() == null) {
			entityLight.setAttributes(new ArrayList<AttributeData>());
		}

		addNewAttribute(entityLight, KEYS.KEY_PROFILE_ID, CommonHelper.startBuilderWithString("").append(profileID).toString());
		addNewAttribute(entityLight, KEYS.KEY_DOCTOR_NAME, CommonHelper.startBuilderWithString("").append(doctorName).toString());
		addNewAttribute(entityLight, KEYS.KEY_HOSPITAL_NAME,CommonHelper.startBuilderWithString("").append(hospitalName).toString());
		// The local-time text is parsed with the read-side pattern and converted to a UTC string,
		// mirroring the conversion in getVisitsDataFromEntityLight.
		addNewAttribute(entityLight, KEYS.KEY_VISIT_DATE,DateUtils.toUTCString(DateUtils.toUTCDate(DateUtils.toDateFromLocalString(visitDate,"Default_yyyy-MM-dd HH:mm:ss"))));
		addNewAttribute(entityLight, KEYS.KEY_REASON_FOR_VISIT, CommonHelper.startBuilderWithString("").append(reasonForVisit).toString());
		addNewAttribute(entityLight, KEYS.KEY_AUDIO_DESCRIPTION, CommonHelper.startBuilderWithString("").append(audioDescription).toString());
		addNewAttribute(entityLight, KEYS.KEY_AUDIO_DATA,CommonHelper.startBuilderWithString("").append(audioData).toString());
		addNewAttribute(entityLight, KEYS.KEY_MODIFIED_DATE,DateUtils.toUTCString(DateUtils.toUTCDate(DateUtils.toDateFromLocalString(modifiedDate,"Default_yyyy-MM-dd HH:mm:ss"))));
		addNewAttribute(entityLight, KEYS.KEY_NOTES,CommonHelper.startBuilderWithString("").append(notes).toString());
		addNewAttribute(entityLight, KEYS.KEY_SOURCE,CommonHelper.startBuilderWithString("").append(visitSource).toString());

		return entityLight;
	}
}
