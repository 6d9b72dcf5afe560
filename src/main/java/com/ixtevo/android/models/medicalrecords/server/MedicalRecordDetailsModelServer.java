/*
 * Maps document-detail records between MedicalRecordDetailsModelServer and EventLight. On read,
 * the event ID becomes recordDetailsID, the entity ID becomes recordID, and the event date becomes
 * createdDate. The other fields come from attributes named in KEYS. docDate and modifiedDate
 * arrive as ISO text and are reformatted with a localized date-and-time pattern.
 * getEventLightFromRecordDetailsData undoes that by parsing the localized text, converting it to
 * UTC and formatting it as ISO. createdDate is never written back.
 */
package com.ixtevo.android.models.medicalrecords.server;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

import java.util.ArrayList;

public class MedicalRecordDetailsModelServer {

	public String recordDetailsID;
	public String recordID;
	public String docType;
	public String docRef;
	public String docData;
	public String thumbData;
	public String docDate;
	public String createdDate;
	public String modifiedDate;

	/**
	 * Server attribute names. Both IDs and the created date come from the event itself, so they
	 * have no key.
	 */
	public final class KEYS {
		public static final String KEY_DOC_TYPE = "DocType";
		public static final String KEY_DOC_REF = "DocRef";
		public static final String KEY_DOC_DATA = "DocData";
		public static final String KEY_THUMB_DATA = "ThumbData";
		public static final String KEY_DOC_DATE = "DocDate";
		public static final String KEY_MODIFIED_DATE = "ModifiedDate";
	}

	/**
	 * The event's attribute list must exist before this is called;
	 * getEventLightFromRecordDetailsData ensures it.
	 */
	private void addNewAttribute(EventLight eLight, String name, String value) {

		AttributeData aData = new AttributeData();
		aData.setName(name);
		aData.setValue(value);
		eLight.getAttributes().add(aData);

	}

