/*
 * Lists int codes for feed item types, unique and contiguous from 0 to 22, grouped by blank lines
 * into codes 1 to 6, 7 to 14 and 15 to 22.
 */
package com.ixtevo.android.models.common;

public class DynamicFeedType {
    /**
     * Zero is also the default of an unassigned int field, so such a field reads as None.
     */
    public static final int None=0;

    public static final int NotUpdatingStatus=1;
    public static final int NotWalking=2;
    public static final int NotCheckingBloodGlucose=3;
    public static final int NotCheckingBloodPressure=4;
    public static final int NotCheckingWeight=5;
    public static final int NotCheckingHeight=6;

    public static final int AppGuidanceSex=7;
    public static final int AppGuidanceWeight=8;
    public static final int AppGuidanceHeight=9;
    public static final int AppGuidanceBloodGlucose=10;
    public static final int AppGuidanceBloodPressure=11;
    public static final int FamSuggestion=12;
    public static final int AppGuidence=13;
    public static final int FamInCircle=14;

    public static final int WeeklyStepGaolAchieved=15;
    public static final int MonthlyStepGaolAchieved=16;
    public static final int YearlyStepGaolAchieved=17;
    public static final int NotTakingMedication=18;
    public static final int AchivedMedicationGoal=19;
    public static final int PromotionalReferenceFeed=20;
    public static final int ActivityBadge=21;
    public static final int WalkingBadge=22;

}
