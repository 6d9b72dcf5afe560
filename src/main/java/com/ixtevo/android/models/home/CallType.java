/*
 * String labels for missed, incoming and outgoing calls, held as shared constants.
 */
package com.ixtevo.android.models.home;

public class CallType {

    public static final String CALL_TYPE_MISSED_TYPE = "Missed";
    public static final String CALL_TYPE_INCOMING = "Incoming";
    public static final String CALL_TYPE_OUTGOING = "Outgoing";
}
