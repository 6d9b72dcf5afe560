package com.ixtevo.android.models.common;

/**
 * Constants used for branch.io
 */

public class BranchConstants {

    /**
     * This var should keep the String value of branch io on site tag "canonical_identifier"
     */
    public static final String TAG_INTRODUCER = "$canonical_identifier";

}
