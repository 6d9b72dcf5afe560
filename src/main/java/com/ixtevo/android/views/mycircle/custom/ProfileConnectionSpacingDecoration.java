/*
 * Sets only the left and right offsets of each item, using the spacing fields of the owning
 * ProfileConnectionRecyclerView, which are read on every layout pass.
 */
package com.ixtevo.android.views.mycircle.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ProfileConnectionSpacingDecoration extends RecyclerView.ItemDecoration {
    public final ProfileConnectionRecyclerView recyclerView;

    // Outer spacing before the first and after the last item, inner spacing between items
    @Override
    public void getItemOffsets(Rect offsetRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.getViewAdapterPosition();
        // The Rect may still hold earlier values, so it is cleared first, which also keeps top and
        // bottom at zero.
        offsetRect.set(0, 0, 0, 0);
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition == 0) {
            offsetRect.left = recyclerView.outerSpacing;
            offsetRect.right = recyclerView.innerSpacing;
        } else if (state.getItemCount() > 0 && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            offsetRect.left = recyclerView.innerSpacing;
            offsetRect.right = recyclerView.outerSpacing;
        } else {
            offsetRect.left = recyclerView.innerSpacing;
            offsetRect.right = offsetRect.left;
        }

    }

    public ProfileConnectionSpacingDecoration(ProfileConnectionRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
