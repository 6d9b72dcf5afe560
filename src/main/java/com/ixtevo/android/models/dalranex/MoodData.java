/*
 * Converts a recorded mood entry to and from an EventLight, whose category and details attributes
 * reference the chosen category and choice. Reading fills the date and time strings from the event
 * date and rebuilds the category and details by reference ID only. Writing produces a new event
 * with a fresh random ID each time.
 */
package com.ixtevo.android.models.dalranex;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class MoodData {
	public String userID;
	public MoodCategory category;
	public MoodCategoryDetails details;
	public Date dateTime;
	public String date;
	public String time;
	public long moodDataID;
	public boolean isSynced = false;

	public static MoodData getMoodDataFromEventLight(EventLight event) {
		MoodData moodData = new MoodData();
		
		moodData.userID = event.getEntityID();
		// DateUtils.convertDate turns the event's date into the Date kept in dateTime.
		moodData.dateTime = DateUtils.convertDate(event.getEventDate());
		Calendar calendar = Calendar.getInstance();
		// When dateTime is null the calendar keeps the current time, so date and time show the
		// moment of parsing while dateTime stays null.
		if (moodData.dateTime != null) {
			calendar.setTime(moodData.dateTime);
		}
		String date = DateUtils.formatDate(calendar.getTime(), "Default_yyyy-MM-dd");
		String time = DateUtils.formatDate(calendar.getTime(), "HH:mm:ss");
		moodData.date = date;
		moodData.time = time;

		// Defaults that let the check below tell whether a details attribute was found.
		String categoryDetailsID = "";
		int detailsValue = -1;
		// A null attribute list throws NullPointerException here.
		for (AttributeData attr : event.getAttributes()) {
			if (MoodDataKeys.KEY_MOOD_CATEGORY_ID.equals(attr.getName())) {
				moodData.category = new MoodCategory(attr.getReferenceID());
			} else if (MoodDataKeys.KEY_MOOD_CATEGORY_DETAILS_ID.equals(attr.getName())) {
				categoryDetailsID = attr.getReferenceID();
				// Integer.valueOf needs whole-number text, so "3.0" throws NumberFormatException,
				// unlike MoodCategoryDetails, which truncates floats.
				detailsValue = Integer.valueOf(attr.getValue());
			}
		}
		
		// Details are only built when a category was also found, because they copy its category
		// ID.
		if (moodData.category != null && !UtilCommon.isNullOrEmpty(categoryDetailsID)) {
			moodData.details = new MoodCategoryDetails(moodData.category.categoryID, categoryDetailsID, detailsValue);
		}

		return moodData;
	}

	/**
	 * category and details must both be non-null or this throws NullPointerException; each call
	 * makes a new event ID.
	 */
	public EventLight getEventLightFromMoodData() {
		EventLight event = new EventLight();
		
		event.setEntityID(this.userID);
		event.setEventID(UUID.randomUUID().toString());
		event.setEventTypeID("72b731b5-37f1-4bec-856a-6c94e6e0b3bd");
		event.setEventDate(this.dateTime);
		ArrayList<AttributeData> attrList = new ArrayList<>();

		AttributeData categoryAttribute = new AttributeData();
		categoryAttribute.setName(MoodDataKeys.KEY_MOOD_CATEGORY_ID);
		// "Empty" stands in for a missing category text; reading takes only the reference ID from
		// this attribute.
		categoryAttribute.setValue(UtilCommon.isNullOrEmpty(category.categoryText) ? "Empty" : category.categoryText);
		categoryAttribute.setReferenceID(category.categoryID);
		attrList.add(categoryAttribute);

		AttributeData detailsAttribute = new AttributeData();
		detailsAttribute.setName(MoodDataKeys.KEY_MOOD_CATEGORY_DETAILS_ID);
		detailsAttribute.setReferenceID(details.detailsID);
		// Written as plain integer text so Integer.valueOf can read it back.
		detailsAttribute.setValue(String.valueOf(details.detailValue));
		attrList.add(detailsAttribute);
		
		event.setAttributes(attrList);

		return event;
	}

	/**
	 * Attribute names used when converting between MoodData and EventLight.
	 */
	public static class MoodDataKeys {
		public static final String KEY_MOOD_CATEGORY_ID = "MoodCategory";
		public static final String KEY_MOOD_CATEGORY_DETAILS_ID = "MoodCategoryDetails";
		public static final String KEY_MOOD_DATA_NOTES = "Notes";
		public static final String KEY_MOOD_DATA_CREATED = "Created";
		public static final String KEY_MOOD_DATA_MODIFIED = "ModifiedTime";
	}
}
