/*
 * Linear layout manager for the corporate feed that catches exceptions thrown while laying out
 * children and logs them. A failing layout pass, such as one that hits an
 * IndexOutOfBoundsException, then ends without the exception leaving onLayoutChildren.
 */
package com.ixtevo.android.controlers.home;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.views.common.custom.NoAnimationLManager;

import app.util.CommonHelper;

public class CorporateFeedLayoutManager extends NoAnimationLManager {

    public CorporateFeedLayoutManager(CorporateCircleFeedFragment fragment, Context mContext, int orientation, boolean reverseLayout) {
        super(mContext, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            BaseFragmentDagger_MembersInjector.logDebug(CorporateCircleFeedFragment.TAG,
                    "Problem happened with scrolling feed offline. Message: " + e.getMessage());
        } catch (Exception e) {
            CommonHelper.logExceptionMessage(e, new StringBuilder("Problem happened with scrolling. Message: "),
                    CorporateCircleFeedFragment.TAG);
        }
    }
}
