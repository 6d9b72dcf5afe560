/*
 * Shows a feed row as a horizontally paged carousel of content tiles, with a horizontal
 * RecyclerView of indicator items whose selected position follows the current page. The
 * constructor wires the layout, a page-change listener that logs a "viewed" event for known action
 * IDs, and a shared click listener that starts a screen for the tapped tile's action, logs a "tap"
 * event and then moves the pager one page on. bindFeed must run after construction: it stores the
 * ProfileFeed that these listeners read, builds a new IndicatorAdapter, and gives the pager a
 * FragmentStatePagerAdapter that picks a fragment class by each tile's template ID.
 * BugFixViewPager holds that adapter in pendingAdapter and installs it only while the pager is
 * attached to a window.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.WebViewerActivity;
import com.ixtevo.android.controlers.home.MainActivity;
import com.ixtevo.android.controlers.home.StatusShareActivityNew;
import com.ixtevo.android.controlers.home.adapter.IndicatorAdapter;
import com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments.FragmentTemplateFifteen;
import com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments.FragmentTemplateFourteen;
import com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments.FragmentTemplateSeventeen;
import com.ixtevo.android.controlers.home.adapter.scrollablefeedfragments.FragmentTemplateUnknown;
import com.ixtevo.android.controlers.dalranex.StepSourceSelectionActivity;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.home.custom.TabPage;

public class HorizontalFeedViewHolder extends FeedBaseViewHolder {

    /**
     * Every FragmentStatePagerAdapter that bindFeed builds uses this manager, so the page
     * fragments are hosted in it.
     */
    public final FragmentManager fragmentManager;

    /**
     * Returns the fixed constant 98 whatever feed is bound.
     */
    @Override
    public int getFeedPosition() {
        return 98;
    }

    /**
     * bindFeed replaces this. The listeners and the pager adapter read it on each call, so they
     * always use the most recently bound feed.
     */
    public ProfileFeed profileFeed;
    public RecyclerView recyclerView;
    public BugFixViewPager pager;

    /**
     * Stays null until the first bind with at least one content item, which is why onPageSelected
     * checks it.
     */
    public IndicatorAdapter indicatorAdapter;

    /**
     * A no-argument Handler uses the Looper of the thread that runs the constructor, so the
     * delayed page advance runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * This is 2 dp converted to pixels. The decoration puts it on both sides of each indicator
     * item, so two neighbouring items end up 2 × itemSpacing apart.
     */
    public int itemSpacing = UtilCommon.toPixels(getContext(), 2.0F);
    /**
     * When this is non-null, the click handler casts it to MainActivity. Any other implementation
     * would throw ClassCastException on a connect-people tap.
     */
    public final TabPage.PageChangeRequestListener pageChangeListener;
    /**
     * The same instance goes to every template fragment. Each fragment calls it with its own page
     * position.
     */
    public IClickListener clickListener;

    public HorizontalFeedViewHolder(View itemView, FragmentManager fragmentManager, TabPage.PageChangeRequestListener tabPageChangeRequestListener) {
        super(itemView);
        pager = (BugFixViewPager) itemView.findViewById(R.id.feedPager);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.pagerRv);
        // The indicator items are laid out left to right (not reversed) in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                params.getViewAdapterPosition();
                // This zeroes all four sides first, so top and bottom stay 0 and only the
                // horizontal spacing applies.
                outRect.set(0, 0, 0, 0);
                outRect.left = itemSpacing;
                outRect.right = itemSpacing;
            }
        });
        this.fragmentManager = fragmentManager;
        this.pageChangeListener = tabPageChangeRequestListener;

        // The listener is registered once and reads fields at call time, so it keeps working
        // across rebinds.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorAdapter != null) {
                    indicatorAdapter.selectedPosition = position;
                    indicatorAdapter.notifyDataSetChanged();
                }

                // The position indexes FeedContents directly. This relies on the adapter count
                // being the size of this same list.
                FeedContent feedContent = profileFeed.FeedContents.get(position);
                // Content with no Action or ActionID, or with an ID not listed here, logs nothing.
                // Only null is checked here, while the click path also rejects blank IDs.
                if(feedContent.Action != null && feedContent.Action.ActionID != null){
                    if (feedContent.Action.ActionID.equals("ACTION_VIEW_IXTEVO_USAGE_TUTORIAL")) {
                        LoggerService.enqueueLog(getContext(), CircleLog.createEvent(profileFeed.TargetProfileID, "GUIDANCE_FEED_VIEWED_APP_TUTORIAL"));
                    } else if(feedContent.Action.ActionID.equals("FA_GET_STATUS")) {
                        LoggerService.enqueueLog(getContext(), CircleLog.createEvent(profileFeed.TargetProfileID, "GUIDANCE_FEED_VIEWED_STATUS_POST"));
                    } else if(feedContent.Action.ActionID.equals("FA_OPEN_VIEW_SEND_CIRCLE_REQUEST")) {
                        LoggerService.enqueueLog(getContext(), CircleLog.createEvent(profileFeed.TargetProfileID, "GUIDANCE_FEED_VIEWED_CONNECT_PEOPLE"));
                    }else if(feedContent.Action.ActionID.equals("FA_ENABLE_STEP_TRACKING")) {
                        LoggerService.enqueueLog(getContext(), CircleLog.createEvent(profileFeed.TargetProfileID, "GUIDANCE_FEED_VIEWED_ENABLE_STEPS"));
                    }else if(feedContent.Action.ActionID.equals("ACTION_VIEW_IXTEVO_DEMO_VIDEO")) {
                        LoggerService.enqueueLog(getContext(), CircleLog.createEvent(profileFeed.TargetProfileID, "GUIDANCE_FEED_VIEWED_APP_DEMO_VIDEO"));
                    }
                }
            }
        });

        clickListener = new IClickListener() {
            public void onItemClick(View view, final int position) {
                FeedContent feedContent = profileFeed.FeedContents.get(position);
                // A missing or blank ActionID skips the launch and the log, but the pager still
                // advances below.
                if(feedContent.Action != null && !UtilCommon.isNullOrBlank(feedContent.Action.ActionID)){
                    if (feedContent.Action.ActionID.equals("ACTION_VIEW_IXTEVO_USAGE_TUTORIAL")) {
                        Intent intent = new Intent(getContext(), WebViewerActivity.class);
                        intent.setData(Uri.parse("http://www.helpsite.example/tutorials/android/en/"));
                        getContext().startActivity(intent);
                        LoggerService.enqueueLog(getContext(), CircleLog.createEvent(profileFeed.TargetProfileID, "GUIDANCE_FEED_TAP_APP_TUTORIAL"));
                    } else if(feedContent.Action.ActionID.equals("FA_GET_STATUS")) {
                        Intent intent = new Intent(getContext(), StatusShareActivityNew.class);
                        getContext().startActivity(intent);
                        LoggerService.enqueueLog(getContext(), CircleLog.createEvent(profileFeed.TargetProfileID, "GUIDANCE_FEED_TAP_STATUS_POST"));
                    } else if(feedContent.Action.ActionID.equals("FA_OPEN_VIEW_SEND_CIRCLE_REQUEST")) {
                        // With a null listener, no tab switch happens, but the tap is still
                        // logged.
                        if (pageChangeListener != null) {
                            ((MainActivity)pageChangeListener).selectTab(0);
                        }
                        LoggerService.enqueueLog(getContext(), CircleLog.createEvent(profileFeed.TargetProfileID, "GUIDANCE_FEED_TAP_CONNECT_PEOPLE"));
                    } else if(feedContent.Action.ActionID.equals("FA_ENABLE_STEP_TRACKING")) {
                        Context context = getContext();
                        context.startActivity(StepSourceSelectionActivity.createIntent(context, profileFeed.getTargetProfileID()));
                        LoggerService.enqueueLog(getContext(), CircleLog.createEvent(profileFeed.TargetProfileID, "GUIDANCE_FEED_TAP_ENABLE_STEPS"));
                    }else if(feedContent.Action.ActionID.equals("ACTION_VIEW_IXTEVO_DEMO_VIDEO")) {
                        // activity comes from FeedBaseViewHolder. The URL is taken from the
                        // content's action, not from a fixed address.
                        BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(activity, view, feedContent.Action.DescriptionUrl);
                        LoggerService.enqueueLog(getContext(), CircleLog.createEvent(profileFeed.TargetProfileID, "GUIDANCE_FEED_TAP_APP_DEMO_VIDEO"));
                    }
                }

                // Advance to the next page, wrapping around after the last one
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This uses the position captured at tap time, not the pager's current
                        // item. With 4 contents, tapping position 3 goes to 0, and tapping
                        // position 1 goes to 2.
                        boolean isLast = position == profileFeed.getFeedContents().size() - 1;
                        pager.setCurrentItem(isLast ? 0 : position + 1);
                    }
                }, 150);
            }
        };
    }


    /**
     * A ViewPager that only holds an adapter while attached to a window. Outside code sets
     * pendingAdapter and calls applyPendingAdapter, because setAdapter is disabled.
     */
    public static class BugFixViewPager extends ViewPager {

        /**
         * bindFeed writes this. It is kept across detach so that it can be reinstalled on
         * reattach.
         */
        public PagerAdapter pendingAdapter;

        public BugFixViewPager(Context context) {
            super(context);
        }

        /**
         * A recycled row that comes back on screen gets its pages again from the adapter stored
         * here.
         */
        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (pendingAdapter != null) {
                super.setAdapter(pendingAdapter);
            }
        }

        @Override
        public void onDetachedFromWindow() {
            // The adapter is dropped through super before detaching, so the pager holds none while
            // off-window, but pendingAdapter is left untouched.
            super.setAdapter(null);
            super.onDetachedFromWindow();
        }

        // Adapter is only applied while attached, through pendingAdapter
        @Override
        public void setAdapter(PagerAdapter adapter) {
        }

        /**
         * A non-null window token means the pager is attached. If it is detached, nothing happens
         * now and onAttachedToWindow installs the adapter later. A null pendingAdapter clears the
         * pager.
         */
        private void applyPendingAdapter() {
            if (getWindowToken() != null) {
                super.setAdapter(pendingAdapter);
            }
        }

        /**
         * Layout inflation uses this constructor, and the holder's constructor casts the
         * R.id.feedPager view to this class.
         */
        public BugFixViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public void bindFeed(ProfileFeed item) {
        this.profileFeed = item;

        // A null or empty list clears both the pager and the indicator list and returns, so no
        // adapter is built for zero pages.
        if (profileFeed.FeedContents == null || profileFeed.FeedContents.size() < 1) {
            pager.pendingAdapter = null;
            pager.applyPendingAdapter();
            recyclerView.setAdapter(null);
            return;
        }

        // The indicator count is the content count at bind time. For example, 5 contents give 5
        // indicator items.
        indicatorAdapter = new IndicatorAdapter(getContext(), profileFeed.getFeedContents().size());
        recyclerView.setAdapter(indicatorAdapter);

        // Each bind builds a fresh adapter around the current profileFeed.
        pager.pendingAdapter = new FragmentStatePagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                // The count is read from the list on each call rather than cached.
                return profileFeed.getFeedContents().size();
            }

            @Override
            public Fragment getItem(int position) {
                // A tile without TittleBackground gets a FragmentTemplateUnknown with no arguments
                // and no click listener.
                if (profileFeed.FeedContents.get(position).TittleBackground == null) {
                    return new FragmentTemplateUnknown();
                }
                int feedTileTemplateID = profileFeed.FeedContents.get(position).TittleBackground.FeedTileTemplateID;
                // Only IDs 24, 25 and 26 map to dedicated fragments. Any other ID falls through to
                // FragmentTemplateUnknown.
                if (feedTileTemplateID == 24) {
                    FragmentTemplateFourteen fragment = new FragmentTemplateFourteen();
                    fragment.clickListener = clickListener;
                    FeedContent feedContent = profileFeed.FeedContents.get(position);
                    Bundle bundle = new Bundle();
                    // The arguments carry the content as a Parcelable plus its page position. The
                    // position is what comes back to clickListener.
                    bundle.putParcelable("FeedContent", feedContent);
                    bundle.putInt("FeedContentPosition", position);
                    fragment.setArguments(bundle);
                    return fragment;
                } else if (feedTileTemplateID == 25) {
                    FragmentTemplateFifteen fragment = new FragmentTemplateFifteen();
                    fragment.clickListener = clickListener;
                    FeedContent feedContent = profileFeed.FeedContents.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("FeedContent", feedContent);
                    bundle.putInt("FeedContentPosition", position);
                    fragment.setArguments(bundle);
                    return fragment;
                } else if (feedTileTemplateID == 26) {
                    FragmentTemplateSeventeen fragment = new FragmentTemplateSeventeen();
                    fragment.clickListener = clickListener;
                    FeedContent feedContent = profileFeed.FeedContents.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("FeedContent", feedContent);
                    bundle.putInt("FeedContentPosition", position);
                    fragment.setArguments(bundle);
                    return fragment;
                }
                return new FragmentTemplateUnknown();
            }

            @Override
            public Parcelable saveState() {
                return null;
            }
        };
        // This installs the new adapter now if the pager is attached, otherwise when it next
        // attaches.
        pager.applyPendingAdapter();
    }


    /**
     * The template fragments call this with the view that was tapped and the tile's page position,
     * which indexes profileFeed.FeedContents.
     */
    public interface IClickListener {
        void onItemClick(View view, int position);
    }
}
