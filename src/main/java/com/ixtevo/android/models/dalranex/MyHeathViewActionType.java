/*
 * Adds a settings-page action code to the base view action codes.
 */
package com.ixtevo.android.models.dalranex;

import com.ixtevo.android.models.common.ViewActionType;

public class MyHeathViewActionType extends ViewActionType {
	public static final int GO_SETTINGS_PAGE = 200;
}
