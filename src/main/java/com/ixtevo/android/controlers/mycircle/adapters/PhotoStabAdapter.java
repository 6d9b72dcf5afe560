/*
 * Binds a list of ProfileStatusContent entries to photo tiles and forwards taps to an
 * ItemClickListener. For each tile it looks for the status image file on local storage. If the
 * file is there, Glide loads it; if not, the tile shows a placeholder colour and a thumbnail
 * request is queued through Volley. A request cache keyed by content id stops the same thumbnail
 * from being queued twice, and requestTag is stored with each queued request. The response
 * listener gets the image view and position, and the error listener gets the view and content id.
 */
package com.ixtevo.android.controlers.mycircle.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.StatusPhotoImageView;
import com.ixtevo.android.views.common.custom.StatusPhotoThumbErrorListener;
import com.ixtevo.android.views.common.custom.StatusPhotoThumbResponseListener;

import java.io.File;
import java.util.List;

public class PhotoStabAdapter extends RecyclerView.Adapter
{
    public String requestTag;
    public final DBHelperFam dbHelper;
    public List<ProfileStatusContent> items;
    public ItemClickListener itemClickListener;
    public boolean thumbnailsEnabled = true;

    /**
     * Only requestTag, dbHelper and the listener are stored; the other calls run at construction
     * and their results are not kept.
     */
    public PhotoStabAdapter(Context context, String profileFKId,
                            String matchedProfileFKId, String reqTag, ItemClickListener itemClickListener)
    {
        this.requestTag = reqTag;
        AppFileManager.getInstance(context);
        VolleyRequestManager.getInstance(context);
        dbHelper = new DBHelperFam(context);
        FamLocal.getMatchedFam(context, dbHelper.getFamLocals(profileFKId, true), matchedProfileFKId);
        GlobalCache.getInstance(context).getCurrentProfile();
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        PhotoStabItemHolder holderItem = (PhotoStabItemHolder) holder;
        // load image options
        ProfileStatusContent statusItem = items.get(position);
        // try to load image
        StatusPhotoImageView imageView = holderItem.photoImageView;
        String tag = requestTag;
        // Each bind overwrites these back-references on the view, since a recycled view may have
        // shown other content before.
        imageView.adapter = this;
        imageView.statusContent = statusItem;
        File file = AppFileManager.getInstance(imageView.getContext())
                .getStatusImageFile(statusItem.getProfileStatusContentID());
        if (!file.exists()) {
            // not on disk yet: request the thumbnail once per content id
            imageView.setImageResource(R.color.no_image);
            // The content id is the key for duplicate checks, and the JSON from getJsonForThumb
            // goes to the builder along with the endpoint path.
            String contentId = imageView.statusContent.getProfileStatusContentID();
            String jsonForThumb = imageView.statusContent.getJsonForThumb();
            BaseFragmentDagger_MembersInjector.log(StatusPhotoImageView.TAG, "json @" + jsonForThumb);
            VolleyRequestManager volleyManager = imageView.volleyRequestManager;
            StatusPhotoThumbResponseListener responseListener = new StatusPhotoThumbResponseListener(imageView, position);
            JsonRequestBuilder builder = new JsonRequestBuilder(volleyManager.context,
                    "api/ProfileStatusContent/GetAProfileStatusSmallThumbContent", jsonForThumb, responseListener);
            // The manager and the builder reference each other, and the manager keeps only the
            // latest builder, so every bind with a missing file replaces it.
            volleyManager.requestBuilder = builder;
            builder.requestManager = volleyManager;
            builder.errorListener = new StatusPhotoThumbErrorListener(imageView, contentId);
            builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
            // Example: the same content id is bound twice before its file exists. The first bind
            // queues the request and records id to tag, and the second finds the key and only
            // logs.
            if (!builder.requestManager.getRequestCache().containsKey(contentId)) {
                // tag is set before build(), and builder.request is read only after build().
                builder.tag = tag;
                builder.build();
                builder.requestManager.addToRequestQueue(builder.request);
                builder.requestManager.getRequestCache().put(contentId, tag);
            } else {
                BaseFragmentDagger_MembersInjector.log("JsonRequestBuilder",
                        "request already added for @" + contentId + " tag @" + tag);
            }
        } else {
            // cached on disk: load it directly
            imageView.setImageResource(0);
            // The resource was cleared just above. Glide then shows its own no_image placeholder
            // and error colour, caches the decoded resource on disk, skips the fade-in and fits
            // the image inside the view.
            RequestBuilder builder = imageView.requestManager.asDrawable();
            builder.load(file);
            builder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.color.no_image).dontAnimate()
                    .error(R.color.no_image).fitCenter()).into(imageView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_stab, parent, false);
        // Each holder copies the adapter's listener when it is created, so a later change to the
        // adapter's itemClickListener reaches only holders created afterwards.
        holder = new PhotoStabItemHolder(view);
        ((PhotoStabItemHolder) holder).itemClickListener = itemClickListener;

        return holder;
    }


    public class PhotoStabItemHolder extends BaseTypeViewHolder implements View.OnClickListener
    {
        public StatusPhotoImageView photoImageView;

        public PhotoStabItemHolder(View itemView)
        {
            super(itemView, 0);
            photoImageView = (StatusPhotoImageView) itemView.findViewById(R.id.photoImageView);
            // Only the photo view takes clicks, not the whole row.
            photoImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            int position = getAdapterPosition();
            // position < 0 also covers RecyclerView.NO_POSITION, which is -1.
            if (position < 0)
                return;
            // This reads the holder's inherited itemClickListener field set in onCreateViewHolder,
            // not the adapter's field; the adapter position is passed with fixed extra arguments.
            if (itemClickListener != null)
                itemClickListener.onItemClicked(v, position, 0,
                        142, -1, null);
        }
    }
}
