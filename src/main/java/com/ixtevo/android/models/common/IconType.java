/*
 * Integer codes 0 to 5 naming icon kinds; the class holds only these constants.
 */
package com.ixtevo.android.models.common;

public class IconType {
	public final static int DEFAULT = 0;
	public final static int INFO = 1;
	public final static int BADGE_EARNED = 2;
	public final static int BURNED_CALORIES = 3;
	public final static int NEXT_BADGE = 4;
	public final static int TOTAL_DISTANCE_WALKED = 5;
}
