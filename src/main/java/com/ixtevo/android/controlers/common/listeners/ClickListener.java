/*
 * Callback for a tapped list item, giving the clicked view, its position and the typed item at
 * that position.
 */
package com.ixtevo.android.controlers.common.listeners;

import android.view.View;

public interface ClickListener<T> {
    void onItemClick(View v, int position, T item);
}
