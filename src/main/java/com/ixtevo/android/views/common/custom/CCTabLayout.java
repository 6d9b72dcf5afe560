/*
 * Builds a row of equal-width tabs, one per CCTabData entry, and keeps them in step with a
 * ViewPager. Tapping a tab moves the pager, and a page change listener recolours the tabs and, for
 * ProfileWallAdapter.WallData entries, queues a view event with LoggerService. init must run
 * first, since it sets the padding, indicator height and unselected colour that every TabView
 * reads from this outer instance. setupTabs can be called again; it detaches its previous listener
 * and rebuilds the tabs.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.adapter.ProfileWallAdapter;
import com.ixtevo.android.controlers.mycircle.FamTimelineFragment;
import com.ixtevo.android.controlers.mycircle.FragmentBadgeAcheivements;
import com.ixtevo.android.controlers.mycircle.PhotoStabFragment;
import com.ixtevo.android.databinding.CcTabLayoutBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.CCTabData;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;

/**
 * TabLayout for pages shown in a {@link ViewPager}. Switches between available pages to show as
 * added using {@link CCTabData}.
 */
public class CCTabLayout extends LinearLayout {

    /**
     * This is null in edit mode, where the layout is inflated without binding, and setupTabs needs
     * it.
     */
    public CcTabLayoutBinding binding;

    public ViewPager viewPager;

    /**
     * Kept so that the next setupTabs call can remove it from the previous pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Both are pixel sizes. tabPadding is 10 dp and also serves as the tab title's text size;
     * indicatorHeight is 2 dp and sets the divider's height.
     */
    public int tabPadding, indicatorHeight;

    public int unselectedColor;

    public CCTabLayout(final Context context) {
        super(context);
        init(context);
    }

