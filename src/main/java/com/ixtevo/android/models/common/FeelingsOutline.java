/*
 * Describes one feeling type with per-language texts and picks the text for the app language.
 * fetchFeelingConfig looks the type up in a map such as the one
 * FeelingsOutlines.getFeelingOutlineMap builds. It then uses getFeelingsDetailsMap to choose a
 * language entry and stores that entry in SelectedFeeling on the outline object held in the map.
 * When the type is not found, it broadcasts a retrieve request and returns null.
 */
package com.ixtevo.android.models.common;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixtevo.android.IxteVoApplication;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@SuppressWarnings("all")
public class FeelingsOutline extends Common
{
//    Feeling Image
//	Feeling Title
//	Text to show to others
//	Text to show to the use who created that status.

	//key int : type

	public int Type;
	public ArrayList<FeelingsDetails> FeelingsInfo;
	public String id;
	public Date CreateDate;
	public Date ServerModifyDate;

	public FeelingsDetails SelectedFeeling;

	/**
	 * Returns null for a missing or empty list; entries with a blank Language are skipped, and a
	 * repeated language keeps the last entry.
	 */
	public HashMap<String, FeelingsDetails> getFeelingsDetailsMap() {
		if (FeelingsInfo == null || FeelingsInfo.size() < 1) {
			return null;
		}
		HashMap<String, FeelingsDetails> map = new HashMap<>();
		for (FeelingsDetails data: FeelingsInfo) {
			if (!UtilCommon.isNullOrBlank(data.Language)) {
				map.put(data.Language, data);
			}
		}
		return map;
	}


	public static FeelingsOutline fetchFeelingConfig(int type, HashMap<Integer, FeelingsOutline> hmFeelingOutlines) {
		String language = GlobalCache.Language;
		// The code in is renamed to id before lookup, so both spellings find the same entry.
		if (language.equals("in")) {
			language = "id";
		}
		FeelingsOutline outline = null;
		if (hmFeelingOutlines != null && hmFeelingOutlines.size() > 0) {
			if (hmFeelingOutlines.containsKey(type)) {
				outline = hmFeelingOutlines.get(type);
			}
			// Also requires the stored outline's own Type to equal the key; a mismatch falls
			// through to the retrieve broadcast.
			if (outline != null && outline.Type == type) {
				HashMap<String, FeelingsDetails> hmDetailList = outline.getFeelingsDetailsMap();
				if (hmDetailList != null) {
					if (hmDetailList.containsKey(language)) {
						outline.SelectedFeeling = hmDetailList.get(language);
					} else if (hmDetailList.containsKey("en")) {
						// Falls back to en; if neither language exists, SelectedFeeling keeps its
						// previous value, which may be null.
						outline.SelectedFeeling = hmDetailList.get("en");
					}
				}
				return outline;
			}
		}
		//retrieve feelings details
		Intent intent = new Intent("Action_Retrieve_Feeling");
		// The caller gets null right away; the request carries the type under _Data, and any
		// result arrives outside this call.
		intent.putExtra("_Data", type);
		LocalBroadcastManager.getInstance(IxteVoApplication.Companion.getAppContext()).sendBroadcast(intent);
		return null;
	}

	public class FeelingsDetails
    {
        public String Language;
        public String ImageUrl;
        public String Title;
        public String DescTextForOthers;
        public String DescTextForOwner;
    }
}
