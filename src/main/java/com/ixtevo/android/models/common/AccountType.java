/*
 * Distinct integer codes, 1 through 6, one for each kind of account listed.
 */
package com.ixtevo.android.models.common;

public class AccountType {
	public static final int EMAIL = 1;
	public static final int FACEBOOK = 2;
	public static final int TWITTER = 3;
	public static final int PHONE = 4;
	public static final int Gmail = 5;
	public static final int Yahoo = 6;
}
