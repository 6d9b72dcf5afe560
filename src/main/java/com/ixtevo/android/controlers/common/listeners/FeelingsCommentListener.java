/*
 * Callback fired when the comment control of a FeelingsCollection is tapped, handing over that
 * collection.
 */
package com.ixtevo.android.controlers.common.listeners;

import com.ixtevo.android.models.home.FeelingsCollection;

public interface FeelingsCommentListener {
    void onFeelingsCommentClick(FeelingsCollection feeling);
}
