/*
 * Displays a profile's achievements in one RecyclerView list that mixes trophies, badges and given
 * badges with their section headers and empty-state rows. Each BadgeItem's badgeItemType is used
 * directly as the view type, so onCreateViewHolder picks a layout and holder class from it and
 * onBindViewHolder casts the recycled holder back by the same number. Item rows read a
 * ProfileBadge. Earned items show their title, a multi-count label and a remote image loaded
 * through loadBadgeImage. Upcoming items show how much is still needed, using the adapter-wide
 * totalTrophyPoints or totalDistance together with the distance unit read at construction.
 */
package com.ixtevo.android.controlers.mycircle.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.models.common.AppSetting;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.common.ProfileBadge;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.models.mycircle.BadgeItem;
import com.ixtevo.android.utilities.StepsHelper;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.DynamicPhotoImageView;

import app.util.CommonHelper;

import java.util.ArrayList;

public class ProfileAchievementBadgeAdapter extends RecyclerView.Adapter {

    /**
     * Fixed once by the constructor; "1" sends upcoming badge rows to the miles text and any other
     * value to the metric text.
     */
    public final String distanceUnit;
    /**
     * Set from outside and read only through getBadgeItems, which replaces a null list with an
     * empty one.
     */
    public ArrayList<BadgeItem> badgeItems;
    /**
     * Copied into each clickable holder when it is created, so it must be set before the list
     * inflates rows; assigning it later does not reach holders that already exist.
     */
    public ItemClickListener itemClickListener;
    /**
     * Subtracted from a badge's qualification value to get the remaining amount for upcoming badge
     * and given-badge rows; while it is left at 0, the full qualification value is shown as
     * remaining.
     */
    public long totalDistance;
    /**
     * Subtracted from a trophy's qualification value for upcoming trophy rows; e.g. a
     * qualification of 500 with 320 points shows 180.
     */
    public long totalTrophyPoints;

    /**
     * Reads the distance setting stored for the shared user. A null or blank id skips the lookup
     * and defaults to metric.
     */
    public ProfileAchievementBadgeAdapter(Context context, String sharedUserId) {
        if (!UtilCommon.isNullOrBlank(sharedUserId)) {
            distanceUnit = AppSetting.getSettingsValue(context, sharedUserId, "SETTINGS_KEY_DISTANCE");
        } else {
            distanceUnit = "0";
        }
    }


    /**
     * Shared by all three item holders. The adapter argument is not read here; the image view and
     * resource decide everything.
     */
    public static void loadBadgeImage(ProfileAchievementBadgeAdapter profileAchievementBadgeAdapter, ImageResource resource, DynamicPhotoImageView badgeImageView) {
        // Clears whatever a recycled row loaded before, so a failed or missing resource below
        // leaves an empty image rather than another badge's picture.
        badgeImageView.resetImage();
        // A null resource or a blank path only logs an error; no image is requested.
        if (resource == null) {
            BaseFragmentDagger_MembersInjector.logError("ProfileAchievementBadgeAdapter", "ImageResource is null.");
        } else if (!UtilCommon.isNullOrBlank(resource.ResourceImage)) {
            // Relative resource paths are resolved against the dynamic resource base URL
            badgeImageView.loadImage(resource.ResourceImage.startsWith("http") ? resource.ResourceImage : Constants.Dynamic_Resource_Url + resource.ResourceImage, resource.ResourceImage, resource.ImageWidth, resource.ImageHeight);
        } else {
            BaseFragmentDagger_MembersInjector.logError("ProfileAchievementBadgeAdapter", "ImageResource ResourceImage field is empty in object.");
        }
    }

    /**
     * Backed by getBadgeItems, so before any data is assigned this returns 0 instead of failing on
     * a null list.
     */
    @Override
    public int getItemCount() {
        return getBadgeItems().size();
    }


