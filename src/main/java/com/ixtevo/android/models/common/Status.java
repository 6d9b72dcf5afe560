/*
 * Source-retained int constants marking a result as success, loading or error.
 */
package com.ixtevo.android.models.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Status {
    int SUCCESS = 1;
    int LOADING = 2;
    int ERROR = 3;
}
