/*
 * Contract for a screen with feelings comments: reload them, show those of one FeelingsCollection,
 * and switch commenting on or off.
 */
package com.ixtevo.android.controlers.common.listeners;

import com.ixtevo.android.models.home.FeelingsCollection;

public interface Commentable {
    void refreshComments();

    void showComments(FeelingsCollection feelingsCollection);

    void setCommentsEnabled(boolean enabled);
}