    /**
     * The item's type is returned unchanged, so onCreateViewHolder receives it as viewType; the
     * holder built for each number must match the cast made for it in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return getBadgeItems().get(position).badgeItemType;
    }

    /**
     * Only types 2, 4, 8, 1, 3 and 7 are bound; the empty-state holders (5, 6, 9, 10 and any
     * unknown type) have nothing to fill and stay as inflated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseTypeViewHolder baseTypeViewHolder = (BaseTypeViewHolder) holder;

        // 2: trophy, 4: badge, 8: given badge, 1/3/7: their section headers
        if (getBadgeItems().get(position).badgeItemType == 2) {
            ((TropyViewHolder) baseTypeViewHolder).bindView(getBadgeItems().get(position));
        } else if (getBadgeItems().get(position).badgeItemType == 4) {
            ((BadgeViewHolder) baseTypeViewHolder).bindView(getBadgeItems().get(position));
        } else if (getBadgeItems().get(position).badgeItemType == 8) {
            ((GivenBadgeViewHolder) baseTypeViewHolder).bindView(getBadgeItems().get(position));
        } else if (getBadgeItems().get(position).badgeItemType == 1) {
            ((TrophyHeaderViewHolder) baseTypeViewHolder).bindView(getBadgeItems().get(position));
        } else if (getBadgeItems().get(position).badgeItemType == 3) {
            ((BadgeHeaderViewHolder) baseTypeViewHolder).bindView(getBadgeItems().get(position));
        } else if (getBadgeItems().get(position).badgeItemType == 7) {
            ((GivenBadgeHeaderViewHolder) baseTypeViewHolder).bindView(getBadgeItems().get(position));
        }

    }

    /**
     * Builds a holder per view type and wires the click listener into the three item holders only,
     * since header and empty-state rows are not clickable.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseTypeViewHolder baseTypeViewHolder = null;

        if (viewType == 2) {
            baseTypeViewHolder = new TropyViewHolder(CommonHelper.inflateView(parent, R.layout.profile_badge_trophy_item_new, parent, false), viewType);
            ((TropyViewHolder) baseTypeViewHolder).clickListener = itemClickListener;
        } else if (viewType == 4) {
            baseTypeViewHolder = new BadgeViewHolder(CommonHelper.inflateView(parent, R.layout.profile_badge_item_new, parent, false), viewType);
            ((BadgeViewHolder) baseTypeViewHolder).clickListener = itemClickListener;
        } else if (viewType == 8) {
            baseTypeViewHolder = new GivenBadgeViewHolder(CommonHelper.inflateView(parent, R.layout.profile_badge_item_new, parent, false), viewType);
            ((GivenBadgeViewHolder) baseTypeViewHolder).clickListener = itemClickListener;
        } else if (viewType == 1) {
            baseTypeViewHolder = new TrophyHeaderViewHolder(CommonHelper.inflateView(parent, R.layout.trophy_head_item, parent, false), viewType);
        } else if (viewType == 3) {
            baseTypeViewHolder = new BadgeHeaderViewHolder(CommonHelper.inflateView(parent, R.layout.milestone_head_item, parent, false), viewType);
        } else if (viewType == 7) {
            baseTypeViewHolder = new GivenBadgeHeaderViewHolder(CommonHelper.inflateView(parent, R.layout.badge_head_item, parent, false), viewType);
        } else if (viewType == 6) {
            baseTypeViewHolder = new NoBadgeViewHolder(CommonHelper.inflateView(parent, R.layout.no_badge_item, parent, false), viewType);
        } else if (viewType == 9) {
            baseTypeViewHolder = new NoBadgeViewHolder(CommonHelper.inflateView(parent, R.layout.no_badge_item, parent, false), viewType);
        } else if (viewType == 5) {
            baseTypeViewHolder = new NoTrophyViewHolder(CommonHelper.inflateView(parent, R.layout.no_trophy_item, parent, false), viewType);
        } else if (viewType == 10) {
            baseTypeViewHolder = new NothingEarnedViewHolder(CommonHelper.inflateView(parent, R.layout.item_empty_trophy_page, parent, false), viewType);
        } else {
            baseTypeViewHolder = new NoTrophyViewHolder(CommonHelper.inflateView(parent, R.layout.no_trophy_item, parent, false), viewType);
        }
        return baseTypeViewHolder;
    }

    /**
     * Lazily creates the list, so badgeItems is never null after the first call and every adapter
     * method can index it directly.
     */
    public final ArrayList<BadgeItem> getBadgeItems() {
        if (badgeItems == null) {
            badgeItems = new ArrayList<>();
        }
        return badgeItems;
    }

