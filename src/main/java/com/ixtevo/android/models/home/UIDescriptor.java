/*
 * Pairs an id and a data string with a UICategoryType code, defaulting to UI_TYPE_0.
 */
package com.ixtevo.android.models.home;

public class UIDescriptor {

	public String id;

	public String data;

	public int category = UICategoryType.UI_TYPE_0;
}
