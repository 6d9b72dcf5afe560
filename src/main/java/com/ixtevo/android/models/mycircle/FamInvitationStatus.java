/*
 * Invitation states as the codes 1 to 4: sent, denied, connected and removed.
 */
package com.ixtevo.android.models.mycircle;

public class FamInvitationStatus {
    public static final int InvitationSent = 1;
    public static final int InvitationDenied = 2;
    public static final int Connected = 3;
    public static final int Removed = 4;
}
