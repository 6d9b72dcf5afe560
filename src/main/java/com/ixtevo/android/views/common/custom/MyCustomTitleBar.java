/*
 * A horizontal bar that builds its own children from XML attributes: an optional back icon and
 * logo, a title, an optional round avatar, and a row of optional action icons and notification
 * viewers. The constructor reads the attributes into flags and a few values, then adds the
 * children in a fixed order that sets their left-to-right position. Last, it posts a task that
 * sizes the logo and sets the bar height after layout. In edit mode it shows only a placeholder
 * title. The constructor calls addLogoView and addProfileImage after the flags have been read.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtevo.android.R;
import com.ixtevo.android.models.common.RoundImage;
import com.ixtevo.android.utilities.UtilCommon;

import app.util.CommonHelper;

public class MyCustomTitleBar extends LinearLayout {
    public ImageView navIcon;
    /**
     * Passed through UtilCommon.toPixels to give avatarSize, which sizes both notification
     * viewers.
     */
    public int defaultSize = 48;
    /**
     * -999 means no background attribute was given, and addLogoView applies a background only when
     * the value differs from it.
     */
    public int backgroundResId = -999;
    /**
     * Each flag starts false except titleVisible and keeps that value unless its attribute appears
     * in the XML.
     */
    public boolean showLogo, showSettings, showHome, showMore, showProfile, showBack, titleVisible = true, showBookmark, showBookmarkFilled, showShare, showSave, showImportant;
    public boolean showAddFriends, showFriends, showGrid, showInbox;
    public TextView titleView;
    public ImageView avatarView;
    public String title;
    public int iconSize, iconPadding, barHeight;
    public int avatarSize, profileSize;

    public MyCustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        // The right padding of 5 is in raw pixels, unlike the sizes below, which go through
        // UtilCommon.toPixels.
        this.setPadding(0, 0, 5, 0);

        iconSize = UtilCommon.toPixels(context, 48.0f);
        iconPadding = UtilCommon.toPixels(context, 8.0f);
        avatarSize = UtilCommon.toPixels(context, defaultSize);
        profileSize = UtilCommon.toPixels(context, 48.0f);
        barHeight = UtilCommon.toPixels(context, 56.0f);
        // In edit mode, as in a layout preview, the attributes are not parsed, and only the
        // placeholder text from the else branch is shown.
        if (!isInEditMode()) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attributeIdsM);

            // attribute indices within R.styleable.attributeIdsM
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int attrVal = typedArray.getIndex(i);
                TypedValue typedValue = new TypedValue();
                // The attribute at index 14 is read as a resource id for the logo background, not
                // as a flag.
                if (attrVal == 14) {
                    if (typedArray.getValue(attrVal, typedValue))
                        backgroundResId = typedValue.resourceId;
                } else if (attrVal == 16) {
                    if (typedArray.getValue(attrVal, typedValue))
                        this.title = typedValue.type == 1 ? getResources().getString(typedValue.resourceId) : String.valueOf(typedValue.string);
                } else if (attrVal == 5) {
                    showHome = typedArray.getBoolean(attrVal, false);
                } else if (attrVal == 1) {
                    showBack = typedArray.getBoolean(attrVal, false);
                } else if (attrVal == 12) {
                    showSettings = typedArray.getBoolean(attrVal, false);
                } else if (attrVal == 13) {
                    showMore = typedArray.getBoolean(attrVal, false);
                } else if (attrVal == 8) {
                    showProfile = typedArray.getBoolean(attrVal, false);
                } else if (attrVal == 11) {
                    showShare = typedArray.getBoolean(attrVal, false);
                } else if (attrVal == 10) {
                    showSave = typedArray.getBoolean(attrVal, false);
                } else if (attrVal == 2) {
                    showBookmark = typedArray.getBoolean(attrVal, false);
                } else if (attrVal == 3) {
                    showBookmarkFilled = typedArray.getBoolean(attrVal, false);
                } else if (attrVal == 15) {
                    showLogo = typedArray.getBoolean(attrVal, false);
                } else if (attrVal == 9) {
                    showImportant = typedArray.getBoolean(attrVal, false);
                } else if (attrVal == 17) {
                    titleVisible = typedArray.getBoolean(attrVal, true);
                } else if (attrVal == 0) {
                    showAddFriends = typedArray.getBoolean(attrVal, true);
                } else if (attrVal == 4) {
                    showFriends = typedArray.getBoolean(attrVal, true);
                } else if (attrVal == 7) {
                    showGrid = typedArray.getBoolean(attrVal, true);
                } else if (attrVal == 6) {
                    showInbox = typedArray.getBoolean(attrVal, true);
                }
            }
            // Recycled once the loop ends; the array must not be read after this.
            typedArray.recycle();

            setGravity(Gravity.CENTER_VERTICAL);
            // The order of the addView calls from here on is the left-to-right order in the bar:
            // back, logo, title, avatar, home, settings, more, share, save, bookmark, filled
            // bookmark, important, add friends, friends, inbox, grid.
            if (showBack) {

                // The back icon uses its own 56 square rather than iconSize.
                int profileIconSize = UtilCommon.toPixels(context, 56.0f);
                LayoutParams imageLayoutParams = new LayoutParams(profileIconSize, profileIconSize);
                ImageView backImage = CommonHelper.createImageViewWithResource(context, R.drawable.home_back_native_app);
                backImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                this.addView(backImage, imageLayoutParams);
            }
            // This must come after the attribute loop because it reads showLogo and
            // backgroundResId.
            addLogoView();

            // A zero width with weight 0.8 gives the title most of the space left after the
            // fixed-size children. Together with the avatar's weight of 0.2, 100 spare pixels
            // split into 80 for the title and 20 extra for the avatar.
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, (float) 0.8);
            titleView = new TextView(context);
            titleView.setText(title);
            if (isInEditMode()) {
                titleView.setTypeface(Typeface.SERIF);
            }
            titleView.setTextSize(18);
            titleView.setTextColor(Color.WHITE);
            titleView.setPadding(6, 0, 0, 0);
            this.addView(titleView, layoutParams);
            // INVISIBLE keeps the title's weighted space, unlike GONE, so the icons to its right
            // stay where they are when titleVisible is false.
            if (!titleVisible) titleView.setVisibility(INVISIBLE);

            if (showProfile) {
                // Passing null makes addProfileImage use the default profile picture.
                addProfileImage(null);
            }

            if (showHome) {
                LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
                ImageView homeImage = new ImageView(context);
                homeImage.setImageResource(R.drawable.ic_action_action_home);
                this.addView(homeImage, iconLayoutParams);
            }

            if (showSettings) {
                LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
                ImageView settingImage = new ImageView(context);
                settingImage.setImageResource(R.drawable.ic_action_action_setting);
                this.addView(settingImage, iconLayoutParams);
            }

            if (showMore) {
                LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
                ImageView moreImage = new ImageView(context);
                moreImage.setImageResource(R.drawable.ic_action_navigation_more_vert);
                this.addView(moreImage, iconLayoutParams);
            }

            if (showShare) {
                LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
                ImageView shareImage = CommonHelper.createImageViewWithResource(context, R.drawable.ic_action_share);
                shareImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The padding insets the drawable inside the iconSize square. The add-friends icon
                // below uses 4 more on each side, so its glyph is smaller.
                shareImage.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                this.addView(shareImage, iconLayoutParams);
            }
            if (showSave) {
                LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
                ImageView saveImage = CommonHelper.createImageViewWithResource(context, R.drawable.ic_action_save);
                saveImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                saveImage.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                this.addView(saveImage, iconLayoutParams);
            }
            if (showBookmark) {
                LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
                ImageView icon = CommonHelper.createImageViewWithResource(context, R.drawable.single_bookmark);
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                this.addView(icon, iconLayoutParams);
            }
            if (showBookmarkFilled) {
                LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
                ImageView icon = CommonHelper.createImageViewWithResource(context, R.drawable.bookmark);
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                this.addView(icon, iconLayoutParams);
            }
            if (showImportant) {
                LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
                ImageView icon = CommonHelper.createImageViewWithResource(context, R.drawable.ic_action_important);
                icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                this.addView(icon, iconLayoutParams);
            }
            if (showAddFriends) {
                LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
                ImageView addFriendsIcon = CommonHelper.createImageViewWithResource(context, R.drawable.home_ic_action_add_friends);
                addFriendsIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                addFriendsIcon.setPadding(iconPadding + 4, iconPadding + 4, iconPadding + 4, iconPadding + 4);
                this.addView(addFriendsIcon, iconLayoutParams);
            }
            if (showFriends) {
                // Both notification viewers use avatarSize squares rather than iconSize.
                LayoutParams notificationParams = new LayoutParams(avatarSize, avatarSize);
                CustomNotificationViewer notificationViewer = new CustomNotificationViewer(context);
                notificationViewer.setTextBackgroundColor(Color.RED);
                notificationViewer.setImageShakable(false);
                notificationViewer.setImageBitmap(R.drawable.ic_action_friends);
                this.addView(notificationViewer, notificationParams);
            }
            if (showInbox) {
                LayoutParams notificationParams = new LayoutParams(avatarSize, avatarSize);
                CustomNotificationViewer notificationViewer = new CustomNotificationViewer(context);
                notificationViewer.setTextBackgroundColor(Color.RED);
                notificationViewer.setRotationPosition(0);
                notificationViewer.setImageBitmap(R.drawable.ic_action_inbox);
                this.addView(notificationViewer, notificationParams);
            }
            if (showGrid) {
                LayoutParams iconLayoutParams = new LayoutParams(iconSize, iconSize);
                ImageView gridIcon = CommonHelper.createImageViewWithResource(context, R.drawable.ic_action_grid_view);
                gridIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                gridIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
                this.addView(gridIcon, iconLayoutParams);
            }
            // Posted so that it runs after construction, once the bar has been measured and, as
            // the cast below requires, has layout params from its parent.
            this.post(new Runnable() {
                @Override
                public void run() {
                    if (navIcon != null) {
                        // The value comes from the measured height. The logo becomes a square half
                        // as tall as the bar, so a bar 168 pixels tall gives an 84-pixel logo.
                        int pWidth = getMeasuredHeight();
                        LayoutParams layoutParams = (LayoutParams) navIcon.getLayoutParams();
                        int pix = (int) (pWidth * 0.5f);
                        layoutParams.height = pix;
                        layoutParams.width = pix;
                        navIcon.setLayoutParams(layoutParams);
                    }
                    // The logo was sized from the height measured before this step set the bar to
                    // barHeight.
                    ViewGroup.LayoutParams layoutParams = MyCustomTitleBar.this.getLayoutParams();
                    layoutParams.height = barHeight;
                    MyCustomTitleBar.this.setLayoutParams(layoutParams);
                }
            });
        } else {
            TextView textView = new TextView(context);
            textView.setText("Title Bar");
            textView.setTextSize(25.0f);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            textView.setTextColor(Color.WHITE);
            textView.setLayoutParams(layoutParams);
            this.addView(textView);
        }
    }

    public final void addLogoView() {
        // Adds nothing in edit mode or when showLogo is false, which leaves navIcon null so the
        // posted sizing task skips it.
        if (isInEditMode()) return;
        if (showLogo) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(5, 0, 5, 0);
            // No image is set here, only the background from the attribute at index 14 when that
            // attribute is present.
            navIcon = new ImageView(getContext());
            if (backgroundResId != -999) navIcon.setBackgroundResource(backgroundResId);
            navIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.addView(navIcon, layoutParams);
        }
    }

    public final void addProfileImage(BitmapDrawable pictureDrawable) {
        // Weight 0.2 on top of the fixed profileSize width gives the avatar a share of the spare
        // space beside the title's 0.8.
        LayoutParams layoutParams = new LayoutParams(profileSize, profileSize, (float) 0.2);
        avatarView = new ImageView(getContext());
        // A null drawable falls back to the default_profilepic resource. Both branches wrap the
        // bitmap in RoundImage.
        if (pictureDrawable == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_profilepic);
            avatarView.setImageDrawable(new RoundImage(bitmap));
        } else {
            Bitmap bitmap = pictureDrawable.getBitmap();
            avatarView.setImageDrawable(new RoundImage(bitmap));
        }
        // The vertical margins of 8 are raw pixels.
        layoutParams.setMargins(0, 8, 0, 8);
        // Each call adds a new ImageView and points avatarView at it; avatars added earlier stay
        // in the bar.
        this.addView(avatarView, layoutParams);
    }
}
