/*
 * Maps medical records between MedicalRecordsModelServer and the EntityLight form. Records are
 * entities, not events, so they are read through EntitiesLight and getCreateDate.
 * getListOfMedicalRecordsData runs getMedicalRecordsDataFromEntityLight on each entity. That
 * method takes recordID from the entity ID, createdDate from the entity's create date, and the
 * other fields from attributes named in KEYS. The links to a visit and a profile are ordinary
 * attributes. getEntityLightFromMedicalRecordsData writes everything back except createdDate.
 * recordDate and modifiedDate are shown with a localized date-and-time pattern and sent as UTC ISO
 * text.
 */
package com.ixtevo.android.models.medicalrecords.server;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EntitiesLight;
import com.ixtevo.android.models.common.EntityLight;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;

public class MedicalRecordsModelServer {

	public String recordID;
	public String visitID;
	public String profileID;
	public String recordType;
	public String description;
	public String notes;
	public String recordDate;
	public String uploadID;
	public String uploadUrl;
	public String createdDate;
	public String modifiedDate;

	/**
	 * Server attribute names. These values differ from the field names: visitID is stored under
	 * "Visit" and profileID under "Profile".
	 */
	public final class KEYS {
		public static final String KEY_VISIT_ID = "Visit";
		public static final String KEY_PROFILE_ID = "Profile";
		public static final String KEY_RECORD_TYPE = "RecordType";
		public static final String KEY_DESCRIPTION = "Description";
		public static final String KEY_NOTES = "Notes";
		public static final String KEY_RECORD_DATE = "RecordDate";
		public static final String KEY_UPLOAD_ID = "UploadID";
		public static final String KEY_UPLOAD_URL = "UploadUrl";
		public static final String KEY_MODIFIED_DATE = "ModifiedDate";
	}

	/**
	 * Appends to the entity's existing attribute list; getEntityLightFromMedicalRecordsData
	 * creates that list first.
	 */
	private void addNewAttribute(EntityLight eLight, String name, String value) {

		AttributeData aData = new AttributeData();
		aData.setName(name);
		aData.setValue(value);
		eLight.getAttributes().add(aData);

	}

	/**
	 * A null container or a null entity list gives null, not an empty list. Entities that convert
	 * to null are dropped, and the order of the rest is kept.
	 */
	public static ArrayList<MedicalRecordsModelServer> getListOfMedicalRecordsData(
			EntitiesLight aLightEntities) {

		if ((aLightEntities == null)
				|| (aLightEntities.getLightEntitieList() == null)) {
			return null;
		} else {
			ArrayList<MedicalRecordsModelServer> medicalRecordsDataList = new ArrayList<MedicalRecordsModelServer>();

			for (EntityLight aLightRecords : aLightEntities
					.getLightEntitieList()) {

				MedicalRecordsModelServer recordsData = getMedicalRecordsDataFromEntityLight(aLightRecords);

				if (recordsData != null) {

					medicalRecordsDataList.add(recordsData);

				}

			}

			return medicalRecordsDataList;

		}

	}

	/**
	 * Returns null for a null entity or a null attribute list. Otherwise every field the
	 * attributes do not supply, or supply as null or blank, is "".
	 */
	public static MedicalRecordsModelServer getMedicalRecordsDataFromEntityLight(
			EntityLight aLightMedicalRecords) {

		MedicalRecordsModelServer recordsData = null;

		if (aLightMedicalRecords == null) {

			return recordsData;

		} else if (aLightMedicalRecords.getAttributes() == null) {

			return recordsData;

		} else {

			// recordID comes only from the entity ID; no attribute carries it.
			String recordID = aLightMedicalRecords.getEntityID();
			String visitID = "";
			String profileID = "";
			String recordType = "";
			String description = "";
			String notes = "";
			String recordDate = "";
			String uploadID = "";
			String uploadUrl = "";
			// The created date comes from the entity, not from an attribute, and uses the same
			// date-and-time pattern as recordDate and modifiedDate.
			String createdDate = DateUtils.formatLocalized(
					aLightMedicalRecords.getCreateDate(),
					"Default_yyyy-MM-dd HH:mm:ss");
			String modifiedDate = "";

			// Every attribute is compared with exact equals against all keys, so names must be
			// non-null. Names that match no key are skipped, and a repeated name keeps its last
			// value.
			for (AttributeData aData : aLightMedicalRecords.getAttributes()) {

				// for getting the visitID
				if (aData.getName().equals(KEYS.KEY_VISIT_ID)) {

					visitID = (UtilCommon.isNullOrBlank(aData.getValue())) ? ""
							: aData.getValue();

				}

				// for getting the profileID
				if (aData.getName().equals(KEYS.KEY_PROFILE_ID)) {

					profileID = (UtilCommon.isNullOrBlank(aData.getValue())) ? ""
							: aData.getValue();

				}

				// for getting the recordType
				if (aData.getName().equals(KEYS.KEY_RECORD_TYPE)) {

					recordType = (UtilCommon.isNullOrBlank(aData.getValue())) ? ""
							: aData.getValue();

				}
				// for getting the description
				if (aData.getName().equals(KEYS.KEY_DESCRIPTION)) {

					description = (UtilCommon.isNullOrBlank(aData.getValue())) ? ""
							: aData.getValue();

				}

				// for getting the notes
				if (aData.getName().equals(KEYS.KEY_NOTES)) {

					notes = (UtilCommon.isNullOrBlank(aData.getValue())) ? ""
							: aData.getValue();

				}

				// for getting the recordDate
				if (aData.getName().equals(KEYS.KEY_RECORD_DATE)) {

					String recDate = (UtilCommon.isNullOrBlank(aData.getValue())) ? ""
							: aData.getValue();
					// Converts the server's ISO text into the localized pattern that
					// getEntityLightFromMedicalRecordsData later parses back with the same
					// pattern.
					recordDate = DateUtils.formatLocalized(
							DateUtils.parseIsoDate(recDate),
							"Default_yyyy-MM-dd HH:mm:ss");

				}

				// for getting the uploadID
				if (aData.getName().equals(KEYS.KEY_UPLOAD_ID)) {

					uploadID = (UtilCommon.isNullOrBlank(aData.getValue())) ? ""
							: aData.getValue();

				}

				// for getting the uploadUrl
				if (aData.getName().equals(KEYS.KEY_UPLOAD_URL)) {

					uploadUrl = (UtilCommon.isNullOrBlank(aData.getValue())) ? ""
							: aData.getValue();

				}

				// for getting the modifiedDate
				if (aData.getName().equals(KEYS.KEY_MODIFIED_DATE)) {

					String modDate = (UtilCommon.isNullOrBlank(aData.getValue())) ? ""
							: aData.getValue();
					modifiedDate = DateUtils.formatLocalized(
							DateUtils.parseIsoDate(modDate),
							"Default_yyyy-MM-dd HH:mm:ss");

				}

			}

			// Uses the eleven-argument constructor so the recordID taken from the entity is kept.
			recordsData = new MedicalRecordsModelServer(recordID,visitID, profileID,
					recordType, description, notes, recordDate, uploadID,
					uploadUrl, createdDate, modifiedDate);

		}

		return recordsData;

	}

