/*
 * Source-only annotation whose int constants name three shapes: 1 circle, 2 rounded corners, 3
 * rectangle.
 */
package com.ixtevo.android.models.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Shape {
    int CIRCLE = 1;
    int ROUND_CORNER = 2;
    int RECT = 3;
}
