/*
 * Shows up to three status photos in one of several collage layouts and reports taps by position.
 * templateId, read from XML or set through setTemplateID, picks the layout; inflateTemplate then
 * finds the image and message views and creates the handler and Glide manager that the rest of the
 * class relies on. Callers pass the photo list with setImageInTemplate and then call reset, which
 * clears the views and binds them, either at once or through refreshTask after a delay for
 * template 1. Photos already on disk go straight to Glide; missing ones are fetched on a
 * background executor and come back through handleMessage, which checks view tags to drop stale
 * results.
 */
package com.ixtevo.android.views.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.managers.AppFileManager;

import app.glide.image.CollageLayoutRunnable;
import app.glide.image.CollageThumbnailLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class CollageViewer extends LinearLayout implements Handler.Callback, View.OnClickListener {
    public static final String TAG = CollageViewer.class.getSimpleName();

    /**
     * Any of these is null when the inflated template lacks that id; code that binds, tags or
     * clears them checks first.
     */
    public ImageView image1View;
    public ImageView image2View;
    public ImageView image3View;
    public TextView messageView;

    public List<ProfileStatusContent> statusContents;
    public int templateId = 0;
    public Point screenSize;

    public int portraitHeight;
    public int landscapeHeight;

    /**
     * Held weakly so this view does not keep the listener alive; the caller must keep its own
     * reference or taps go unreported.
     */
    public WeakReference<PhotoItemClickListener> clickListener;
    public Runnable refreshTask = new CollageLayoutRunnable(this);
    public Handler handler;
    public RequestManager glideManager;

    /**
     * Unlike the other constructors this one inflates nothing, so setTemplateID must run before
     * reset, which needs the views and handler that inflateTemplate creates.
     */
    public CollageViewer(Context context) {
        super(context);
    }

    public CollageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CollageViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public void reset() {

        if (messageView != null) {
            messageView.setText("");
            messageView.setVisibility(GONE);
        }

        if (image1View != null)
            image1View.setImageResource(0);

        if (image2View != null)
            image2View.setImageResource(0);

        if (image3View != null)
            image3View.setImageResource(0);

        // Checked after the views are cleared, so with no data the collage is left blank and the
        // caller gets the exception.
        if (statusContents == null || statusContents.size() < 1)
            throw new RuntimeException("Status content data are not set");

        // Template 1 hands the work to refreshTask, posted 100 ms later on this view's handler;
        // the other templates load their images now.
        if (templateId == 1)
            handler.postDelayed(refreshTask, 100);
        else
            bindImages();
    }

    public final void bindImages() {
        // 1056, 1428 and 1563 are the handler message ids of image 1, 2 and 3
        int size = statusContents.size();
        if (size == 1) {
            loadImage(statusContents.get(0), 1056, image1View);
        }
        else if (size == 2) {
            loadImage(statusContents.get(0), 1056, image1View);
            loadImage(statusContents.get(1), 1428, image2View);
        }
        else if (size == 3){
            loadImage(statusContents.get(0), 1056, image1View);
            loadImage(statusContents.get(1), 1428, image2View);
            loadImage(statusContents.get(2), 1563, image3View);
        }
        else {
            loadImage(statusContents.get(0), 1056, image1View);
            loadImage(statusContents.get(1), 1428, image2View);
            loadImage(statusContents.get(2), 1563, image3View);

            // Example: with 5 contents, items 0 to 2 are loaded and the message reads "+3"; the
            // locale from GlobalCache.Language decides how the digits are written.
            int size_diff = statusContents.size() - 2;

            if (messageView != null) {
                messageView.setVisibility(VISIBLE);
                messageView.setText(String.format(new Locale(GlobalCache.Language), "+%d", size_diff));
            }
        }
    }

    public final void inflateTemplate(Context context) {
        // Ids outside 0 to 4 inflate nothing, leaving every view field null, so loadImage returns
        // early for each image.
        switch (templateId) {
            case 0:
                LinearLayout.inflate(context, R.layout.empty_collage_view, this);
                break;

            case 1:
                LinearLayout.inflate(context, R.layout.single_image_collage_view, this);
                break;

            case 2:
                LinearLayout.inflate(context, R.layout.two_image_collage_view, this);
                break;

            case 3:
                LinearLayout.inflate(context, R.layout.first_landscape_collage_view, this);
                break;

            case 4:
                LinearLayout.inflate(context, R.layout.first_portrait_collage_view, this);
                break;
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The screen size is read again on every call, so an earlier setSideMargin adjustment is
        // lost when the template changes.
        screenSize = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
        glideManager = Glide.with(context);
        // A new handler is made for each inflation with this view as its callback, so its messages
        // reach handleMessage on the thread that inflated the view.
        handler = new Handler(CollageViewer.this);

        portraitHeight = (int)getResources().getDimension(R.dimen.image_portrait_height);
        landscapeHeight = (int)getResources().getDimension(R.dimen.image_landscape_height);

        image1View = (ImageView)findViewById(R.id.image1);
        image2View = (ImageView)findViewById(R.id.image2);
        image3View = (ImageView)findViewById(R.id.image3);
        messageView = (TextView)findViewById(R.id.textMessage);

        if (image1View != null)
            image1View.setOnClickListener(this);

        if (image2View != null)
            image2View.setOnClickListener(this);

        if (image3View != null)
            image3View.setOnClickListener(this);

        if (messageView != null)
            messageView.setOnClickListener(this);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttrs = null;
        try {
            styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CollageViewer);
            // An absent attribute gives 0, which selects the empty collage layout.
            templateId = styledAttrs.getInt(0, 0);
        }
        catch (Exception ex) {
            // keep the current template id
        }
        finally {
            if (styledAttrs != null)
                styledAttrs.recycle();
        }

        // Inflation runs even when reading failed, using whatever templateId holds.
        inflateTemplate(context);
    }

    public final void loadImage(ProfileStatusContent imageResourceName, int messageID, ImageView imageView) {
        if (imageView == null)
            return;

        final File imageFile = AppFileManager.getInstance(getContext()).
                getStatusImageFile(imageResourceName.getProfileStatusContentID());

        if (!imageFile.exists()) {
            // The tag, keyed by the view's own id, records which content this view is waiting for;
            // handleMessage accepts a result only when msg.obj equals it.
            imageView.setTag(imageView.getId(), imageResourceName.getProfileStatusContentID());
            imageView.setImageResource(R.drawable.photo_placeholder);

            // The loader is given this viewer, the content and the message id that handleMessage
            // switches on.
            CollageThumbnailLoader loader = new CollageThumbnailLoader(this,
                    imageResourceName, messageID);

            //load the image on a background thread
            AppExecutors.getInstance().computeExecutor.execute(loader);
        }
        else {
            // Clearing the tag makes handleMessage ignore a late result from an earlier download
            // for this view.
            imageView.setTag(imageView.getId(), null);
            showCachedImage(imageView, imageFile);
        }
    }

    public final void showCachedImage(ImageView imageView, final File imageFile) {
        RequestBuilder<Drawable> requestBuilder = glideManager.asDrawable();
        requestBuilder.load(imageFile);

        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
        transitionOptions.crossFade();
        requestBuilder.transition(transitionOptions);

        RequestBuilder<Drawable> builder = requestBuilder.apply(new RequestOptions().
                placeholder(R.drawable.photo_placeholder).
                centerCrop().
                diskCacheStrategy(DiskCacheStrategy.ALL));

        builder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> t, boolean isFirstResource) {
                // Deleting a file Glide failed to load makes the next loadImage treat it as
                // missing and fetch it again.
                if (imageFile != null && imageFile.exists())
                    imageFile.delete();

                // Returning false lets Glide carry on with its normal failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> t, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        builder.into(imageView);

        imageView.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setImageInTemplate(List<ProfileStatusContent> statusContents) {
        // Only stores the caller's list; nothing is shown until reset, and changes to that same
        // list are seen at the next reset.
        this.statusContents = statusContents;
    }

    public void setTemplateID(int templateID) {
        templateId = templateID;
        // Old template views are removed before the new layout is inflated and the view fields are
        // replaced; reset must be called again to fill them.
        removeAllViews();
        inflateTemplate(getContext());
    }

    public void setSideMargin(int margin) {
        // Cumulative: from a width of 1080 px, two calls with 40 leave 1000.
        screenSize.x = screenSize.x - margin;
    }

    public void setListener(PhotoItemClickListener clickItemListener) {
        this.clickListener = new WeakReference<>(clickItemListener);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case accepts a message only while its view still waits for that image name; the tag
        // is cleared first, so a repeated message falls through to false.
        switch(msg.what) {
            case 1056: {
                String imageName = (String)msg.obj;

                if (imageName.equals(image1View.getTag(image1View.getId()))) {
                    image1View.setTag(image1View.getId(), null);
                    File imageFile = AppFileManager.getInstance(getContext()).getStatusImageFile(imageName);

                    if (imageFile.exists()) {
                        showCachedImage(image1View, imageFile);
                    }
                    else {
                        // The placeholder stays; true is still returned because the message
                        // belonged to this view.
                        BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile image1 not found in disk : " + imageFile.getAbsolutePath());
                    }

                    return true;
                }

                break;
            }

            case 1428: {
                String imageName = (String)msg.obj;

                if (imageName.equals(image2View.getTag(image2View.getId()))) {
                    image2View.setTag(image2View.getId(), null);
                    File imageFile = AppFileManager.getInstance(getContext()).getStatusImageFile(imageName);

                    if (imageFile.exists()) {
                        showCachedImage(image2View, imageFile);
                    }
                    else {
                        BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile image2 not found in disk : " + imageFile.getAbsolutePath());
                    }

                    return true;
                }

                break;
            }

            case 1563: {
                String imageName = (String)msg.obj;

                if (imageName.equals(image3View.getTag(image3View.getId()))) {
                    image3View.setTag(image3View.getId(), null);
                    File imageFile = AppFileManager.getInstance(getContext()).getStatusImageFile(imageName);

                    if (imageFile.exists()) {
                        showCachedImage(image3View, imageFile);
                    }
                    else {
                        BaseFragmentDagger_MembersInjector.logWarn(TAG, "profile image3 not found in disk : " + imageFile.getAbsolutePath());
                    }

                    return true;
                }

                break;
            }
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image1) {
            // The weak reference may have been cleared, so get() is checked before each call.
            if (clickListener != null && clickListener.get() != null) {
                clickListener.get().onItemClick(0);
            }
        }
        else if (v.getId() == R.id.image2) {
            if (clickListener != null && clickListener.get() != null) {
                clickListener.get().onItemClick(1);
            }
        }
        else if (v.getId() == R.id.image3) {
            if (clickListener != null && clickListener.get() != null) {
                clickListener.get().onItemClick(2);
            }
        }
        //for multiple images.. click on the last one
        else if (v.getId() == R.id.textMessage) {
            if (clickListener != null && clickListener.get() != null) {
                clickListener.get().onItemClick(2);
            }
        }
    }

    public interface PhotoItemClickListener {
        void onItemClick(int position);
    }
}
