/*
 * Describes one mood choice inside a category: a numeric value, a text, an image and a colour
 * derived from the value. The list builder reads these from event attributes, using each event's
 * entity ID as the category ID and its event ID as the details ID.
 */
package com.ixtevo.android.models.dalranex;

import android.graphics.Bitmap;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EventLight;
import com.ixtevo.android.models.common.EventsLight;
import com.ixtevo.android.utilities.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MoodCategoryDetails {
	// Category ID
	public String categoryID;
	public String detailsID;
	public int detailValue;
	public String detailText;
	public Bitmap detailImage;
	public String detailImageString;
	public String feedbackMessage;
	
	/**
	 * Used when the numeric value is already known, for example when MoodData rebuilds details
	 * from a stored event.
	 */
	public MoodCategoryDetails(String categoryUdid, String detailsID, int detailValue) {
		this.categoryID = categoryUdid;
		this.detailsID = detailsID;
		this.detailValue = detailValue;
	}
	
	/**
	 * Leaves detailValue at 0, which getMoodColor maps to the fallback colour.
	 */
	public MoodCategoryDetails(String categoryUdid, String detailsID){
		this.categoryID = categoryUdid;
		this.detailsID = detailsID;
	}
	
	public static List<MoodCategoryDetails> getMoodCategoryDetailsListFromEventsLight(EventsLight eventsLight) {
		// Null is returned for a null wrapper or an empty event list; events with no attributes
		// are skipped.
		if (eventsLight != null && eventsLight.getLightEventList().size() != 0) {
			List<MoodCategoryDetails> categoryDetailsList = new ArrayList<>();
			for (EventLight event : eventsLight.getLightEventList()) {
				if (event.getAttributes() == null || event.getAttributes().size() == 0) {
					continue;
				}

				MoodCategoryDetails categoryDetails = new MoodCategoryDetails(event.getEntityID(), event.getEventID());
				for (AttributeData attr : event.getAttributes()) {
					switch (attr.getName()) {
					case MoodCategoryDetailsKeys.KEY_MOOD_CATEGORY_DETAILS_VALUE:
						// The text is parsed as a float and truncated toward zero, so "3.7" gives
						// 3 and "-1.5" gives -1; null or non-numeric text throws.
						categoryDetails.detailValue = (int)Float.valueOf(attr.getValue()).floatValue();
						break;
					case MoodCategoryDetailsKeys.KEY_MOOD_CATEGORY_DETAILS_TEXT:
						categoryDetails.detailText = attr.getValue();
						break;
					case MoodCategoryDetailsKeys.KEY_MOOD_CATEGORY_DETAILS_IMAGE:
						// The attribute value is decoded from Base64 into a Bitmap by ImageUtils.
						categoryDetails.detailImage = ImageUtils.decodeBase64Bitmap(attr.getValue());
						break;
					}
				}

				categoryDetailsList.add(categoryDetails);
			}
			return categoryDetailsList;
		} else {
			return null;
		}
	}
	
	/**
	 * Values 1 to 5 each map to a fixed hex colour string; every other value, including the
	 * default 0, gets "#DDDDDD".
	 */
	public String getMoodColor(){
		switch(detailValue) {
		case 1:
			return "#EFC75E";
		case 2:
			return "#35B49E";
		case 3:
			return "#736459";
		case 4:
			return "#EE3748";
		case 5:
			return "#795BA7";
		default:
			return "#DDDDDD";
		}
	}

	public static class MoodCategoryDetailsKeys {
		public static final String KEY_MOOD_CATEGORY_DETAILS_VALUE = "MoodCategoryDetailsValue";
		public static final String KEY_MOOD_CATEGORY_DETAILS_TEXT = "MoodCategoryDetailsText";
		public static final String KEY_MOOD_CATEGORY_DETAILS_IMAGE = "MoodCategoryDetailsImage";
	}
}