    public CCTabLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CCTabLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {

        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.cc_tab_layout, CCTabLayout.this, true);
        } else {

        //Inflate the layout with data-binding but do not attach it as a subview
        LayoutInflater inflater = LayoutInflater.from(context);
        // The root is not attached here, so it is added by hand right after.
        binding = DataBindingUtil.inflate(inflater, R.layout.cc_tab_layout, this, false);
            //and add the root view as a subview
            addView(binding.getRoot());

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        tabPadding = BaseFragmentDagger_MembersInjector.dpToPx(context, 10);
            indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);

            unselectedColor = ContextCompat.getColor(getContext(), R.color.circle_care_default_text);

        } //End of else isInEditMode
    }

    public void setupTabs(final ViewPager viewPager, final ArrayList<? extends CCTabData> list) {
        // Detaching from the old pager first means a pager reused across calls ends up with only
        // the newest listener.
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;

        binding.horizontal.removeAllViews();

        // Each tab gets zero width and weight 1, so the tabs split the row equally; with 3 tabs,
        // each gets a third.
        for (int index = 0, dataSize = list.size(); index < dataSize; index++) {
            final CCTabData data = list.get(index);
            final TabView tabView = new TabView(getContext());
            tabView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            binding.horizontal.addView(tabView);
            tabView.index = index;
            // tabData must be set before updateSelectedState, which reads its selected colour.
            tabView.tabData = data;
            tabView.iconView.setImageResource(data.iconNormal);
            tabView.titleView.setText(data.title);
            tabView.updateSelectedState(false);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Reads the tab's stored index at click time, which equals its position in the
                    // list.
                    CCTabLayout.this.viewPager.setCurrentItem(tabView.index);
                }
            });

            // The first tab starts selected regardless of the pager's current item; later states
            // come only from onPageSelected.
            tabView.updateSelectedState(index == 0);
        }

        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager's page count must match the list, because position indexes both the
                // tab row and the captured list.
                for (int index = 0; index < binding.horizontal.getChildCount(); index++) {
                    ((TabView) binding.horizontal.getChildAt(index)).updateSelectedState(index == position);
                }

                // The event carries the current profile's ID, or an empty ID when there is no
                // current profile.
                Profile starProfile = GlobalCache.getInstance(getContext()).getCurrentProfile();
                if (list.get(position) instanceof ProfileWallAdapter.WallData) {
                    ProfileWallAdapter.WallData data = (ProfileWallAdapter.WallData) list.get(position);

                    // The event name depends on the fragment's type and on data.enabled. Entries
                    // of other types, and fragments of other classes, log nothing.
                    if (data.fragment instanceof FamTimelineFragment) {
                        if (data.enabled) {
                            LoggerService.enqueueLog(getContext(), CircleLog.createEvent(starProfile != null ? starProfile.getProfileID() : "", "MYSTORY_TIMELINE_VIEWED"));
                        } else {
                            LoggerService.enqueueLog(getContext(), CircleLog.createEvent(starProfile != null ? starProfile.getProfileID() : "", "FAM_TIMELINE_VIEWED"));
                        }
                    } else if (data.fragment instanceof PhotoStabFragment) {
                        if (data.enabled) {
                            LoggerService.enqueueLog(getContext(), CircleLog.createEvent(starProfile != null ? starProfile.getProfileID() : "", "MYSTORY_PHOTOS_VIEWED"));
                        } else {
                            LoggerService.enqueueLog(getContext(), CircleLog.createEvent(starProfile != null ? starProfile.getProfileID() : "", "FAM_PHOTOS_VIEWED"));
                        }
                    } else if (data.fragment instanceof FragmentBadgeAcheivements) {
                        if (data.enabled) {
                            LoggerService.enqueueLog(getContext(), CircleLog.createEvent(starProfile != null ? starProfile.getProfileID() : "", "MYSTORY_ACHIEVEMENT_VIEWED"));
                        } else {
                            LoggerService.enqueueLog(getContext(), CircleLog.createEvent(starProfile != null ? starProfile.getProfileID() : "", "FAM_ACHIEVEMENT_VIEWED"));
                        }
                    }

                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * As an inner class, TabView reads tabPadding, indicatorHeight and unselectedColor from the
     * enclosing layout during construction, so init must already have set them.
     */
    public class TabView extends LinearLayout {
        public int index;
        public CCTabData tabData;
        public ImageView iconView;
        public CustomRobotoTextView titleView;
        public View divider;

        public TabView(final Context context) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);

            iconView = new ImageView(context);
            int padding = BaseFragmentDagger_MembersInjector.dpToPx(context, 4);
            setPadding(padding, padding, padding, padding);

            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            titleView = new CustomRobotoTextView (context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabPadding);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTypeface(TextHelper.loadFont(context, R.font.roboto_medium));
            titleView.setAllCaps(true);
            titleView.setTextColor(unselectedColor);

            // Zero height with weight 1 gives the icon all the height left after the fixed-height
            // title and the divider.
            LinearLayout.LayoutParams iconLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    0, 1.0f);

            LinearLayout.LayoutParams titleLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    UtilCommon.toPixels(context, 12f));

            iconView.setLayoutParams(iconLayoutParams);
            titleView.setLayoutParams(titleLayoutParams);

            divider = new View(context);
            divider.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    indicatorHeight));

            addView(iconView);
            addView(titleView);
            addView(divider);
        }

        /**
         * Clears the old filter first. A selected tab is tinted with tabData.colorSelected at
         * alpha 0.8; an unselected one with unselectedColor at alpha 0.4.
         */
        public void updateSelectedState(boolean isSelected) {
            iconView.clearColorFilter();
            if (isSelected) {
                iconView.setColorFilter(tabData.colorSelected);
                titleView.setTextColor(tabData.colorSelected);
                setAlpha(0.8f);
            } else {
                iconView.setColorFilter(unselectedColor);
                titleView.setTextColor(unselectedColor);
                setAlpha(0.4f);
            }
        }
    }
}
