/*
 * Sizes a RecyclerView to wrap its first itemCount items instead of filling the parent, whenever
 * at least one dimension is not EXACTLY. onMeasure fetches each child from the recycler and
 * measures it through measureItem. It sums the sizes along the orientation, stops once the
 * available space is filled, then adds padding and caps the result by the parent's limit.
 * childSize is a shared buffer: measureItem writes into it, and an item that cannot be measured
 * adds the previous value again. A static reflection helper marks each child's layout params
 * before and after measuring.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public class WrapToItemCountLinearLayoutManager extends LinearLayoutManager {
    /**
     * Width and height of the last measured child, seeded with a default on first measure and
     * cleared when the orientation changes.
     */
    public final int[] childSize = new int[2];
    public final Rect childRect = new Rect();
    /**
     * Number of items to size for. With the default 0 the loop does not run and only padding is
     * measured.
     */
    public int itemCount = 0;
    public int defaultSize = 100;
    /**
     * Static and shared by every instance: after one failed lookup or write, no instance tries
     * reflection again.
     */
    public static boolean reflectionEnabled = true;
    public static Field layoutParamsFlagField;

    public WrapToItemCountLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // Sets a hidden flag of the layout params via reflection; disabled after the first failure
    public static void markLayoutParamsFlag(RecyclerView.LayoutParams lp) {
        if (!reflectionEnabled) {
            return;
        }

        try {
            if (layoutParamsFlagField == null) {
                layoutParamsFlagField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                layoutParamsFlagField.setAccessible(true);
            }
            // Setting the insets-dirty flag makes the next decoration calculation recompute the
            // child's insets instead of reusing cached ones.
            layoutParamsFlagField.set(lp, true);
        } catch (NoSuchFieldException | IllegalAccessException ex) {
            reflectionEnabled = false;
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        // Mode 0 is UNSPECIFIED, so these flags mean the parent set a size limit on that axis.
        final boolean hasHeight = heightMode != 0;
        final boolean hasWidth = widthMode != 0;
        final boolean exactHeight = heightMode == View.MeasureSpec.EXACTLY;
        final boolean exactWidth = widthMode == View.MeasureSpec.EXACTLY;
        final int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int computedHeight = 0;
        int computedWidth = 0;
        boolean vertical = getOrientation() == LinearLayoutManager.VERTICAL;

        // With both dimensions fixed there is nothing to wrap, so the stock measurement is used.
        if (exactWidth && exactHeight) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        // Seed for positions that are never measured: full width by defaultSize for vertical
        // lists. For example, a vertical list 400 wide starts at 400 by 100.
        if (childSize[0] == 0 && childSize[1] == 0) {
            if (vertical) {
                childSize[0] = widthSize;
                childSize[1] = defaultSize;
            } else {
                childSize[0] = defaultSize;
                childSize[1] = heightSize;
            }
        }

        // Empties the recycler's scrap before children are fetched for measuring.
        recycler.clear();

        final int stateItemCount = state.getItemCount();

        // Positions past the adapter's count, and views that cannot be fetched, add the last
        // childSize again. Example: vertical, itemCount 5, and three items 80 high sum to 400.
        // With a height limit of 200 the loop breaks at the third item, at 240.
        for (int i = 0; i < itemCount; i++) {
            if (vertical) {
                if (i < stateItemCount) {
                    measureItem(recycler, i, widthSize, unspecified, childSize);
                } else {
                    skipMeasure();
                }
                computedHeight = computedHeight + childSize[1];
                if (i == 0) {
                    // The cross-axis size comes from the first item only.
                    computedWidth = childSize[0];
                }
                if (hasHeight && computedHeight >= heightSize) {
                    break;
                }
            } else {
                if (i < stateItemCount) {
                    measureItem(recycler, i, unspecified, heightSize, childSize);
                } else {
                    skipMeasure();
                }
                computedWidth = computedWidth + childSize[0];
                if (i == 0) {
                    computedHeight = childSize[1];
                }
                if (hasWidth && computedWidth >= widthSize) {
                    break;
                }
            }
        }

        if (!exactWidth) {
            int desiredWidth = computedWidth + getPaddingLeft() + getPaddingRight();
            if (hasWidth) {
                // AT_MOST takes the wrapped size but never more than the parent allows, and
                // UNSPECIFIED takes it unchanged. Example: desired 400 with a limit of 300 yields
                // 300.
                widthSize = Math.min(desiredWidth, widthSize);
            } else {
                widthSize = desiredWidth;
            }
        }
        if (!exactHeight) {
            int desiredHeight = computedHeight + getPaddingTop() + getPaddingBottom();
            if (hasHeight) {
                heightSize = Math.min(desiredHeight, heightSize);
            } else {
                heightSize = desiredHeight;
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    // Reset the cached child size when the orientation changes
    @Override
    public void setOrientation(int orientation) {
        // LinearLayoutManager's constructor calls setOrientation before this class's field
        // initializers run, so childSize is still null on that first call.
        if (childSize != null) {
            if (getOrientation() != orientation) {
                childSize[0] = 0;
                childSize[1] = 0;
            }
        }
        super.setOrientation(orientation);
    }

    /**
     * Measures one child the way RecyclerView would and writes its decorated size plus margins
     * into result. If the recycler throws IndexOutOfBoundsException, it returns and leaves result
     * unchanged.
     */
    public final void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, final int[] result) {
        final View child;
        try {
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }
        final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();
        int hMargin = p.leftMargin + p.rightMargin;
        int vMargin = p.topMargin + p.bottomMargin;

        markLayoutParamsFlag(p);

        calculateItemDecorationsForChild(child, childRect);

        final int hDecoration = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        final int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        // Integer.MIN_VALUE equals View.MeasureSpec.AT_MOST, so the passed size acts as a cap
        // after padding, margins and decorations are taken off. On the scrolling axis the passed
        // value is the unspecified spec, which is 0.
        final int childWidthSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                widthSpec, Integer.MIN_VALUE,
                hPadding + hMargin + hDecoration,
                p.width,
                canScrollHorizontally());
        final int childHeightSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                heightSpec, Integer.MIN_VALUE,
                vPadding + vMargin + vDecoration,
                p.height,
                canScrollVertically());

        child.measure(childWidthSpec, childHeightSpec);

        result[0] = getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin;
        result[1] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;

        // Marked again after measuring so the insets are recomputed when RecyclerView later lays
        // the child out.
        markLayoutParamsFlag(p);

        // Hands the measured child back to the recycler so layout can reuse it.
        recycler.recycleView(child);
    }

    /**
     * Leaves childSize untouched, so the previous item's size is counted again.
     */
    public final void skipMeasure() { }
}
