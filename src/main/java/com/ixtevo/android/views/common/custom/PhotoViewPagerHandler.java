/*
 * Page-change listener that records the selected position and the previous scroll state. When the
 * pager goes idle without having settled, it cancels every pending toast, builds the toast that
 * fits the position and posts a runnable to show it 150 ms later. The runnables read the toast
 * fields at run time, so this object and they share those fields.
 */
package com.ixtevo.android.views.common.custom;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.R;

/**
 * Used to show additional feedback when the view pager is at the end
 * of the array. Show toast e.g. "This is the last item".
 */
public class PhotoViewPagerHandler implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public Toast firstItemToast, lastItemToast, onlyItemToast;
    public Handler handler;
    /**
     * scrollState starts at 0, which is SCROLL_STATE_IDLE.
     */
    public int scrollState, position;

    @SuppressLint("ShowToast")
    public PhotoViewPagerHandler(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Created empty so that the first cancel calls have toasts to act on.
        this.firstItemToast = Toast.makeText(this.viewPager.getContext(), "", Toast.LENGTH_SHORT);
        this.onlyItemToast = Toast.makeText(this.viewPager.getContext(), "", Toast.LENGTH_SHORT);
        this.lastItemToast = Toast.makeText(this.viewPager.getContext(), "", Toast.LENGTH_SHORT);
        // Handler() uses the constructing thread's Looper, so the runnables run on the thread that
        // built this object.
        this.handler = new Handler();
    }

    @SuppressLint("ShowToast")
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixelsms) {
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onPageScrollStateChanged(int state) {
        // An animated page change ends SETTLING then IDLE and is skipped. A drag that moved
        // nothing can go straight to IDLE and passes. Example: with 5 pages endPosition is 4.
        if (state == ViewPager.SCROLL_STATE_IDLE && this.scrollState != ViewPager.SCROLL_STATE_SETTLING) {
            // Index of the last page
            int endPosition = this.viewPager.getAdapter().getCount() - 1;
            // Cancelling all three keeps quick repeated edge drags from stacking toasts.
            firstItemToast.cancel();
            lastItemToast.cancel();
            onlyItemToast.cancel();
            if (position == 0) {
                if (this.viewPager.getAdapter() != null && this.viewPager.getAdapter().getCount() > 1) {
                    // The new toast is stored before posting, because the runnable reads the field
                    // later.
                    firstItemToast = Toast.makeText(this.viewPager.getContext(), R.string.str_you_are_seeing_the_first_item, Toast.LENGTH_SHORT);
                    handler.postDelayed(new PhotoPagerFirstItemToastRunnable(this), 150);
                } else if (this.viewPager.getAdapter() != null && this.viewPager.getAdapter().getCount() < 2) {
                    onlyItemToast = Toast.makeText(this.viewPager.getContext(), R.string.str_you_are_seeing_the_only_item, Toast.LENGTH_SHORT);
                    handler.postDelayed(new PhotoPagerOnlyItemToastRunnable(this), 150);
                }
            } else if (position == endPosition) {
                lastItemToast = Toast.makeText(this.viewPager.getContext(), R.string.str_this_is_the_last_item_to_view, Toast.LENGTH_SHORT);
                handler.postDelayed(new PhotoPagerLastItemToastRunnable(this), 150);
            }
        }
        // Saved after the check, so the next call compares against the state that came before it.
        this.scrollState = state;
    }
}
