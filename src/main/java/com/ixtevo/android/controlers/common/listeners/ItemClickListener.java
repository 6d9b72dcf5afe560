/*
 * Callback for a tapped list item that reports the view, its position and an integer item ID.
 */
package com.ixtevo.android.controlers.common.listeners;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position, int itemID);
}
