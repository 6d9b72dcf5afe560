/*
 * Integer codes for step data sources, stored in StepConnection's stepSource.
 */
package com.ixtevo.android.models.dalranex;

public class StepDataSource {
	/**
	 * NONE is the value StepConnection.clear() sets.
	 */
	public static final int NONE = 0;
	public static final int GOOGLE_FIT = 1;
	public static final int HEALTH_KIT = 2;
	public static final int FIT_BIT = 3;
	public static final int GARMIN = 4;
	public static final int JAWBONE = 5;
}
