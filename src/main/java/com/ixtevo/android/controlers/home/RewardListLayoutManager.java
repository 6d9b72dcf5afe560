/*
 * Keeps the reward list's vertical linear layout but catches exceptions thrown while rows are laid
 * out. An IndexOutOfBoundsException is logged at debug level, and any other exception goes through
 * the common exception logger, so a failed layout pass does not end the screen.
 */
package com.ixtevo.android.controlers.home;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.views.common.custom.NoAnimationLManager;

import app.util.CommonHelper;

public class RewardListLayoutManager extends NoAnimationLManager {

    /**
     * Orientation and reverse flag go straight to NoAnimationLManager; the fragment passes
     * vertical, not reversed.
     */
    public RewardListLayoutManager(RewardListFragment holder, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            BaseFragmentDagger_MembersInjector.logDebug(RewardListFragment.TAG, "Problem happened with scrolling feed offline. Message: " + e.getMessage());
        } catch (Exception e) {
            CommonHelper.logExceptionMessage(e, CommonHelper.newStringBuilder("Problem happened with scrolling. Message: "), RewardListFragment.TAG);
        }
    }
}
