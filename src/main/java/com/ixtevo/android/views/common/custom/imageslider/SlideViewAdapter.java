/*
 * Supplies the pager with one inflated page per SlideView, showing its image, title and subtitle.
 * Each page's root view is its own key. instantiateItem adds it to the container and returns it,
 * isViewFromObject compares by identity, and destroyItem removes it again.
 */
package com.ixtevo.android.views.common.custom.imageslider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixtevo.android.R;

import java.util.ArrayList;

public class SlideViewAdapter extends PagerAdapter {
    public final ArrayList<SlideView> slides;
    public final LayoutInflater inflater;
    /**
     * The two-argument constructor keeps this true. False hides the title block, though its texts
     * are still set.
     */
    public boolean showTitle = true;

    public SlideViewAdapter(LayoutInflater inflater, final ArrayList<SlideView> slides) {
        this.inflater = inflater;
        this.slides = slides;
    }

    public SlideViewAdapter(LayoutInflater inflater, final ArrayList<SlideView> slides, boolean showTitle) {
        this.inflater = inflater;
        this.slides = slides;
        this.showTitle = showTitle;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if (slides != null) {
            return slides.size();
        }

        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return (view == o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so it can be filled first and added explicitly below.
        View itemView = inflater.inflate(R.layout.slide_view, container, false);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        View titleContainer = itemView.findViewById(R.id.titleContainer);
        TextView titleView = itemView.findViewById(R.id.titleView);
        TextView subTitleView = itemView.findViewById(R.id.subTitleView);

        SlideView slide = slides.get(position);
        imageView.setImageResource(slide.imageResId);
        titleView.setText(slide.title);
        subTitleView.setText(slide.subTitle);

        if (showTitle) {
            titleContainer.setVisibility(View.VISIBLE);
        } else {
            titleContainer.setVisibility(View.GONE);
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
