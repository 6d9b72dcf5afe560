/*
 * Integer codes for the four kinds of message.
 */
package com.ixtevo.android.models.mycircle;

public class MsgType {
	public static final int TEXT = 1;
	public static final int VOICE = 2;
	public static final int PHOTO = 3;
	public static final int WISH = 4;
}
