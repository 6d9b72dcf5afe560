/*
 * Runs a slideshow of SlideView pages with dot indicators and hidden titles, advancing every two
 * seconds. init inflates the layout, swaps in a fixed-duration scroller and builds the advance
 * runnable. setUpViews fills the dots, attaches a listener that syncs the dots and posts the next
 * advance, then sets the adapter. Each page selection therefore schedules the following one.
 * touched holds the slideshow on its current page, and window attach and detach resume or stop the
 * timer. The runnable reads the adapter, so setUpViews has to be called before it first runs.
 */
package com.ixtevo.android.views.common.custom.imageslider;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AdImageSliderBase extends LinearLayout {
    public static final String TAG = AdImageSliderBase.class.getSimpleName();

    public ViewPager pager;
    public LinearLayout indicatorLayout;
    public int indicatorSize;
    /**
     * Bound to the looper of the thread that builds the view, where every delayed advance runs.
     */
    public Handler handler;
    public Runnable autoScrollRunnable;

    /**
     * While true the runnable reposts itself instead of moving the pager.
     */
    public boolean touched;

    public AdImageSliderBase(Context context) {
        super(context);
        init();
    }

    public AdImageSliderBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdImageSliderBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        inflate(getContext(), R.layout.resource_load_image_slider_layout, this);

        pager = findViewById(R.id.pager);
        indicatorLayout = findViewById(R.id.indicatorLayout);
        // Dot diameter: 8 dp in pixels, for example 24 at density 3.
        indicatorSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());

        // Replace the pager's internal scroller with one that uses a fixed duration
        try {
            // On any reflection failure only a log entry is written, and the pager's own scroller
            // stays in place.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(pager.getContext());
            mScroller.set(pager, scroller);
        } catch (Exception e) {
            Log.e(TAG, "error of change scroller ", e);
        }

        handler = new Handler();
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (!touched) {
                    // Drops any other pending post so one advance is queued at a time.
                    handler.removeCallbacks(autoScrollRunnable);

                    int curr = pager.getCurrentItem();
                    // The last page wraps to page 0 with no animation. With 4 slides, page 3 goes
                    // to 0.
                    if (curr < pager.getAdapter().getCount() - 1) {
                        pager.setCurrentItem(curr + 1, true);
                    } else {
                        pager.setCurrentItem(0, false);
                    }
                } else {
                    scheduleNext();
                }
            }
        };
    }

    public final void scheduleNext() {
        // Two seconds between automatic advances.
        handler.postDelayed(autoScrollRunnable, 2000);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes pending advances so none run after detach.
        if (handler != null) {
            handler.removeCallbacks(autoScrollRunnable);
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without an adapter setUpViews has not run, so nothing is scheduled yet.
        if (pager.getAdapter() != null) {
            handler.removeCallbacks(autoScrollRunnable);
            scheduleNext();
        }
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
        // Ending a touch resets the countdown to a full delay.
        if (!touched && handler != null) {
            handler.removeCallbacks(autoScrollRunnable);
            scheduleNext();
        }
    }

    public void setUpViews(final ArrayList<SlideView> slideList) {
        // Passing false hides each slide's title area.
        SlideViewAdapter adapter = new SlideViewAdapter(LayoutInflater.from(getContext()), slideList, false);

        indicatorLayout.removeAllViews();
        for (int i = 0; i < slideList.size(); ++i) {
            IndicatorView indicatorView = new IndicatorView(getContext());

            indicatorView.setColors(
                    ContextCompat.getColor(getContext(), R.color.colorHomePrimary_70),
                    ContextCompat.getColor(getContext(), R.color.circle_care_default_text_30),
                    true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            layoutParams.setMargins(4, 4, 4, 4);
            indicatorView.setLayoutParams(layoutParams);

            indicatorLayout.addView(indicatorView);
            // The first dot starts selected, matching the pager's initial page.
            if (i == 0) {
                indicatorView.setIsSelected(true);
            }
            // The tag carries the index for the click handler, which animates the pager to that
            // page.
            indicatorView.setTag(i);
            indicatorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    int idx = (int) view.getTag();
                    pager.setCurrentItem(idx, true);
                }
            });
        }

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Only the dot at the selected index ends up selected, and every child is cast to
                // IndicatorView.
                for (int idx = 0; idx < indicatorLayout.getChildCount(); idx++) {
                    ((IndicatorView) indicatorLayout.getChildAt(idx)).setIsSelected(idx == i);
                }

                scheduleNext();
            }
        });

        pager.setAdapter(adapter);

        // Starts the first countdown. Later ones come from page selections.
        scheduleNext();
    }
}
