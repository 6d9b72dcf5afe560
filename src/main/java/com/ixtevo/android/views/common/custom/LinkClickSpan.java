/*
 * Styles link text as an underlined italic span whose colour and background change while pressed,
 * and on tap passes the link to BaseFragmentDagger_MembersInjector.openYoutubeLink. When the span
 * is built with a feed item and a listener, tapping an owner-public feed also updates that item's
 * player state and queues a promotional-interaction record for sync. onClick sets pressed,
 * updateDrawState reads it, and a posted task clears it 150 ms later.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.notification.PromotionalContentInfo;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;

public class LinkClickSpan extends ClickableSpan {
    public final Context context;

    public int pressedColor;
    public int normalColor;

    public final String link;
    public boolean pressed;
    public Typeface typeface;
    /**
     * Both constructors create this with new Handler(), so it posts to the looper of the thread
     * that builds the span, and that thread must have a looper.
     */
    public Handler handler;

    /**
     * Only the six-argument constructor sets this and the listener below; otherwise both stay null
     * and onClick skips all feed handling.
     */
    public ProfileFeed profileFeed;
    public FeedViewerAdapter.FeedItemClickListener feedItemClickListener;

    public LinkClickSpan(Context context, int pressedColor, int normalColor, String link) {
        this.context = context;
        this.typeface = TextHelper.loadFont(context, R.font.roboto_light_italic);
        this.link = link;
        this.pressedColor = pressedColor;
        this.normalColor = normalColor;
        handler = new Handler();
    }

    public LinkClickSpan(Context context, int pressedColor, int normalColor, String link, ProfileFeed profileFeed, FeedViewerAdapter.FeedItemClickListener feedItemClickListener) {
        this.context = context;
        this.typeface = TextHelper.loadFont(context, R.font.roboto_light_italic);
        this.link = link;
        this.pressedColor = pressedColor;
        this.normalColor = normalColor;
        this.profileFeed = profileFeed;
        this.feedItemClickListener = feedItemClickListener;
        handler = new Handler();
    }


    @Override
    public void onClick(View widget) {

        this.pressed = true;

        BaseFragmentDagger_MembersInjector.openYoutubeLink(context, this.link);
        // The reset only changes the field, so the normal colours come back the next time
        // updateDrawState runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pressed = false;
            }
        }, 150);

        if (profileFeed != null && feedItemClickListener != null) {
            if (BaseFragmentDagger_MembersInjector.isOwnerPublicFeed(profileFeed)) {
                // Needs a non-blank id from UtilCommon.extractYoutubeModel(link) and a player
                // status of 0. The status moves to 1 before onFeedRemoved is called, so a second
                // tap on the same feed fails this check.
                if (!UtilCommon.isNullOrBlank(UtilCommon.extractYoutubeModel(link).getId()) && profileFeed.getYoutubePlayerState().status == 0) {
                    profileFeed.getYoutubePlayerState().status = 1;
                    feedItemClickListener.onFeedRemoved(profileFeed);
                }
            }

            // This is checked separately, so for an owner-public feed both the player step above
            // and this sync step run, in that order.
            if (BaseFragmentDagger_MembersInjector.isOwnerPublicFeed(profileFeed)) {
                PromotionalContentInfo promotionalContentInfo = PromotionalContentInfo.setProfileFeed(profileFeed);
                if (!UtilCommon.isNullOrBlank(promotionalContentInfo.ContentID)) {
                    //adding info to sync table
                    promotionalContentInfo.OperationStatus = 7;
                    SyncManager syncManager = SyncManager.getInstance(context);
                    // Queued under the Sync_SaveUserInteractionWithPromotionalContent key with the
                    // JSON from getJSon, then startSync is called. Nothing is queued when
                    // ContentID is blank.
                    syncManager.addToSyncTable("Sync_SaveUserInteractionWithPromotionalContent", promotionalContentInfo.getJSon(), 1);
                    syncManager.startSync();
                }
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setTypeface(typeface);

        int color;
        if (pressed) {
            color = pressedColor;
        } else {
            color = normalColor;
        }

        ds.setColor(color);
        // When pressed, the background is the text colour at alpha 100 of 255. For example,
        // pressedColor 0xFF2196F3 gives argb(100, 0x21, 0x96, 0xF3). When not pressed, the
        // background is transparent.
        ds.bgColor = pressed ? Color.argb(100, Color.red(color), Color.green(color), Color.blue(color)) : Color.TRANSPARENT;
        ds.setUnderlineText(true);
    }
}
