/*
 * Plain serialisable record of a single call; countryCode starts at -11 until it is assigned.
 */
package com.ixtevo.android.models.home;

import java.io.Serializable;
import java.util.Date;

public class CallLogData implements Serializable {

    public long callDuration;
    public Date callTime;
    public String callType;

    public String name;
    public String number;

    public int countryCode = -11;
}
