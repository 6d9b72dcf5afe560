/*
 * Integer category codes from 0 to 15, used as UIDescriptor.category to pick how an item is shown.
 */
package com.ixtevo.android.models.home;

public class UICategoryType {

	public static final int UI_TYPE_0 = 0;
	public static final int UI_TYPE_1 = 1;
	public static final int UI_TYPE_2 = 2;
	public static final int UI_TYPE_3 = 3;
	public static final int UI_TYPE_4 = 4;
	public static final int UI_TYPE_5 = 5;
	public static final int UI_TYPE_6 = 6;
	public static final int UI_TYPE_7 = 7;
	public static final int UI_TYPE_8 = 8;
	public static final int UI_TYPE_9 = 9;
	public static final int UI_TYPE_10 = 10;
	public static final int UI_TYPE_11 = 11;
	public static final int UI_TYPE_12 = 12;
	public static final int UI_TYPE_13 = 13;
	public static final int UI_TYPE_14 = 14;

	public static final int UI_TYPE_15 = 15;


	/**
	 * Returns the literal 17; it is not counted from the constants above, so adding a code does
	 * not change it.
	 */
	public static int getTotal(){
		return 17;
	}
}
