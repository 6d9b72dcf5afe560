/*
 * Gathers JSON key strings as compile-time constants, so code can share one spelling, including
 * inside annotations such as @SerializedName.
 */
package com.ixtevo.android.models.common;

public class SerializedNames {

    public static final String PLAIN_TEXT_MESSAGE = "PlainTextMessage";
    public static final String SOURCE_PROFILE_INFO= "SourceProfileInfo";
    public static final String TYPE = "Type";
    public static final String ID = "ID";
    public static final String NAME = "Name";
    public static final String ENC_KEY = "EncKey";
    public static final String ON_GOING = "OnGoing";
    public static final String IMAGE = "Image";
    public static final String OWNER_STEP_COUNT = "OwnerStepCount";
}
