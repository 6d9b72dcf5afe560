package com.ixtevo.android.models.mycircle;

/**
 * Relationship status codes kept as plain ints; compare stored values against these constants, not
 * literals.
 */
public class StatusTypes {
    public static final int NONE = 0;//none: No status recorded
    public static final int INVITATION_SENT = 1;//invitation_sent: an invitation has been sent but not yet replied
    public static final int INVITATION_DENIED = 2;//invitation_denied
    public static final int CONNECTED = 3;//connected
    public static final int REMOVED = 4;//removed/deleted
    public static final int ERROR_REMOVE = 5;
    public static final int RECEIVED = 5;//received an invitation and did not replied yet.
    public static final int ERROR = 6;//an error happened.
}
