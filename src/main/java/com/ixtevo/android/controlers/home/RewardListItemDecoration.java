/*
 * Gives each row of the reward list fragment.itemSpacing pixels of space above it and none on the
 * other sides, reading the value from the fragment on each offset pass.
 */
package com.ixtevo.android.controlers.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RewardListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.getViewAdapterPosition();
        outRect.set(0,0,0,0);
        outRect.top = fragment.itemSpacing;
    }

    public RewardListItemDecoration(RewardListFragment fragment) {
        this.fragment = fragment;
    }

    public final RewardListFragment fragment;
}
