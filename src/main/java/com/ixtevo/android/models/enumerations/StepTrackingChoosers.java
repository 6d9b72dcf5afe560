/*
 * Two distinct int codes, 1 and 2, each naming one choice of step-tracking source.
 */
package com.ixtevo.android.models.enumerations;

public class StepTrackingChoosers {

    public static final int GOOGLE_FIT = 1;
    public static final int JAWBONE = 2;
}
