/*
 * Gives every feed row, the first included, a top gap equal to the fragment's topMargin and no
 * other offset.
 */
package com.ixtevo.android.controlers.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CorporateFeedItemDecoration extends RecyclerView.ItemDecoration {
    public final CorporateCircleFeedFragment mThisFeedFrag;

    public CorporateFeedItemDecoration(CorporateCircleFeedFragment fragment) {
        this.mThisFeedFrag = fragment;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // topMargin is read on every call, so it must be set before the first layout pass.
        rect.set(0, 0, 0, 0);
        rect.top = this.mThisFeedFrag.topMargin;
    }
}
