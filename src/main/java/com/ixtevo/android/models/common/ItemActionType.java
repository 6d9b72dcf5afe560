/*
 * Integer codes 1 to 3 for item actions: go to details, item clicked, see more.
 */
package com.ixtevo.android.models.common;

public class ItemActionType {

		public static final int GO_DETAILS = 1;
		public static final int ITEM_CLICKED = 2;
		public static final int ITEM_SEE_MORE = 3;
}
