/*
 * Status codes 1, 2 and 3 for a requested, accepted or denied fam module.
 */
package com.ixtevo.android.models.mycircle;

public class Constants {

    public static final int FAM_MODULE_STATUS_REQUESTED = 1;
    public static final int FAM_MODULE_STATUS_ACCEPTED = 2;
    public static final int FAM_MODULE_STATUS_DENIED = 3;
}
