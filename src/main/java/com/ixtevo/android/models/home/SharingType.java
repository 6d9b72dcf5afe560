/*
 * Integer codes for a post's sharing audience, and two checks that sort a code into the public or
 * corporate group.
 */
package com.ixtevo.android.models.home;

public class SharingType {

	public static final int NONE 		= 0;
	public static final int AllFams 	= 1;
	public static final int SpecificFams= 2;
	public static final int OnlyMe 		= 3;
	public static final int Sponsored	= 4;
	public static final int Group		= 5;
	public static final int Channel		= 6;
	public static final int Corporate	= 7;


	/**
	 * Codes 4, 5 and 6 count as public; any other code, including Corporate, returns false.
	 */
	public static boolean isPublicSharing(int sharingType){
		return sharingType == Group || sharingType == Channel || sharingType == Sponsored;
	}

	public static boolean isCorporateSharing(int sharingType){
		return sharingType == Corporate;
	}

}
