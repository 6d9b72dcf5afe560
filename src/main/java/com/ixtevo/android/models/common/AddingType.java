/*
 * Three integer codes: 0 for none, 1 for first and 2 for last.
 */
package com.ixtevo.android.models.common;

public class AddingType {
	public static final int NONE = 0;
	public static final int FIRST = 1;
	public static final int LAST = 2;
}
