/*
 * Shows a status whose text holds a web link, with a preview card of image, title and domain. bind
 * collects the linked URLs and uses the first one whose metadata is cached in the "WebUrls"
 * preferences. If none is cached, it hides the card, tags the image view with the URL list and
 * asks the server. A reply fills the card only while the tag still lists the returned URL, which
 * keeps a recycled row from showing another log's preview. The reply is also cached for later
 * binds. setActivity must run before bind, because bind reads activity and volleyManager.
 */
package com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder;

import android.app.Activity;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.OGMeta;
import com.ixtevo.android.models.common.YoutubeModel;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.UserFeedBackLayout;

import app.contact.status.UrlStatusClickListener;

import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * The view holder for single url.
 */
public class StatusUrlViewHolder extends StatusBaseViewHolder {

    /**
     * Also labels the metadata request sent to the server.
     */
    public final String TAG = StatusUrlViewHolder.class.getSimpleName();

    /**
     * NetworkImageView for web page image.
     */
    public NetworkImageView networkImage;

    /**
     * View placeHolder for web image and title and description.
     */
    final public View urlPlaceHolder;

    public TextView titleTextView;
    public TextView domainTextView;
    final public UserFeedBackLayout feedBackLayout;

    public ImageView playButton;
    public FrameLayout imageContainer;

    /**
     * Reset on each bind, then set to the link shown in the card and, when
     * UtilCommon.extractYoutubeModel finds one, its video id.
     */
    public String url;
    public String videoId;

    /**
     * Assigned by setActivity and null until then; it supplies the image loader.
     */
    public VolleyRequestManager volleyManager;

    public StatusUrlViewHolder(View itemView) {
        super(itemView);
        setContentLayout(R.layout.item_feed_status_web_url);
        networkImage = (NetworkImageView) itemView.findViewById(R.id.netImage);
        urlPlaceHolder = itemView.findViewById(R.id.urlPlaceHolder);
        playButton = (ImageView) itemView.findViewById(R.id.playButton);
        imageContainer = (FrameLayout) itemView.findViewById(R.id.imageContainer);
        // Taps on the preview card are handled by UrlStatusClickListener, which is given this
        // holder.
        urlPlaceHolder.setOnClickListener(new UrlStatusClickListener(this));
        titleTextView = itemView.findViewById(R.id.urlTitleTv);
        domainTextView = itemView.findViewById(R.id.urlDomainTv);
        feedBackLayout = itemView.findViewById(R.id.videoFeedBack);
    }

