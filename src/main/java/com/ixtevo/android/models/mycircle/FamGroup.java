/*
 * Integer ids for kinds of group, from 0 for none up to 7; with source retention the annotation
 * exists only at compile time.
 */
package com.ixtevo.android.models.mycircle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Fam group id definitions
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FamGroup {

    int NONE = 0;
    int FAMILY = 1;
    int FRIENDS = 2;
    int COLLEAGUES = 3;
    int GROUP = 4;
    int CHANNEL = 5;
    int BUDDY = 6;
    int CORPORATE_GROUP = 7;
}
