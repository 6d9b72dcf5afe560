/*
 * Adds display data to StepInformation: a background image, a message key, format and values, an
 * offline color code and an icon type.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.models.dalranex.StepInformation;

public class StepUIInformation extends StepInformation {

    public String backgroundImage;
    public String[] messageValues;
    public String messageKey;
    public String messageFormat;
    public String offlineColorCode;
    public int informationIconType;

}