    /**
     * Stores the host activity and gets the request manager for it.
     *
     * @param activity the host activity
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        volleyManager = VolleyRequestManager.getInstance(activity);
    }

    /**
     * Bind the timeLineLog data to this view holder.
     *
     * @param log The entity to which data should be bind to view
     */
    @Override
    public void bind(final TimeLineLog log) {
        super.bind(log);
        // The feedback layout is hidden on every bind of this row.
        feedBackLayout.setVisibility(View.GONE);

        final ArrayList<String> webUrls = new ArrayList<>();

        // Patterns.WEB_URL also matches bare text such as "example.com". Uri.parse gives that no
        // host, so the loop below skips it and keeps only URLs with a host.
        Matcher matcher = Patterns.WEB_URL.matcher(log.ActivityText);

        while (matcher.find()) {

            String url = matcher.group();

            Uri uri = Uri.parse(url);
            String host = uri.getHost();

            if (UtilCommon.isNullOrBlank(host)) {
                continue;
            }

            webUrls.add(url);
        }

        // Clears the previous log's link and video id so a recycled holder carries neither into
        // this bind.
        url = null;
        videoId = null;

        networkImage.setErrorImageResId(R.drawable.photo_placeholder);

        playButton.setVisibility(View.GONE);

        if (!webUrls.isEmpty()) {
            for (String webUrl : webUrls) {

                // Looks up cached metadata by the exact URL. A URL whose cached text gives no
                // OGMeta is skipped.
                String savedMetaData = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(activity, "WebUrls", webUrl, "");
                OGMeta ogMeta = OGMeta.fromJson(savedMetaData);
                String imageUrl = ogMeta == null ? null : ogMeta.Image;

                if (ogMeta == null) {
                    continue;
                }

                urlPlaceHolder.setVisibility(View.VISIBLE);
                this.url = webUrl;

                YoutubeModel ym = UtilCommon.extractYoutubeModel(webUrl);
                if (ym != null) {
                    this.videoId = ym.getId();
                }

                // A blank image id, or the fixed constant id checked below, hides the image area
                // while still showing title and domain.
                if (UtilCommon.isNullOrBlank(imageUrl)) {
                    networkImage.setImageResource(0);
                    imageContainer.setVisibility(View.GONE);
                    networkImage.setTag(null);
                } else {
                    if (imageUrl.equals("9c392c43-84af-4f26-863c-589e11a63429")) {
                        networkImage.setImageResource(0);
                        imageContainer.setVisibility(View.GONE);
                        networkImage.setTag(null);
                    } else {
                        imageContainer.setVisibility(View.VISIBLE);
                        networkImage.setTag(null);
                        // The image address is Constants.Binary_Dara_Url followed by the image id,
                        // loaded through the shared image loader.
                        networkImage.setImageUrl(Constants.Binary_Dara_Url + imageUrl, volleyManager.getImageLoader());
                        // The play overlay appears only when the link gave a video id and an image
                        // is shown.
                        if (!UtilCommon.isNullOrBlank(videoId)) {
                            playButton.setVisibility(View.VISIBLE);
                        }
                    }
                }

                String title = ogMeta.Title;
                titleTextView.setText(UtilCommon.isNullOrBlank(title) ? "Untitled Document" : title);

                String domain = ogMeta.SiteName;
                // Falls back to the link's host when the metadata has no site name.
                domainTextView.setText(UtilCommon.isNullOrBlank(domain) ? Uri.parse(url).getHost() : domain);

                // Stops at the first URL with cached metadata, so at most one preview is shown per
                // status.
                break;
            }

            // url still being null means no URL had cached metadata.
            if (UtilCommon.isNullOrBlank(url)) {

                urlPlaceHolder.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                // No cached metadata: remember the urls and fetch it from the server.
                networkImage.setTag(webUrls);

                final NetworkImageView view = networkImage;
                final VolleyRequestManager manager = volleyManager;
                ServerCallHelper.getThumbMetaDataForUrls(TAG, webUrls, new ResponseListener() {
                    @Override
                    public void onResponse(int what, Common common) {

                        // what 0 carries metadata. For 1 and 2 the card is hidden only while the
                        // tag is still this exact list (reference comparison), so a late reply
                        // cannot hide a card that now belongs to another log.
                        if (what == 0) {
                            OGMeta ogMeta = (OGMeta) common;
                            final ArrayList<String> urls = (ArrayList<String>) view.getTag();

                            // Fills the card only when the reply has an image and its URL is among
                            // those this row still waits for.
                            if (!UtilCommon.isNullOrBlank(ogMeta.Image) && urls != null && urls.size() > 0 && urls.contains(ogMeta.Url)) {

                                urlPlaceHolder.setVisibility(View.VISIBLE);
                                url = ogMeta.Url;

                                YoutubeModel ym = UtilCommon.extractYoutubeModel(url);
                                if (ym != null) {
                                    videoId = ym.getId();
                                }

                                titleTextView.setText(UtilCommon.isNullOrBlank(ogMeta.Title) ? "Untitled Document" : ogMeta.Title);
                                domainTextView.setText(UtilCommon.isNullOrBlank(ogMeta.SiteName) ? Uri.parse(url).getHost() : ogMeta.SiteName);

                                // Caches the reply under its URL so the next bind finds it without
                                // a request.
                                AppSettingDefaultValue.LanguageValueEnum.putStringPreference(activity, "WebUrls", ogMeta.Url, ogMeta.getJSon());

                                if ("9c392c43-84af-4f26-863c-589e11a63429".equals(ogMeta.Image)) {
                                    view.setImageResource(0);
                                    imageContainer.setVisibility(View.GONE);
                                    view.setTag(null);
                                    playButton.setVisibility(View.GONE);
                                } else {
                                    if (!UtilCommon.isNullOrBlank(videoId)) {
                                        playButton.setVisibility(View.VISIBLE);
                                    } else {
                                        playButton.setVisibility(View.GONE);
                                    }
                                    imageContainer.setVisibility(View.VISIBLE);
                                    // Clearing the tag makes any further reply for this list fail
                                    // the checks above and be ignored.
                                    view.setTag(null);
                                    view.setImageUrl(Constants.Binary_Dara_Url + ogMeta.Image, manager.getImageLoader());
                                }
                            }

                        } else if (what == 1 && view.getTag() == webUrls) {
                            urlPlaceHolder.setVisibility(View.GONE);
                        } else if (what == 2 && view.getTag() == webUrls) {
                            urlPlaceHolder.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            // No usable URLs in the text: the card and image are hidden and no request is made.
            networkImage.setImageResource(0);
            urlPlaceHolder.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
            networkImage.setTag(null);
        }
    }

    @Override
    public void onShowAllFeelings(View imgBtnComments) {
        if (itemClickListener != null) {
            itemClickListener.onCommentButtonClicked(imgBtnComments, timeLineLog.TimeLineLogID);
        }
    }

    @Override
    public void onReactionSelected(View clickedView, float reaction, ArrayList<Integer> commentForReaction) {
        if (itemClickListener != null) {
            itemClickListener.onItemDragged(clickedView, reaction, timeLineLog.TimeLineLogID, commentForReaction);
        }
    }

}
