/*
 * Gives items in a three-column RecyclerView grid offsets that split each gap between neighbours,
 * so all columns stay the same width. With includeEdge, the outer edges and the top row get full
 * spacing too; otherwise only rows after the first get a top gap.
 */
package com.ixtevo.android.utilities;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public boolean includeEdge;

    // The column count is fixed at 3; spanCount is not used
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % 3; // item column

        if (includeEdge) {
            // With spacing 30, columns 0, 1 and 2 get left 30, 20, 10 and right 10, 20, 30, so
            // each inner gap is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / 3;
            outRect.right = (column + 1) * spacing / 3;

            if (position < 3) { // top edge
                outRect.top = spacing;
            }

            outRect.bottom = spacing; // item bottom
        } else {
            outRect.left = column * spacing / 3;
            outRect.right = spacing - (column + 1) * spacing / 3;
            if (position >= 3) {
                outRect.top = spacing; // item top
            }
        }
    }
}