	public EntityLight getEntityLightFromMedicalRecordsData() {

		EntityLight eData = new EntityLight();

		// A null recordID, as left by the constructor for new records, becomes "" here rather than
		// null.
		eData.setEntityID(CommonHelper.startBuilderWithString("")
				.append(recordID == null ? "" : recordID).toString());
		// Fixed entity type identifier used for every medical record.
		eData.setEntityTypeID("75e1a28f-2d96-4e5e-a0ca-f4173062293f");

		// A fresh EntityLight may have no attribute list; creating one here lets addNewAttribute
		// append to it.
		if (eData.getAttributes() == null) {
			eData.setAttributes(new ArrayList<AttributeData>());
		}

		this.addNewAttribute(eData, KEYS.KEY_VISIT_ID, CommonHelper
				.startBuilderWithString("").append(visitID).toString());
		this.addNewAttribute(eData, KEYS.KEY_PROFILE_ID, CommonHelper
				.startBuilderWithString("").append(profileID).toString());
		this.addNewAttribute(eData, KEYS.KEY_RECORD_TYPE, CommonHelper
				.startBuilderWithString("").append(recordType).toString());
		this.addNewAttribute(eData, KEYS.KEY_DESCRIPTION, CommonHelper
				.startBuilderWithString("").append(description).toString());
		this.addNewAttribute(eData, KEYS.KEY_NOTES, CommonHelper
				.startBuilderWithString("").append(notes).toString());
		// recordDate is parsed with the same pattern used on read, converted to UTC, and written
		// as ISO text; modifiedDate goes through the same steps below.
		this.addNewAttribute(eData, KEYS.KEY_RECORD_DATE, DateUtils
				.formatIsoUtc(DateUtils.toUtc(DateUtils.parseLocalized(
						recordDate, "Default_yyyy-MM-dd HH:mm:ss"))));
		this.addNewAttribute(eData, KEYS.KEY_UPLOAD_ID, CommonHelper
				.startBuilderWithString("").append(uploadID).toString());
		this.addNewAttribute(eData, KEYS.KEY_UPLOAD_URL, CommonHelper
				.startBuilderWithString("").append(uploadUrl).toString());
		this.addNewAttribute(eData, KEYS.KEY_MODIFIED_DATE, DateUtils
				.formatIsoUtc(DateUtils.toUtc(DateUtils.parseLocalized(
						modifiedDate, "Default_yyyy-MM-dd HH:mm:ss"))));

		return eData;

	}

	/**
	 * Full constructor used by getMedicalRecordsDataFromEntityLight; it stores each argument as
	 * given.
	 */
	public MedicalRecordsModelServer(String recordID,String visitID,String profileID,String recordType,String description,
			String notes,String recordDate,String uploadID,String uploadUrl,String createdDate,  String modifiedDate ){
		this.recordID = recordID;
		this.visitID = visitID;
		this.profileID = profileID;
		this.recordType = recordType;
		this.description = description;
		this.notes = notes;
		this.recordDate = recordDate;
		this.uploadID = uploadID;
		this.uploadUrl = uploadUrl;
		this.createdDate = createdDate;
		this.modifiedDate = modifiedDate;
	}
	
	
	//for creating a new Medical Record.
	public MedicalRecordsModelServer(String visitID,String profileID,String recordType,String description,
			String notes,String recordDate,String uploadID,String uploadUrl,String createdDate,  String modifiedDate ){
		// recordID is not assigned here and stays null until set, which
		// getEntityLightFromMedicalRecordsData turns into an empty entity ID.
		this.visitID = visitID;
		this.profileID = profileID;
		this.recordType = recordType;
		this.description = description;
		this.notes = notes;
		this.recordDate = recordDate;
		this.uploadID = uploadID;
		this.uploadUrl = uploadUrl;
		this.createdDate = createdDate;
		this.modifiedDate = modifiedDate;
	}

}
