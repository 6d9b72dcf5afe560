/*
 * Holds a list of feeling outlines; getFeelingOutlineMap indexes them by Type, returns null for an
 * empty list and keeps the last outline for a repeated Type.
 */
package com.ixtevo.android.models.common;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("all")
public class FeelingsOutlines extends Common
{
	public ArrayList<FeelingsOutline> FeelingOulineList = new ArrayList<>();
	public long Count = 0;

	public HashMap<Integer, FeelingsOutline> getFeelingOutlineMap() {
		if (FeelingOulineList == null || FeelingOulineList.size() < 1) {
			return null;
		}

		HashMap<Integer, FeelingsOutline> map = new HashMap<>();
		for (FeelingsOutline data: FeelingOulineList) {
			map.put(data.Type, data);
		}
		return map;
	}
}
