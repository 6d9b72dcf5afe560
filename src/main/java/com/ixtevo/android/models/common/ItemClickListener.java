/*
 * Callback that reports an item click with its view, ids, position, action codes and attached
 * data.
 */
package com.ixtevo.android.models.common;

import android.view.View;

public interface ItemClickListener {
	public void onItemClicked(View v, int id, int position, int actionType, int action, Object dataObject);
}