    /**
     * Header for the trophy section; it only shows the item's badgeCount.
     */
    public class TrophyHeaderViewHolder extends BaseTypeViewHolder {

        public TextView countText;

        public TrophyHeaderViewHolder(View v, int viewType) {
            super(v, viewType);
            countText = v.findViewById(R.id.trophyCountTv);
        }

        public void bindView(BadgeItem profileBadge) {
            // Formats with the app's current locale so the number in the header follows the
            // selected language.
            countText.setText(String.format(BaseFragmentDagger_MembersInjector.getCurrentLocale(), this.getContext3().getString(R.string.str_trophy_count), profileBadge.badgeCount));
        }
    }


    /**
     * Empty-state row; it has no fields and no bind step.
     */
    public class NoTrophyViewHolder extends BaseTypeViewHolder {

        public NoTrophyViewHolder(View v, int viewType) {
            super(v, viewType);
        }
    }

    /**
     * Empty-state row used for view types 6 and 9.
     */
    public class NoBadgeViewHolder extends BaseTypeViewHolder {

        public NoBadgeViewHolder(View v, int viewType) {
            super(v, viewType);
        }
    }

    /**
     * Badge section header using the milestone count string and the item's badgeCount.
     */
    public class BadgeHeaderViewHolder extends BaseTypeViewHolder {
        public TextView countText;


        public BadgeHeaderViewHolder(View v, int viewType) {
            super(v, viewType);
            countText = v.findViewById(R.id.badgeCountTv);
        }

        public void bindView(BadgeItem profileBadge) {
            countText.setText(String.format(BaseFragmentDagger_MembersInjector.getCurrentLocale(), this.getContext3().getString(R.string.str_milestone_count), profileBadge.badgeCount));
        }
    }

    /**
     * Given-badge section header; it reads the same badgeCountTv id as the badge header but
     * formats with its own string.
     */
    public class GivenBadgeHeaderViewHolder extends BaseTypeViewHolder {
        public TextView countText;

        public GivenBadgeHeaderViewHolder(View v, int viewType) {
            super(v, viewType);
            countText = v.findViewById(R.id.badgeCountTv);
        }

        public void bindView(BadgeItem profileBadge) {
            countText.setText(String.format(BaseFragmentDagger_MembersInjector.getCurrentLocale(), this.getContext3().getString(R.string.str_Badge_count), profileBadge.badgeCount));
        }
    }

    /**
     * Trophy row. It holds the ProfileBadge from its last bind so a click can report that badge's
     * category.
     */
    public class TropyViewHolder extends BaseTypeViewHolder implements View.OnClickListener {
        public ItemClickListener clickListener;
        public TextView titleText, countText;
        public DynamicPhotoImageView badgeImage;
        public ProfileBadge profileBadge;
        public View totalLayout;

        public TropyViewHolder(View v, int viewType) {
            super(v, viewType);
            // The whole row is the click target; see onClick for when a click is reported.
            v.setOnClickListener(this);
            badgeImage = v.findViewById(R.id.badgeImageView);
            titleText = v.findViewById(R.id.badgeTitleTextView);
            countText = v.findViewById(R.id.badgeCountTextView);
            totalLayout = v.findViewById(R.id.total_lay);
            // Sets a trophy placeholder once at creation, shown until a remote image loads.
            Drawable drawable = AppCompatResources.getDrawable(this.getContext3(), R.drawable.placeholder_trophy);
            badgeImage.setResource(drawable);
        }

        /**
         * Clicks before the first bind, or with no listener, are ignored because profileBadge or
         * clickListener is still null.
         */
        @Override
        public void onClick(View v) {
            if (clickListener != null && profileBadge != null) {
                clickListener.onItemClicked(v, getAdapterPosition(), profileBadge.getBadgeCategory(), 100, -1, null);
            }
        }

