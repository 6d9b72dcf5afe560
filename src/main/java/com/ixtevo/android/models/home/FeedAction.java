/*
 * Describes one action attached to a feed item and travels between Android components as a
 * Parcelable. Its fields are an identifier, a button label and its list of JsonItem variants, two
 * colours, a description link and three flags. It also holds a set of string identifier constants.
 * The Parcel constructor reads the nine fields in the order writeToParcel writes them, so both
 * must change together when fields are added.
 */
package com.ixtevo.android.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FeedAction implements Parcelable {

    /**
     * Holds the same string as FA_CHANGE_APP_LANGUAGE_SETTINGS, so an equals check against either
     * constant matches both.
     */
    public static final String ACTION_CHANGE_LANGUAGE = "ACTION_CHANGE_LANGUAGE";

    /**
     * Its value begins with ACTION_ rather than FA_, so code that builds or matches identifiers
     * must use the constant's value, not its name.
     */
    public static final String FA_VIEW_IXTEVO_USAGE_TUTORIAL = "ACTION_VIEW_IXTEVO_USAGE_TUTORIAL";

    public static final String FA_CHANGE_APP_LANGUAGE_SETTINGS = "ACTION_CHANGE_LANGUAGE";

    public static final String FA_POST_TO_GROUP = "FA_POST_TO_GROUP";
    public static final String FA_ENABLE_STEP_TRACKING = "FA_ENABLE_STEP_TRACKING";
    public static final String FA_GIVE_BADGE_TO_FACEBOOK_FRIENDS = "FA_GIVE_BADGE_TO_FACEBOOK_FRIENDS";
    public static final String FA_GIVE_BADGE_TO_SPECIFIC_FAM = "FA_GIVE_BADGE_TO_SPECIFIC_FAM";
    public static final String FA_GIVE_BADGE_TO_PEOPLE = "FA_GIVE_BADGE_TO_PEOPLE";
    public static final String FA_Survey = "FA_Survey";
    public static final String FA_News = "FA_News";
    public static final String FA_Recomendation = "FA_Recomendation";
    /**
     * The string value is spelled FEDBACK and differs from the constant name; equality checks
     * compare this value.
     */
    public static final String FA_SEND_STEP_INTERACTION_FEEDBACK = "FA_SEND_STEP_INTERACTION_FEDBACK";
    public static final String FA_VISIT_PUBLIC_GROUP = "FA_VISIT_PUBLIC_GROUP";
    public static final String FA_App_Feature_Training = "FA_App_Feature_Training";
    public static final String FA_Step_Goal_Achivement = "FA_Step_Goal_Achivement";
    public static final String FA_Height_Goal_Achivement = "FA_Height_Goal_Achivement";
    public static final String FA_Weight_Goal_Achivement = "FA_Weight_Goal_Achivement";
    public static final String FA_Own_Step_Goal_Achivement = "FA_Own_Step_Goal_Achivement";
    public static final String FA_Provide_Data = "FA_Provide_Data";
    public static final String FA_Suggest_FAM = "FA_Suggest_FAM";
    public static final String FA_AUTO_HIDE_FEED = "FA_AUTO_HIDE_FEED";
    /**
     * The value ends in PROFILES, plural, unlike the constant name.
     */
    public static final String FA_CONNECT_PUBLIC_PROFILE = "FA_CONNECT_PUBLIC_PROFILES";
    public static final String FA_CONNECT_PUBLIC_GROUP = "FA_CONNECT_PUBLIC_GROUP";
    public static final String FA_Status_Update = "FA_Status_Update";
    public static final String FA_Send_Picture = "FA_Send_Picture";
    public static final String FA_ProfileSteps_Ranked = "FA_ProfileSteps_Ranked";
    public static final String FA_Missed_Medication = "FA_Missed_Medication";
    public static final String FA_Profile_Recomendation_From_Othe = "FA_Profile_Recomendation_From_Othe";
    public static final String FA_Request_Add_Activit = "FA_Request_Add_Activit";
    public static final String FA_Send_Wishes = "FA_Send_Wishes";
    public static final String FA_Do_You_Know = "FA_Do_You_Know";
    public static final String FA_Play_Learn = "FA_Play_Learn";
    public static final String FA_Dynamic_Operation = "FA_Dynamic_Operation";
    public static final String FA_DISABLE_NO_HIDE = "FA_DISABLE_NO_HIDE";
    public static final String FA_SHOW_TAB_MYHEALTH = "FA_SHOW_TAB_MYHEALTH";
    public static final String FA_SHOW_TAB_MEDICINE = "FA_SHOW_TAB_MEDICINE";
    public static final String FA_SHOW_TAB_MYCIRCLE = "FA_SHOW_TAB_MYCIRCLE";
    public static final String FA_VISIT_RECEIVED_INVITATION_LIST = "FA_VISIT_RECEIVED_INVITATION_LIST";
    public static final String FA_VISIT_MISSED_MEDICINE = "FA_VISIT_MISSED_MEDICINE";
    /**
     * This value, like those of FA_GET_HEIGHT and FA_GET_GENDER, has no FA_ prefix.
     */
    public static final String FA_GET_WEIGHT = "GET_WEIGHT";
    public static final String FA_GET_HEIGHT = "GET_HEIGHT";
    public static final String FA_GET_EXERCISE = "FA_GET_EXERCISE";
    public static final String FA_GET_SLEEP = "FA_GET_SLEEP";
    public static final String FA_GET_STEPS = "FA_GET_STEPS";
    public static final String FA_GET_STATUS = "FA_GET_STATUS";
    public static final String FA_GET_BLOOD_GLUCOSE = "FA_GET_BLOOD_GLUCOSE";
    public static final String FA_GET_BLOOD_PRESSURE = "FA_GET_BLOOD_PRESSURE";
    public static final String FA_GET_DATE_OF_BIRTH = "FA_GET_DATE_OF_BIRTH";
    public static final String FA_GET_GENDER = "GET_GENDER";
    public static final String FA_SHOW_REDEEM_HISTORY = "FA_SHOW_REDEEM_HISTORY";
    public static final String FA_REDEEM_REWARD = "FA_REDEEM_REWARD";
    public static final String FA_OPEN_APP_SETTINGS = "FA_OPEN_APP_SETTINGS";
    public static final String FA_OPEN_VIEW_BLOOD_PRESSURE = "FA_OPEN_VIEW_BLOOD_PRESSURE";
    public static final String FA_OPEN_VIEW_BLOOD_GLUCOSE = "FA_OPEN_VIEW_BLOOD_GLUCOSE";
    public static final String FA_OPEN_VIEW_CREATE_DEPENDANT_PROFILE = "FA_OPEN_VIEW_CREATE_DEPENDANT_PROFILE";
    public static final String FA_OPEN_VIEW_INVITATION_LIST = "FA_OPEN_VIEW_INVITATION_LIST";
    public static final String FA_OPEN_VIEW_SEND_CIRCLE_REQUEST = "FA_OPEN_VIEW_SEND_CIRCLE_REQUEST";

    public static final String FA_START_EMAIL_VERIFICATION = "FA_START_EMAIL_VERIFICATION";
    public static final String FA_SEND_STEP_INTERACTION = "FA_SEND_STEP_INTERACTION";

    public static final String FA_ADD_NEW_FRIEND = "FA_ADD_NEW_FRIEND";
    public static final String FA_OPEN_VIEW_EDIT_FAM = "FA_OPEN_VIEW_EDIT_FAM";
    public static final String FA_OPEN_VIEW_ANY_PROFILE_INVITATION = "FA_OPEN_VIEW_ANY_PROFILE_INVITATION";
    public static final String FA_OPEN_VIEW_FAM_SUGGESTION = "FA_OPEN_VIEW_FAM_SUGGESTION";
    /**
     * The value omits VIEW_ and reads FA_OPEN_PROFILE_DETAILS.
     */
    public static final String FA_OPEN_VIEW_PROFILE_DETAILS = "FA_OPEN_PROFILE_DETAILS";
    public static final String FA_OPEN_VIEW_STEP_GOAL = "FA_OPEN_VIEW_STEP_GOAL";
    public static final String FA_OPEN_VIEW_HAPPINESS_SETTINGS = "FA_OPEN_VIEW_HAPPINESS_SETTINGS";
    public static final String FA_EDIT_PROFILE = "FA_EDIT_PROFILE";
    /**
     * The value starts with ACTION_VIEW_ and differs from the constant name.
     */
    public static final String FA_OPEN_VIEW_CC_DEMO_VIDEO = "ACTION_VIEW_IXTEVO_DEMO_VIDEO";
    public static final String FA_OPEN_VIEW_NOTIFICATION = "FA_OPEN_VIEW_NOTIFICATION";
    public static final String FA_LAUNCH_EMAIL_APP = "FA_LAUNCH_EMAIL_APP";
    /**
     * The value omits VIEW_ and reads FA_OPEN_ABOUT_APP.
     */
    public static final String FA_OPEN_VIEW_ABOUT_APP = "FA_OPEN_ABOUT_APP";
    /**
     * The value starts with ACTION_ instead of FA_.
     */
    public static final String FA_SEND_AGENT_CODE = "ACTION_SEND_AGENT_CODE";
    public static final String FA_OPEN_VIEW_MED_BOX = "FA_OPEN_VIEW_MED_BOX";
    public static final String FA_OPEN_ADD_MEDICATION = "FA_OPEN_ADD_MEDICATION";
    public static final String FA_OPEN_VIEW_ADD_BLOOD_GLUCOSE = "FA_OPEN_VIEW_ADD_BLOOD_GLUCOSE";
    public static final String FA_OPEN_VIEW_ADD_BLOOD_PRESSURE = "FA_OPEN_VIEW_ADD_BLOOD_PRESSURE";
    public static final String FA_OPEN_VIEW_USER_ACCOUNT = "FA_OPEN_VIEW_USER_ACCOUNT";

    public static final String FA_OPEN_VIEW_MED_CABINET = "FA_OPEN_VIEW_MED_CABINET";

    /**
     * Android's Parcel machinery calls this to rebuild instances from the stream that
     * writeToParcel wrote and to allocate arrays.
     */
    public static final Creator<FeedAction> CREATOR = new Creator<FeedAction>() {
        @Override
        public FeedAction createFromParcel(Parcel in) {
            return new FeedAction(in);
        }

        @Override
        public FeedAction[] newArray(int size) {
            return new FeedAction[size];
        }
    };
    public String ActionID;
    public String ActionBtnText;

    /**
     * Parcelled as a typed list using JsonItem.CREATOR; a null list is written as length -1 and
     * read back as null.
     */
    public List<JsonItem> ActionBtnTextJson;
    public String ActionBtnTextColor;
    public String ActionBtnColor;
    public String DescriptionUrl;

    /**
     * All three flags stay false unless set directly or read from a Parcel that holds a 1 for
     * them.
     */
    public boolean IsActionable;
    public boolean ShareEnabled;
    public boolean GetSomeFeeds;

    /**
     * Leaves every string and the list null and every flag false, for callers that fill the public
     * fields directly.
     */
    public FeedAction() {
    }

    /**
     * Must read in writeToParcel's order: ActionID, ActionBtnText, the IsActionable byte,
     * DescriptionUrl, two int flags, the JsonItem list, then the two colour strings.
     */
    public FeedAction(Parcel in) {

        this.ActionID = in.readString();
        this.ActionBtnText = in.readString();
        // IsActionable is stored as a byte while the next two flags use full ints; each read must
        // use the width the writer used, or every later field is misaligned.
        this.IsActionable = in.readByte() != 0;
        this.DescriptionUrl = in.readString();
        // Only the exact int 1 counts as true, matching the 1 or 0 that writeToParcel emits.
        this.ShareEnabled = in.readInt() == 1;
        this.GetSomeFeeds = in.readInt() == 1;
        this.ActionBtnTextJson = in.createTypedArrayList(JsonItem.CREATOR);
        this.ActionBtnTextColor = in.readString();
        this.ActionBtnColor = in.readString();
    }

    /**
     * The flags argument is not used, since no field here is written with writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.ActionID);
        dest.writeString(this.ActionBtnText);
        dest.writeByte(this.IsActionable ? (byte) 1 : 0);
        dest.writeString(this.DescriptionUrl);
        dest.writeInt(this.ShareEnabled ? 1 : 0);
        dest.writeInt(this.GetSomeFeeds ? 1 : 0);
        // Each JsonItem is written by its own writeToParcel after the list size, so
        // JsonItem.CREATOR must read back that same layout.
        dest.writeTypedList(this.ActionBtnTextJson);
        dest.writeString(this.ActionBtnTextColor);
        dest.writeString(this.ActionBtnColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
