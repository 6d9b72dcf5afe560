/*
 * Builds mood categories from entity records, reading each entity's text, Base64 image and default
 * flag from its named attributes. Entities without attributes are skipped.
 */
package com.ixtevo.android.models.dalranex;

import android.graphics.Bitmap;

import com.ixtevo.android.models.common.AttributeData;
import com.ixtevo.android.models.common.EntitiesLight;
import com.ixtevo.android.models.common.EntityLight;
import com.ixtevo.android.utilities.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MoodCategory {
	public String categoryID;
	public String categoryText;
	public Bitmap categoryImage;
	public String categoryImageString;
	public boolean isDefault;

	public MoodCategory(String categoryID) {
		this.categoryID = categoryID;
	}

	public static List<MoodCategory> getMoodCategoryListFromEntitiesLight(EntitiesLight entities) {
		// Null is returned for a null wrapper or an empty entity list; a null list from
		// getLightEntitieList would throw NullPointerException here.
		if (entities != null && entities.getLightEntitieList().size() != 0) {
			List<MoodCategory> moodCategoryList = new ArrayList<>();
			for (EntityLight entity : entities.getLightEntitieList()) {
				if (entity.getAttributes() == null || entity.getAttributes().size() == 0) {
					continue;
				}
				
				// The entity's ID becomes the category ID.
				MoodCategory moodCategory = new MoodCategory(entity.getEntityID());
				for (AttributeData attr : entity.getAttributes()) {
					// A switch on a String throws NullPointerException for a null attribute name;
					// unknown names fall through with no effect.
					switch (attr.getName()) {
					case MoodCategoryKeys.KEY_MOOD_CATEGORY_TEXT:
						
						moodCategory.categoryText = attr.getValue();
						break;
					case MoodCategoryKeys.KEY_MOOD_CATEGORY_IMAGE:
						// The attribute value is decoded from Base64 into a Bitmap by ImageUtils.
						moodCategory.categoryImage = ImageUtils.decodeBase64Bitmap(attr.getValue());
						break;
					case MoodCategoryKeys.KEY_IS_DEFAULT:
                        String value = attr.getValue();
                        // Only the text "true" in any letter case sets the flag; null or any other
                        // text leaves it false.
                        moodCategory.isDefault = value != null && value.equalsIgnoreCase("true");
						break;
					}
				}
				
				moodCategoryList.add(moodCategory);
			}
			return moodCategoryList;
		} else {
			return null;
		}
	}

	/**
	 * Attribute names matched by the switch in getMoodCategoryListFromEntitiesLight.
	 */
	public static class MoodCategoryKeys {
		public static final String KEY_IS_DEFAULT = "IsDefault";
		public static final String KEY_MOOD_CATEGORY_IMAGE = "MoodCategoryImage";
		public static final String KEY_MOOD_CATEGORY_TEXT = "MoodCategoryText";
	}
}
