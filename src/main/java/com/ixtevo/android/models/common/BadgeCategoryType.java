/*
 * Names three int codes for badge categories, numbered 1 to 3.
 */
package com.ixtevo.android.models.common;

public class BadgeCategoryType {

    public static final int ACTIVITY_TROPHY = 1;
    public static final int STEPS_BADGE = 2;
    public static final int GIFT_BADGE = 3;

}
