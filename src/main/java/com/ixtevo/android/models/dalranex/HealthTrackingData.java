/*
 * Plain holder for one tracked health activity of a user: whether it is enabled, its ids, a
 * display name, an int image value and its ActivityItem kind.
 */
package com.ixtevo.android.models.dalranex;

public class HealthTrackingData {

    public boolean isEnabled;

    public String healthTrackingID;

    public String ActivityName;

    public int ActivityImage;

    public String userID;

    public ActivityItem activityItem;


    public enum ActivityItem {
        BloodGlucose,
        BloodPressure,
        Steps,
        Weight,
        Sleep,
        Exercise,
        Cholesterol,
        UricAcid
    }

}
