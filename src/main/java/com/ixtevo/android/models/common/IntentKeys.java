/*
 * String keys for an intent action and an extra about updated units.
 */
package com.ixtevo.android.models.common;

public class IntentKeys{
	public static final String INTENT_FILTER_UNITS_UPDATED = "UnitsUpdated";
	public static final String EXTRA_UNITS_KEY = "extraUnitsKey";
}
