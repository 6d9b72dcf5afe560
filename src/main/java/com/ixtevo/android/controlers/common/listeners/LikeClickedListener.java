/*
 * Callbacks for a like tap on a Feelings entry and for picking a reaction, passing the tapped
 * view, the chosen actionResId value and the list of resource ids.
 */
package com.ixtevo.android.controlers.common.listeners;

import android.view.View;

import com.ixtevo.android.models.home.Feelings;

import java.util.ArrayList;

public interface LikeClickedListener {
    void onLikeClick(View actionView, Feelings feelings);

    void onReactionSelected(View actionView, float actionResId, ArrayList<Integer> actionResIds);
}
