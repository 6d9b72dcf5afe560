/*
 * Integer type codes 200 and 201 for comment-section payload events.
 */
package com.ixtevo.android.models.common;

public class PayLoadType {

    public final static int WRITE_COMMENT_SECTION_CHANGED = 200;
    public final static int CLEAR_FOCUS_COMMENT_SECTION = 201;
}