        /**
         * Earned trophies show content from the ProfileBadge's FeedContent; upcoming trophies show
         * a countdown built from totalTrophyPoints.
         */
        void bindView(BadgeItem badgeItem) {
            profileBadge = badgeItem.profileBadge;

            // An earned trophy with null content leaves the row's views as they were.
            if (!profileBadge.isUpComing()) {
                if (profileBadge.getBadgeContent() != null) {
                    FeedContent badgeContent = profileBadge.getBadgeContent();
                    ProfileBadge feedTrophy = profileBadge;

                    if (badgeContent.Tittle != null) {
                        titleText.setText(badgeContent.Tittle.SubTitleText);
                    }

                    // The total label appears only when the trophy type was earned more than once;
                    // e.g. a count of 3 shows the total text, 1 hides it.
                    final int totalTrophyCount = feedTrophy.getBadgeTypeCount();
                    if (totalTrophyCount > 1) {
                        totalLayout.setVisibility(View.VISIBLE);
                        countText.setText(getContext3().getString(R.string.str_total_badge, totalTrophyCount));
                    } else {
                        // Visibility is set in both branches because rows are recycled, and
                        // INVISIBLE keeps the label's space in the layout.
                        totalLayout.setVisibility(View.INVISIBLE);
                    }
                    // Only the first image in the title background list is used; an absent or
                    // empty list goes through loadBadgeImage with null, which resets the image and
                    // logs.
                    if (badgeContent.TittleBackground != null && badgeContent.TittleBackground.ImageResourceList != null && badgeContent.TittleBackground.ImageResourceList.size() > 0) {
                        ImageResource resource = badgeContent.TittleBackground.ImageResourceList.get(0);
                        loadBadgeImage(ProfileAchievementBadgeAdapter.this, resource, badgeImage);
                    } else {
                        loadBadgeImage(ProfileAchievementBadgeAdapter.this, null, badgeImage);
                    }
                }
            } else {
                // Starts empty and is replaced only by non-blank upcoming text from the content;
                // if that text is still blank, the computed requirement message is shown instead.
                String upcomingText = "";
                if (profileBadge.getBadgeContent() != null && profileBadge.getBadgeContent().Tittle != null && !UtilCommon.isNullOrBlank(profileBadge.getBadgeContent().Tittle.UpComingText)) {
                    upcomingText = profileBadge.getBadgeContent().Tittle.UpComingText;
                }
                // The number of trophy points the upcoming trophy requires.
                long toCount = profileBadge.getQualificationValue();

                totalLayout.setVisibility(View.VISIBLE);
                countText.setText(R.string.upcoming);

                // Remaining points are the requirement minus the adapter's totalTrophyPoints,
                // passed to formatDecimal for the requirement message.
                long remainigDif = toCount - totalTrophyPoints;

                if (UtilCommon.isNullOrBlank(upcomingText)) {
                    titleText.setText(getContext3().getString(R.string.next_trophy_requirement, TextHelper.formatDecimal(remainigDif)));
                } else {
                    titleText.setText(upcomingText);
                }

                // Clears the image id before switching to the local placeholder drawable for a
                // trophy that has not been earned.
                badgeImage.setImageID(null);
                badgeImage.setImageResource(R.drawable.trophy_placeholder);
            }

        }
    }

    /**
     * Badge row. It is laid out and bound like the trophy row, but its upcoming countdown uses
     * totalDistance and the distance unit instead of trophy points.
     */
    public class BadgeViewHolder extends BaseTypeViewHolder implements View.OnClickListener {
        public ItemClickListener clickListener;
        public TextView titleText, countText;
        public DynamicPhotoImageView badgeImage;
        public ProfileBadge profileBadge;
        public View totalLayout;

        public BadgeViewHolder(View v, int viewType) {
            super(v, viewType);
            v.setOnClickListener(this);
            badgeImage = v.findViewById(R.id.badgeImageView);
            titleText = v.findViewById(R.id.badgeTitleTextView);
            countText = v.findViewById(R.id.badgeCountTextView);
            totalLayout = v.findViewById(R.id.total_lay);
            Drawable drawable = AppCompatResources.getDrawable(this.getContext3(), R.drawable.placeholder_badge);
            badgeImage.setResource(drawable);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null && profileBadge != null) {
                clickListener.onItemClicked(v, getAdapterPosition(), profileBadge.getBadgeCategory(), 100, -1, null);
            }
        }

