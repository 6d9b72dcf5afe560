/*
 * Two string constants that name the single-pick and multiple-pick actions, so all callers use the
 * same strings.
 */
package com.ixtevo.android.models.medicalrecords;

public class Action {
    public static final String ACTION_MULTIPLE_PICK = "sampleuser.ACTION_MULTIPLE_PICK";
    public static final String ACTION_PICK = "sampleuser.ACTION_PICK";
}
