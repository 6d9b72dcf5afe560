/*
 * Integer codes for where a feeling originates; a new Feelings starts as POST.
 */
package com.ixtevo.android.models.home;

public class FeelingSourceTypes {
    public static final int POST = 0;
    public static final int ACHIEVEMENT = 1;
    public static final int INACTIVITY = 2;

}