	/**
	 * Returns null for a null container or list, otherwise one entry per event that converts, in
	 * order. For example, events [valid, null, valid] give two entries.
	 */
	public static ArrayList<MedicalRecordDetailsModelServer> getListOfMedicalRecordDetailsData(
			EventsLight eLightEvents) {

		if ((eLightEvents == null) || (eLightEvents.getLightEventList() == null)) {
			return null;
		} else {
			ArrayList<MedicalRecordDetailsModelServer> medicalRecordDetailsDataList = new ArrayList<MedicalRecordDetailsModelServer>();

			for (EventLight eLightRecordDetails : eLightEvents.getLightEventList()) {

				MedicalRecordDetailsModelServer recordDetailsData = getMedicalRecordDetailsDataFromEventLight(eLightRecordDetails);

				if (recordDetailsData != null) {

					medicalRecordDetailsDataList.add(recordDetailsData);

				}

			}

			return medicalRecordDetailsDataList;

		}

	}

	
	/**
	 * Returns null for a null event or a null attribute list. An event with an empty list still
	 * yields an object: its IDs and createdDate come from the event, and the remaining fields are
	 * "".
	 */
	public static MedicalRecordDetailsModelServer getMedicalRecordDetailsDataFromEventLight(
			EventLight eLightMedicalRecordDetails) {

		MedicalRecordDetailsModelServer recordDetailsData = null;

		if (eLightMedicalRecordDetails == null) {

			return recordDetailsData;

		} else if (eLightMedicalRecordDetails.getAttributes() == null) {

			return recordDetailsData;

		} else {

			String recordDetailsID = eLightMedicalRecordDetails.getEventID();
			String recordID  = eLightMedicalRecordDetails.getEntityID();
			
			String docType = "";
			String docRef = "";
			String docData = "";
			String thumbData = "";			
			String docDate = "";
			String createdDate = DateUtils.formatLocalized(
					eLightMedicalRecordDetails.getEventDate(),
					"Default_yyyy-MM-dd HH:mm:ss");	// no created-date attribute; the event date is used.
			String modifiedDate = "";

			// Matching uses exact, case-sensitive equals on non-null names. Unmatched names are
			// ignored, and a later duplicate overwrites an earlier one.
			for (AttributeData aData : eLightMedicalRecordDetails
					.getAttributes()) {

				// for getting the docType
				if (aData.getName().equals(KEYS.KEY_DOC_TYPE)) {

					docType = (UtilCommon.isNullOrBlank(aData.getValue())) ? ""
							: aData.getValue();

				}

				// for getting the docRef
				if (aData.getName().equals(KEYS.KEY_DOC_REF)) {

					docRef = (UtilCommon.isNullOrBlank(aData.getValue())) ? ""
							: aData.getValue();

				}

				// for getting the docData
				if (aData.getName().equals(KEYS.KEY_DOC_DATA)) {

					docData = (UtilCommon.isNullOrBlank(aData.getValue())) ? ""
							: aData.getValue();

				}
				// for getting the thumbData
				if (aData.getName().equals(KEYS.KEY_THUMB_DATA)) {

					thumbData = (UtilCommon.isNullOrBlank(aData.getValue())) ? ""
							: aData.getValue();

				}

				// for getting the docDate
				if (aData.getName().equals(KEYS.KEY_DOC_DATE)) {

					String docServerDate = (UtilCommon.isNullOrBlank(aData
							.getValue())) ? "" : aData.getValue();

					// Converts the server's ISO text into the localized pattern that
					// getEventLightFromRecordDetailsData expects when it parses docDate back.
					docDate = DateUtils.formatLocalized(
							DateUtils.parseIsoDate(docServerDate),
							"Default_yyyy-MM-dd HH:mm:ss");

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

			recordDetailsData = new MedicalRecordDetailsModelServer(recordDetailsID,recordID,docType,
					docRef,docData,thumbData,docDate,createdDate,modifiedDate);

		}

		return recordDetailsData;

	}
	
	/**
	 * Builds the outgoing event under a fixed event type identifier. Unlike the other models, the
	 * IDs are copied as they are with no string building, so a null recordDetailsID gives a null
	 * event ID.
	 */
	public EventLight getEventLightFromRecordDetailsData(){

		
		EventLight eData =  new EventLight();
		
		eData.setEventID(this.recordDetailsID);
		eData.setEntityID(this.recordID);
		eData.setEventTypeID("80aefea8-119f-48b0-ad8d-4cf26d384c08");
		
		// Creates the attribute list when the new event has none, so addNewAttribute can append to
		// it.
		if (eData.getAttributes() == null) {
			eData.setAttributes(new ArrayList<AttributeData>());
		}
		
		this.addNewAttribute(eData,KEYS.KEY_DOC_TYPE,CommonHelper.startBuilderWithString("").append(docType).toString());
		this.addNewAttribute(eData,KEYS.KEY_DOC_REF,CommonHelper.startBuilderWithString("").append(docRef).toString());
		this.addNewAttribute(eData,KEYS.KEY_DOC_DATA,CommonHelper.startBuilderWithString("").append(docData).toString());
		this.addNewAttribute(eData,KEYS.KEY_THUMB_DATA,CommonHelper.startBuilderWithString("").append(thumbData).toString());		
		// docDate and modifiedDate must be in the "Default_yyyy-MM-dd HH:mm:ss" form produced on
		// read, since that pattern is used to parse them. The parsed value is converted to UTC and
		// written as ISO.
		this.addNewAttribute(eData,KEYS.KEY_DOC_DATE,
				DateUtils.formatIsoUtc(DateUtils.toUtc(DateUtils.parseLocalized(docDate,"Default_yyyy-MM-dd HH:mm:ss"))));
		this.addNewAttribute(eData,KEYS.KEY_MODIFIED_DATE,
				DateUtils.formatIsoUtc(DateUtils.toUtc(DateUtils.parseLocalized(modifiedDate,"Default_yyyy-MM-dd HH:mm:ss"))));
		
		
		return eData;

	}
	
	/**
	 * Full constructor used by getMedicalRecordDetailsDataFromEventLight; it stores each argument
	 * as given.
	 */
	public MedicalRecordDetailsModelServer(String recordDetailsID,String recordID,String docType,String docRef,
			String docData,String thumbData,String docDate,String createdDate,String modifiedDate ){
		this.recordDetailsID = recordDetailsID;
		this.recordID = recordID;
		this.docType = docType;
		this.docRef = docRef;
		this.docData = docData;
		this.thumbData = thumbData;		
		this.docDate = docDate;
		this.createdDate = createdDate;
		this.modifiedDate = modifiedDate;
	}
	
// for creating a new medicalRecordsDetails.
	public MedicalRecordDetailsModelServer(String recordID,String docType,String docRef,
			String docData,String thumbData,String docDate,String createdDate,String modifiedDate ){
		// recordDetailsID stays null here, and getEventLightFromRecordDetailsData passes that null
		// on as the event ID.
		this.recordID = recordID;
		this.docType = docType;
		this.docRef = docRef;
		this.docData = docData;
		this.thumbData = thumbData;		
		this.docDate = docDate;
		this.createdDate = createdDate;
		this.modifiedDate = modifiedDate;
	}
	

	

}
