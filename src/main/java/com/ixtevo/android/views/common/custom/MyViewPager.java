/*
 * Wraps the AndroidX ViewPager so that swiping between pages can be switched off, either with a
 * layout attribute or with the public pagingEnabled flag. The flag controls both touch
 * interception and touch handling. It also decides whether setCurrentItem animates. Horizontal
 * scroll views inside a page are asked directly whether they can still scroll, so the pager leaves
 * the drag to them while they can.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.ixtevo.android.R;

public class MyViewPager extends androidx.viewpager.widget.ViewPager {

    /**
     * Defaults to false, so a pager built in code, or without the attribute, ignores swipes until
     * this is set.
     */
    public boolean pagingEnabled = false;

    public MyViewPager(final Context context) {
        super(context);
    }

    public MyViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = null;
        try {
            // Only attributes actually present in the layout appear in getIndexCount, so a missing
            // attribute keeps the field's default.
            a = context.obtainStyledAttributes(attrs, R.styleable.MyViewPager);
            final TypedValue tv = new TypedValue();
            for (int i = 0; i < a.getIndexCount(); i++) {
                final int attr = a.getIndex(i);
                switch (attr) {
                    // Index 0 is the first entry of the R.styleable.MyViewPager array.
                    case 0: // paging
                        pagingEnabled = a.getBoolean(attr, false);
                        break;
                }
            }
        } catch (final Exception e) {
            // Attributes that cannot be read leave paging disabled
        } finally {
            if (a != null)
                a.recycle();
        }
    }

    /**
     * For a HorizontalScrollView it returns whether that view can still scroll against the drag
     * direction (-dx), ignoring checkV and the touch point; true makes the pager leave the gesture
     * to the child.
     */
    @Override
    public boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y) {
        if (v instanceof HorizontalScrollView) {
            final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) v;
            return v.canScrollHorizontally(-dx);
        } else
            return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // The short-circuit means super never sees events while paging is off, so the pager
        // neither intercepts nor drags, and children still get their touches.
        return this.pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        return this.pagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(final int item) {
        final boolean pagingEnabled = this.pagingEnabled;
        // Programmatic page changes animate only when paging is enabled; otherwise the pager jumps
        // straight to the item.
        super.setCurrentItem(item, pagingEnabled);
    }
}
