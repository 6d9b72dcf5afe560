/*
 * Lists region choices, with NONE first so its ordinal is 0.
 */
package com.ixtevo.android.models.common;

public enum EnumIxteVoRegions {
    NONE,
    US_EAST_1,
    US_WEST_1,
    AP_SOUTH_EAST_1,
    EU_CENTRAL_1
}