        /**
         * Earned badges follow the same steps as earned trophies; upcoming badges convert the
         * remaining amount to a distance text.
         */
        void bindView(BadgeItem badgeItem) {
            profileBadge = badgeItem.profileBadge;
            if (!profileBadge.isUpComing()) {
                if (profileBadge.getBadgeContent() != null) {
                    FeedContent badgeContent = profileBadge.getBadgeContent();
                    ProfileBadge feedTrophy = profileBadge;

                    if (badgeContent.Tittle != null) {
                        titleText.setText(badgeContent.Tittle.SubTitleText);
                    }

                    final int totalTrophyCount = feedTrophy.getBadgeTypeCount();
                    if (totalTrophyCount > 1) {
                        totalLayout.setVisibility(View.VISIBLE);
                        countText.setText(getContext3().getString(R.string.str_total_badge, totalTrophyCount));
                    } else {
                        totalLayout.setVisibility(View.INVISIBLE);
                    }
                    if (badgeContent.TittleBackground != null && badgeContent.TittleBackground.ImageResourceList != null && badgeContent.TittleBackground.ImageResourceList.size() > 0) {
                        ImageResource resource = badgeContent.TittleBackground.ImageResourceList.get(0);
                        loadBadgeImage(ProfileAchievementBadgeAdapter.this, resource, badgeImage);
                    } else {
                        loadBadgeImage(ProfileAchievementBadgeAdapter.this, null, badgeImage);
                    }
                }
            } else {
                String upcomingText = "";
                if (profileBadge.getBadgeContent() != null && profileBadge.getBadgeContent().Tittle != null && !UtilCommon.isNullOrBlank(profileBadge.getBadgeContent().Tittle.UpComingText)) {
                    upcomingText = profileBadge.getBadgeContent().Tittle.UpComingText;
                }
                // The requirement that totalDistance is measured against for this badge.
                long toCount = profileBadge.getQualificationValue();

                totalLayout.setVisibility(View.VISIBLE);
                countText.setText(R.string.upcoming);

                if (UtilCommon.isNullOrBlank(upcomingText)) {
                    // Both branches below are computed from qualification minus totalDistance;
                    // e.g. 5000 minus 3000 passes 2000 to stepsToDistance.
                    long remainingDif = toCount - totalDistance;
                    // "1" selects miles, anything else metric
                    if ("1".equals(distanceUnit)) {
                        titleText.setText(getContext3().getString(R.string.miles_more_to_next_badge, TextHelper.formatDecimal(StepsHelper.stepsToDistance(remainingDif, "1"))));
                    } else {
                        float meters = StepsHelper.stepsToDistance(toCount - totalDistance, "0");
                        // Distances above 1000 meters are shown in kilometers, e.g. 2500 meters
                        // becomes 2.5 km; 1000 or less stays in meters, e.g. 800 meters.
                        if (meters > 1000) {
                            titleText.setText(getContext3().getString(R.string.kilometers_more_to_next_badge, TextHelper.formatDecimal(meters / 1000)));
                        } else {
                            titleText.setText(getContext3().getString(R.string.meters_more_to_next_badge, TextHelper.formatDecimal(meters)));
                        }
                    }
                } else {
                    titleText.setText(upcomingText);
                }

                badgeImage.setImageID(null);
                badgeImage.setImageResource(R.drawable.badge_placeholder);
            }

        }
    }

    /**
     * Given-badge row. It uses the badge layout and follows the badge row's binding: the same
     * earned branch and the same distance-based countdown.
     */
    public class GivenBadgeViewHolder extends BaseTypeViewHolder implements View.OnClickListener {
        public ItemClickListener clickListener;
        public TextView titleText, countText;
        public DynamicPhotoImageView badgeImage;
        public ProfileBadge profileBadge;
        public View totalLayout;

        public GivenBadgeViewHolder(View v, int viewType) {
            super(v, viewType);
            v.setOnClickListener(this);
            badgeImage = v.findViewById(R.id.badgeImageView);
            titleText = v.findViewById(R.id.badgeTitleTextView);
            countText = v.findViewById(R.id.badgeCountTextView);
            totalLayout = v.findViewById(R.id.total_lay);
            Drawable drawable = AppCompatResources.getDrawable(this.getContext3(), R.drawable.placeholder_badge);
            badgeImage.setResource(drawable);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null && profileBadge != null) {
                clickListener.onItemClicked(v, getAdapterPosition(), profileBadge.getBadgeCategory(), 100, -1, null);
            }
        }

        /**
         * Reads totalDistance and distanceUnit like the badge row, so both kinds of badge show
         * their remaining requirement in the same units.
         */
        void bindView(BadgeItem badgeItem) {
            profileBadge = badgeItem.profileBadge;
            if (!profileBadge.isUpComing()) {
                if (profileBadge.getBadgeContent() != null) {
                    FeedContent badgeContent = profileBadge.getBadgeContent();
                    ProfileBadge feedTrophy = profileBadge;

                    if (badgeContent.Tittle != null) {
                        titleText.setText(badgeContent.Tittle.SubTitleText);
                    }

                    final int totalTrophyCount = feedTrophy.getBadgeTypeCount();
                    if (totalTrophyCount > 1) {
                        totalLayout.setVisibility(View.VISIBLE);
                        countText.setText(getContext3().getString(R.string.str_total_badge, totalTrophyCount));
                    } else {
                        totalLayout.setVisibility(View.INVISIBLE);
                    }
                    if (badgeContent.TittleBackground != null && badgeContent.TittleBackground.ImageResourceList != null && badgeContent.TittleBackground.ImageResourceList.size() > 0) {
                        ImageResource resource = badgeContent.TittleBackground.ImageResourceList.get(0);
                        loadBadgeImage(ProfileAchievementBadgeAdapter.this, resource, badgeImage);
                    } else {
                        loadBadgeImage(ProfileAchievementBadgeAdapter.this, null, badgeImage);
                    }
                }
            } else {
                String upcomingText = "";
                if (profileBadge.getBadgeContent() != null && profileBadge.getBadgeContent().Tittle != null && !UtilCommon.isNullOrBlank(profileBadge.getBadgeContent().Tittle.UpComingText)) {
                    upcomingText = profileBadge.getBadgeContent().Tittle.UpComingText;
                }
                long toCount = profileBadge.getQualificationValue();

                totalLayout.setVisibility(View.VISIBLE);
                countText.setText(R.string.upcoming);

                // The remaining distance is computed only when the content supplies no upcoming
                // text of its own.
                if (UtilCommon.isNullOrBlank(upcomingText)) {
                    long remainingDif = toCount - totalDistance;
                    if ("1".equals(distanceUnit)) {
                        titleText.setText(getContext3().getString(R.string.miles_more_to_next_badge, TextHelper.formatDecimal(StepsHelper.stepsToDistance(remainingDif, "1"))));
                    } else {
                        float meters = StepsHelper.stepsToDistance(toCount - totalDistance, "0");
                        if (meters > 1000) {
                            titleText.setText(getContext3().getString(R.string.kilometers_more_to_next_badge, TextHelper.formatDecimal(meters / 1000)));
                        } else {
                            titleText.setText(getContext3().getString(R.string.meters_more_to_next_badge, TextHelper.formatDecimal(meters)));
                        }
                    }
                } else {
                    titleText.setText(upcomingText);
                }

                // Here the local placeholder is set directly, without clearing the image id first
                // as the badge and trophy rows do.
                badgeImage.setImageResource(R.drawable.badge_placeholder);
            }

        }
    }

    /**
     * Row for view type 10, inflated from the empty trophy page layout; like the other empty-state
     * holders it has no bind step.
     */
    public class NothingEarnedViewHolder extends BaseTypeViewHolder{
        public NothingEarnedViewHolder(View v, int viewType) {
            super(v, viewType);
        }
    }
}
