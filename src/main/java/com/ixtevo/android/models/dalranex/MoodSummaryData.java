/*
 * Groups category counts under a date string.
 */
package com.ixtevo.android.models.dalranex;

import java.util.List;

public class MoodSummaryData {
	public String date;
	public List<Summary> summaryList;

	/**
	 * One category with its count.
	 */
	public static class Summary {
		public MoodCategory moodCategory;
		public int count;
	}
}
