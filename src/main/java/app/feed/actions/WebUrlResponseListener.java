/*
 * Fills in a link preview on a web URL status row when the page metadata request answers. On code
 * 0 it shows the container, records the URL and any video id on the holder, and sets title and
 * domain with fallbacks. It then caches the metadata as JSON, either hides the image area or loads
 * the preview image, and makes title and domain open the link. Codes 1 and 2 hide the preview, and
 * any other code leaves the row as it is.
 */
package app.feed.actions;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.WebUrlStatusViewHolder;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.OGMeta;
import com.ixtevo.android.models.common.YoutubeModel;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import java.util.ArrayList;

public final class WebUrlResponseListener implements ResponseListener {
    public final Context context;
    public final WebUrlStatusViewHolder holder;

    public WebUrlResponseListener(WebUrlStatusViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void onResponse(int responseCode, Common response) {
        if (responseCode == 0) {
            // Code 0 is taken to carry an OGMeta, and the cast throws ClassCastException for any
            // other type.
            OGMeta meta = (OGMeta) response;
            ArrayList tag = (ArrayList) holder.imageView.getTag();
            // Only apply the preview if the image view still waits for this URL
            if (!UtilCommon.isNullOrEmpty(meta.Image) && tag != null && tag.size() > 0 && tag.contains(meta.Url)) {
                holder.urlContainer.setVisibility(View.VISIBLE);
                // currentUrl is set inline, so the domain fallback and openLink use this
                // response's URL. When no video model is found, currentVideoId keeps its earlier
                // value.
                YoutubeModel model = UtilCommon.getYoutubeModel(holder.currentUrl = meta.Url);
                if (model != null) {
                    holder.currentVideoId = model.getId();
                }
                // An empty title shows "Untitled Document". On the next line, an empty site name
                // falls back to the host parsed from currentUrl.
                holder.titleView.setText(UtilCommon.isNullOrEmpty(meta.Title) ? "Untitled Document" : meta.Title);
                holder.domainView.setText(UtilCommon.isNullOrEmpty(meta.SiteName) ? Uri.parse(holder.currentUrl).getHost() : meta.SiteName);
                // The metadata is stored as JSON, keyed by its URL, in the WebUrls preference
                // group.
                AppSettingDefaultValue.LanguageValueEnum.putStringPreference(context, "WebUrls", meta.Url, meta.getJSon());
                // This image id stands for a page without a preview image
                if ("9c392c43-84af-4f26-863c-589e11a63429".equals(meta.Image)) {
                    holder.imageView.setImageResource(0);
                    holder.imageContainer.setVisibility(View.GONE);
                    holder.imageView.setTag(null);
                    holder.playButton.setVisibility(View.GONE);
                } else {
                    // The play button is shown only when a video id is on the holder, which may be
                    // one kept from an earlier response.
                    if (!UtilCommon.isNullOrEmpty(holder.currentVideoId)) {
                        holder.playButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.playButton.setVisibility(View.GONE);
                    }
                    holder.imageContainer.setVisibility(View.VISIBLE);
                    // The tag is cleared in both branches, so a later response for this view fails
                    // the tag check above and is ignored.
                    holder.imageView.setTag(null);
                    // The image address is the binary data base URL constant with the image id
                    // appended.
                    holder.imageView.setImageUrl(Constants.Binary_Dara_Url + meta.Image, holder.volleyManager.getImageLoader());
                }
                // Fresh listeners are set on every accepted response, and both title and domain
                // open the same link.
                holder.titleView.setOnClickListener(new SingleTapClickListener() {
                    @Override
                    public void onTap(android.view.View view) {
                        holder.openLink();
                    }
                });
                holder.domainView.setOnClickListener(new SingleTapClickListener() {
                    @Override
                    public void onTap(android.view.View view) {
                        holder.openLink();
                    }
                });
            }
        } else if (responseCode == 1) {
            holder.urlContainer.setVisibility(View.GONE);
        } else if (responseCode == 2) {
            holder.urlContainer.setVisibility(View.GONE);
        }
    }
}
