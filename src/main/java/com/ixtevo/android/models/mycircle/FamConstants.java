/*
 * Gives the requested, accepted and denied fam module statuses the codes 1, 2 and 3.
 */
package com.ixtevo.android.models.mycircle;

public class FamConstants {

    public static final int FAM_MODULE_STATUS_REQUESTED = 1;
    public static final int FAM_MODULE_STATUS_ACCEPTED = 2;
    public static final int FAM_MODULE_STATUS_DENIED = 3;
}
