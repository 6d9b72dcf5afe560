/*
 * Renders a status row whose text contains web links as a link preview with a title, a site name,
 * an optional image and, for YouTube links, play or feedback controls. bindFeed collects every URL
 * in the feed text and shows the first one whose OGMeta JSON is already cached in preferences. If
 * none is cached, it hides the preview, stores the candidate URLs in the image view's tag and asks
 * the server for their metadata. Taps on the preview, title, domain or play button all go through
 * openLink. openLink may record an interaction with promotional video content before passing
 * currentUrl to the feed listener.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.content.Context;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.OGMeta;
import com.ixtevo.android.models.common.YoutubeModel;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.notification.PromotionalContentInfo;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.syncutility.SyncManager;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.UserFeedBackLayout;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.feed.actions.PromotionalFeedBackListener;
import app.feed.actions.WebUrlResponseListener;
import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

public class WebUrlStatusViewHolder extends BaseStatusViewHolder {


    public static final String TAG6 = WebUrlStatusViewHolder.class.getSimpleName();
    public final NetworkImageView imageView;
    public final View urlContainer;
    public TextView titleView, domainView;
    /**
     * Shared Volley manager whose image loader fetches preview images.
     */
    public VolleyRequestManager volleyManager;
    /**
     * URL rendered by the current bind, or null when no preview was rendered; openLink reads it.
     */
    public String currentUrl;
    public ImageView playButton;
    public UserFeedBackLayout feedBackLayout;
    /**
     * Video id taken from currentUrl, or null when extractYoutubeModel returns no model.
     */
    public String currentVideoId;
    public FrameLayout imageContainer;


    public WebUrlStatusViewHolder(View itemView) {
        super(itemView);
        urlContainer = itemView.findViewById(R.id.urlPlaceHolder);
        imageView = itemView.findViewById(R.id.netImage);
        titleView = itemView.findViewById(R.id.urlTitleTv);
        domainView = itemView.findViewById(R.id.urlDomainTv);
        urlContainer.setOnClickListener(this);
        playButton = itemView.findViewById(R.id.playButton);
        feedBackLayout = itemView.findViewById(R.id.videoFeedBack);
        feedBackLayout.setFeedBackListener(new PromotionalFeedBackListener(this));
        imageContainer = itemView.findViewById(R.id.imageContainer);
        volleyManager = VolleyRequestManager.getInstance(itemView.getContext());

    }

    @Override
    public void bindFeed(Context context, ProfileFeed profileFeed, List<FamLocal> famList, HashMap<Integer, FeelingsOutline> moodCollection, boolean isOpenedInOtherWindow, int selectedCommentId) {
        // The base class binds the shared status parts; the feedback prompt texts are then set
        // again on every bind.
        super.bindFeed(context, profileFeed, famList, moodCollection, isOpenedInOtherWindow, selectedCommentId);
        feedBackLayout.setTexts(activity.getString(R.string.ques_video_feedback), activity.getString(R.string.str_yes), activity.getString(R.string.str_no));
        String feedText = profileFeed.getActivityText();
        ArrayList<String> matched = new ArrayList<>();
        if (!UtilCommon.isNullOrBlank(feedText)) {
            // Every match is collected in text order. For example, text with two links yields a
            // two-element list, and the first of those with cached metadata is the one rendered.
            Matcher m = Patterns.WEB_URL.matcher(feedText);

            while (m.find()) {
                String url = m.group();
                matched.add(url);
            }
        } else {
            BaseFragmentDagger_MembersInjector.logWarn(TAG6, CommonHelper.startBuilderWithString("no web url found for @").append(profileFeed.getProfileFeedId()).toString());
        }

        // Per-bind state and controls are reset first, so values from a recycled row's previous
        // feed do not carry into this one.
        currentUrl = null;
        currentVideoId = null;
        imageView.setErrorImageResId(R.drawable.photo_placeholder);
        playButton.setVisibility(View.GONE);
        feedBackLayout.setVisibility(View.GONE);
        ArrayList<String> webContentDocs = new ArrayList<>();
        // With no links, the whole preview is hidden and the image view's tag is cleared.
        if (matched.isEmpty()) {
            playButton.setVisibility(View.GONE);
            playButton.setImageResource(R.drawable.play_icon);
            feedBackLayout.setVisibility(View.GONE);
            imageView.setImageResource(0);
            urlContainer.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
            imageView.setTag(null);

        } else {
            for (String aUrl : matched) {
                String imageUrl = null;
                Uri uri = Uri.parse(aUrl);
                String authority = uri.getHost();
                // URLs whose parsed host is blank are set aside in webContentDocs and are later
                // dropped from the server request.
                if (UtilCommon.isNullOrBlank(authority)) {
                    webContentDocs.add(aUrl);
                    continue;
                }
                // Metadata is looked up in the WebUrls preference store, keyed by the URL itself,
                // with an empty default. A URL for which fromJson returns null is skipped.
                String cachedMetaJson = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(context, "WebUrls", aUrl, "");
                OGMeta objectFromJson = OGMeta.fromJson(cachedMetaJson);
                if (objectFromJson != null) {
                    imageUrl = objectFromJson.Image;
                }
                if (objectFromJson == null) {
                    continue;
                }

                urlContainer.setVisibility(View.VISIBLE);
                currentUrl = aUrl;
                YoutubeModel youtubeModel = UtilCommon.extractYoutubeModel(aUrl);
                if (youtubeModel != null) {
                    currentVideoId = youtubeModel.getId();
                }
                // A blank image value, or one equal to the notAvailableImage constant, hides the
                // image area and the play controls.
                if (!UtilCommon.isNullOrBlank(imageUrl)) {
                    final String notAvailableImage = "9c392c43-84af-4f26-863c-589e11a63429";
                    if (imageUrl.equals(notAvailableImage)) {
                        imageView.setImageResource(0);
                        imageContainer.setVisibility(View.GONE);
                        imageView.setTag(null);

                        playButton.setVisibility(View.GONE);
                        playButton.setImageResource(R.drawable.play_icon);
                        feedBackLayout.setVisibility(View.GONE);
                    } else {
                        imageContainer.setVisibility(View.VISIBLE);
                        imageView.setTag(null);
                        // The image address is Constants.Binary_Dara_Url followed by the stored
                        // image value. It is loaded through the shared image loader, with the
                        // placeholder set above used as the error image.
                        imageView.setImageUrl(CommonHelper.appendTwoStrings(new StringBuilder(), Constants.Binary_Dara_Url, imageUrl), volleyManager.getImageLoader());

                        // For video links, the player status picks the controls. Status 0 shows
                        // the play icon, 2 shows the feedback prompt, and 3 shows the resume icon.
                        // Any other value keeps both controls hidden from the reset above.
                        if (!UtilCommon.isNullOrBlank(currentVideoId)) {
                            if (profileFeed.getYoutubePlayerState().status == 0) {
                                playButton.setVisibility(View.VISIBLE);
                                playButton.setImageResource(R.drawable.play_icon);
                                feedBackLayout.setVisibility(View.GONE);
                            } else if (profileFeed.getYoutubePlayerState().status == 2) {
                                playButton.setVisibility(View.GONE);
                                feedBackLayout.setVisibility(View.VISIBLE);
                            } else if (profileFeed.getYoutubePlayerState().status == 3) {
                                playButton.setVisibility(View.VISIBLE);
                                playButton.setImageResource(R.drawable.resume_play_icon);
                                feedBackLayout.setVisibility(View.GONE);

                            }
                            playButton.setOnClickListener(this);
                            urlContainer.setOnClickListener(this);
                        } else {
                            // Non-video links get no play listener, so only the preview container
                            // and the text views open them.
                            playButton.setImageResource(R.drawable.play_icon);
                            playButton.setOnClickListener(null);
                            urlContainer.setOnClickListener(this);
                            playButton.setVisibility(View.GONE);
                            feedBackLayout.setVisibility(View.GONE);

                        }
                    }


                } else {
                    imageView.setImageResource(0);
                    imageContainer.setVisibility(View.GONE);
                    imageView.setTag(null);

                    playButton.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.play_icon);
                    feedBackLayout.setVisibility(View.GONE);

                }

                // When the metadata lacks them, the title falls back to a fixed label and the
                // domain falls back to the URL's host.
                String title = UtilCommon.isNullOrBlank(objectFromJson.Title) ? "Untitled Document" : objectFromJson.Title;
                titleView.setText(title);
                String domainText = UtilCommon.isNullOrBlank(objectFromJson.SiteName) ? Uri.parse(currentUrl).getHost() : objectFromJson.SiteName;
                domainView.setText(domainText);

                titleView.setOnClickListener(new SingleTapClickListener() {
                    @Override
                    public void onTap(View view) {
                        openLink();
                    }
                });
                domainView.setOnClickListener(new SingleTapClickListener() {
                    @Override
                    public void onTap(View view) {
                        openLink();
                    }
                });
                // Returning here means only one preview is rendered per bind, and any later links
                // are ignored.
                return;
            }
            // no cached metadata yet: fetch it from the server
            if (UtilCommon.isNullOrBlank(currentUrl)) {
                if (webContentDocs.size() > 0) {
                    matched.removeAll(webContentDocs);
                }
                urlContainer.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                playButton.setImageResource(R.drawable.play_icon);
                feedBackLayout.setVisibility(View.GONE);
                // The request list is kept in the image view's tag; the other bind paths above
                // clear that tag to null.
                imageView.setTag(matched);
                ServerCallHelper.getThumbMetaDataForUrls(TAG6, matched, new WebUrlResponseListener(this, context));

            }

        }
    }



    /**
     * Does nothing without a listener. For an owner public feed whose currentUrl yields a YouTube
     * id and whose player status is 0, it queues an interaction record with OperationStatus 7 when
     * the feed carries a content id. It then starts sync, sets the status to 1 and reports the
     * feed as removed. Later taps on the same feed skip this branch while the status stays 1.
     * Every path that has a listener then reports action code 6 with currentUrl.
     */
    public final void openLink() {
        SyncManager syncManager = SyncManager.getInstance(activity);
        if (getListener() != null) {
            if (BaseFragmentDagger_MembersInjector.isOwnerPublicFeed(feed)) {
                YoutubeModel model = UtilCommon.extractYoutubeModel(currentUrl);
                if (model != null) {
                    if (!UtilCommon.isNullOrBlank(model.getId())) {
                        if (feed.getYoutubePlayerState().status == 0) {
                            PromotionalContentInfo info = PromotionalContentInfo.setProfileFeed(feed);
                            if (!UtilCommon.isNullOrBlank(info.ContentID)) {
                                info.OperationStatus = 7;
                                syncManager.addToSyncTable("Sync_SaveUserInteractionWithPromotionalContent", info.getJSon(), 1);
                                syncManager.startSync();
                            }
                            feed.getYoutubePlayerState().status = 1;

                            getListener().onFeedRemoved(feed);
                        }
                    }
                }


            }
            getListener().onFeedActionClicked(imageView, getAdapterPosition(), feedPosition, 6, 0, currentUrl);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; here the preview container and the play
        // button both open the link.
        super.onClick(v);
        if (v.getId() == R.id.urlPlaceHolder || v.getId() == R.id.playButton) {
            openLink();
        }
    }



}
