/*
 * Integer codes for message read state.
 */
package com.ixtevo.android.models.mycircle;

public class MsgStatus {
	public static final int READ = 1;
	public static final int UN_READ = 2;
}
