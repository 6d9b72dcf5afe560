/*
 * An overlay that shows a row of feeling choices at a chosen height, lets the user tap one or
 * cancel, and then animates an indicator image and fades the panel out. showAt cancels any running
 * hide, rebuilds the row through populateFeelings, places the panel and the indicator by their top
 * margins, and fades both in. A tap or a cancel goes through animateSelection, which replaces the
 * hideAnimator field with a new set; when the panel's fade-out ends, hideListener sets the panel
 * and this layout to GONE. Feeling images come from a saved local file when one exists; otherwise
 * they come from the server, and a copy is written to the cache with its path stored in
 * preferences. The change listener gets the chosen id, or 0 on cancel, together with contextId.
 */
package com.ixtevo.android.views.common.custom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.FeelingDownloadHelper;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;
import com.wang.avi.AVLoadingIndicatorView;

import app.glide.image.FeelingOutlinesListener;
import app.glide.image.FeelingsAnimationStarter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class CustomFeelingsLayout extends RelativeLayout {
    /**
     * Set on both the cancel button and this layout itself, so a tap on the overlay's own
     * background also counts as a cancel.
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 0 is the "nothing chosen" value, the same value populateFeelings resets
            // selectedFeelingId to.
            if (changeListener != null) {
                changeListener.onFeelingsChanged(0, contextId);
            }
            // This must run before hideAnimator.start(), because animateSelection cancels the
            // previous set and stores a new one in hideAnimator. A null view selects the
            // fade-only branch, so the null view is never touched.
            animateSelection(CustomFeelingsLayout.this, 0, null, 0);
            hideAnimator.start();
        }
    };
    /**
     * Used twice on a tap: as the duration of the indicator's horizontal move, and as the delay
     * before the FeelingsAnimationStarter is posted.
     */
    public int clickDelayMs = 50;
    public FeelingsChangeListener changeListener;
    public FrameLayout feelingsPanel;
    /**
     * In pixels, because getDimension returns pixels. showAt subtracts it from the requested y,
     * and setTopMargin can replace it.
     */
    public int topMargin;
    public String contextId;
    public ImageView indicatorImage;
    public int indicatorLeftMargin;
    public int indicatorTopMargin;
    /**
     * smallOffset and largeOffset drive the vertical bounce of the return animation: the indicator
     * rises by largeOffset and then settles at smallOffset above its start.
     */
    public int smallOffset;
    public int largeOffset;
    public AnimatorSet showAnimator;
    /**
     * Null until the first animateSelection call, which builds a new set each time. showAt cancels
     * it so that an old hide sequence cannot run against a panel that is being shown again.
     */
    public AnimatorSet hideAnimator;
    public LinearLayout feelingsContainer;
    /**
     * Written on a tap before animateSelection, so that showListener reports this id when the
     * indicator animation starts.
     */
    public int selectedFeelingId;
    public ArrayList<Integer> feelingIds;
    public LayoutInflater inflater;

    public CustomFeelingsLayout(Context context) {
        super(context);
        initViews(context);
    }

    public CustomFeelingsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CustomFeelingsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // The cast truncates the pixel value toward zero.
        topMargin = (int) getResources().getDimension(R.dimen.dp_32);
        LayoutInflater inflater = LayoutInflater.from(context);
        feelingsPanel = (FrameLayout) inflater.inflate(R.layout.custom_feeling_layout_1, this, false);
        // The panel is added before the indicator, so the indicator is drawn on top of it, since
        // RelativeLayout draws children in the order they were added.
        addView(feelingsPanel);

        indicatorImage = new ImageView(context);
        indicatorLeftMargin = (int) context.getResources().getDimension(R.dimen.dp_24);
        smallOffset = (int) context.getResources().getDimension(R.dimen.dp_4);
        largeOffset = (int) context.getResources().getDimension(R.dimen.dp_36);
        // The indicator gets a fixed size. Its vertical place is set later in showAt, and its
        // horizontal place comes from translation in animateSelection.
        RelativeLayout.LayoutParams ivParam =
                new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_28), (int) context.getResources().getDimension(R.dimen.dp_18));
        indicatorImage.setLayoutParams(ivParam);
        addView(indicatorImage);

        // show Animator
        showAnimator = new AnimatorSet();
        // Both the layout and the panel fade from 0 to 1, because a hide fades only the panel and
        // then leaves both views GONE.
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(CustomFeelingsLayout.this, "alpha", 0f, 1f);
        ObjectAnimator fadePanelAnim = ObjectAnimator.ofFloat(feelingsPanel, "alpha", 0f, 1f);
        showAnimator.playTogether(fadeAnim, fadePanelAnim);
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility has to be restored at the start, since hideListener left both views
                // GONE and a fade on a GONE view would not be seen.
                setVisibility(VISIBLE);
                feelingsPanel.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        feelingsContainer = feelingsPanel.findViewById(R.id.feelingsContainer);
        View btnCancel = feelingsPanel.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(cancelClickListener);
        setOnClickListener(cancelClickListener);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Resets the indicator and the selection, then inflates one item per id. Each item has width 0
     * and weight 1, so all items share the container width equally. A null list leaves the row
     * empty, and duplicate ids give duplicate items.
     */
    public final void populateFeelings(ArrayList<Integer> feelingIds, HashMap<Integer, FeelingsOutline> feelingItems) {
        this.feelingIds = feelingIds;

        indicatorImage.setImageResource(0);
        indicatorImage.setVisibility(View.GONE);
        selectedFeelingId = 0;
        feelingsContainer.removeAllViews();
        if (feelingIds == null) return;
        int index = 0;
        for (final int feelingId : feelingIds) {
            View item = inflater.inflate(R.layout.feelings_item, feelingsContainer, false);
            final TextView nameTv = item.findViewById(R.id.feelingsNameTv);
            final ImageView imageView = item.findViewById(R.id.feelingImageIv);
            final AVLoadingIndicatorView avi = item.findViewById(R.id.avi);
            // The outline may be null. loadFeelingImage then shows the spinner, and the title is
            // set to empty text below.
            FeelingsOutline feeling = FeelingsOutline.fetchFeelingConfig(feelingId, feelingItems);
            final FeelingsOutline outline = feeling;
            // The item's position is captured so animateSelection can pick a duration: index 0
            // gives 360 ms and each later index adds 10 ms, up to 400.
            final int currentIndex = index;
            final View.OnClickListener listener;
            item.setOnClickListener(listener = new FeelingItemTapListener(this) {
                @Override
                public void onTap(final View v) {
                    selectedFeelingId = feelingId;
                    // The tapped feeling's image is loaded into the indicator, and v.getLeft()
                    // then gives the item's x inside the container as the distance the indicator
                    // moves.
                    loadFeelingImage(outline, indicatorImage, avi);

                    animateSelection(CustomFeelingsLayout.this, v.getLeft(), v, currentIndex);

                    // Runs after clickDelayMs on the Handler of the thread that handled the tap,
                    // which matches the length of the indicator's horizontal move.
                    new Handler().postDelayed(new FeelingsAnimationStarter(this), clickDelayMs);
                }
            });
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
            feelingsContainer.addView(item, param);
            ++index;
            loadFeelingImage(outline, imageView, avi);
            if (feeling != null && feeling.SelectedFeeling != null) {
                nameTv.setText(feeling.SelectedFeeling.Title);
            } else {
                nameTv.setText("");
            }

            // The tag holds the id, so refreshFeelings can look each item up in a new map without
            // rebuilding the row.
            item.setTag(feelingId);
        }
    }

    /**
     * Reloads images and titles in place, using each item's tag, and ignores a null map. The tap
     * listeners keep the outline captured in populateFeelings, so the indicator image shown on a
     * tap still comes from that older outline.
     */
    public void refreshFeelings(HashMap<Integer, FeelingsOutline> feelingItems) {
        if (feelingItems == null) return;

        for (int i = 0; i < feelingsContainer.getChildCount(); i++) {
            View itemview = feelingsContainer.getChildAt(i);
            final TextView nameTv = itemview.findViewById(R.id.feelingsNameTv);
            final ImageView imageView = itemview.findViewById(R.id.feelingImageIv);
            final AVLoadingIndicatorView avi = itemview.findViewById(R.id.avi);
            Integer feelingId = (Integer) itemview.getTag();
            FeelingsOutline feeling = FeelingsOutline.fetchFeelingConfig(feelingId, feelingItems);
            final FeelingsOutline outline = feeling;
            loadFeelingImage(outline, imageView, avi);
            if (feeling != null && feeling.SelectedFeeling != null) {
                nameTv.setText(feeling.SelectedFeeling.Title);
            } else {
                nameTv.setText("");
            }
        }
        invalidate();
    }

    public void showAt(int yPosition, String contextId, ArrayList<Integer> feelingIds, HashMap<Integer, FeelingsOutline> feelingItems) {
        if (hideAnimator != null) {
            // Cancelling first stops a running hide before the row is rebuilt and shown again.
            hideAnimator.cancel();
        }
        populateFeelings(feelingIds, feelingItems);

        this.contextId = contextId;
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) feelingsPanel.getLayoutParams();

        // For example, if dp_32 resolves to 64 px and dp_4 to 8 px, a requested y of 500 puts the
        // panel's top at 500 - 64 + 8 = 444.
        yPosition = (int) (yPosition - topMargin + getResources().getDimension(R.dimen.dp_4));

        // Continuing the example, with dp_8 at 16 px the indicator's top margin is 444 + 16 = 460,
        // so it sits slightly below the panel's top.
        indicatorTopMargin = (int) (yPosition + getResources().getDimension(R.dimen.dp_8));

        // Only the top margin is set. The cast holds because the panel is a child of this
        // RelativeLayout.
        param.setMargins(0, yPosition, 0, 0);
        feelingsPanel.setLayoutParams(param);

        RelativeLayout.LayoutParams ivParam = (RelativeLayout.LayoutParams) indicatorImage.getLayoutParams();
        // The left margin stays fixed. Horizontal movement toward a tapped item is done by
        // translationX, not by this margin.
        ivParam.setMargins(indicatorLeftMargin, indicatorTopMargin, 0, 0);
        indicatorImage.setLayoutParams(ivParam);

        showAnimator.start();
    }

    /**
     * Builds the hide sequence and stores it in layout.hideAnimator without starting that
     * AnimatorSet. A non-null currentFeeling means a tap; a null one only fades the panel out.
     */
    public static void animateSelection(CustomFeelingsLayout layout, int xPosition, final View currentFeeling, final int currentIndex) {
        // The previous set is cancelled before it is replaced, so two hide sequences never run at
        // the same time.
        if (layout.hideAnimator != null) {
            layout.hideAnimator.cancel();
        }

        // The panel fade is used in both branches. Its hideListener sets the panel and the layout
        // to GONE when the fade ends.
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(layout.feelingsPanel, "alpha", 1f, 0f);
        hideAnimator.addListener(layout.hideListener);
        if (currentFeeling != null) {
            // The tapped item is hidden, so the indicator carrying its image appears to take its
            // place. showListener makes the indicator visible again when its animation starts.
            currentFeeling.setVisibility(View.INVISIBLE);
            layout.indicatorImage.setVisibility(View.INVISIBLE);

            // move the indicator horizontally to the tapped feeling
            ViewPropertyAnimatorCompat indicatorAnimator = ViewCompat.animate(layout.indicatorImage);
            View animatedView = layout.indicatorImage;
            if (animatedView != null) {
                // ViewCompat.animate wraps this same per-view property animator, so the duration
                // and hardware layer set below apply to this translation.
                animatedView.animate().translationXBy(xPosition);
            }
            indicatorAnimator.setDuration(layout.clickDelayMs);
            indicatorAnimator.withLayer();
            indicatorAnimator.start();

            AnimatorSet feelingImageSelectionAnimator = new AnimatorSet();
            AnimatorSet showIndicatorAnimator = new AnimatorSet();
            // The indicator fades in and grows to 2.2 times its size, then eases back to 1.8.
            // showListener fires at the start of this set and reports the selection.
            showIndicatorAnimator.playTogether(
                    ObjectAnimator.ofFloat(layout.indicatorImage, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(layout.indicatorImage, "scaleX", 1, 2.2f, 1.8f),
                    ObjectAnimator.ofFloat(layout.indicatorImage, "scaleY", 1, 2.2f, 1.8f)
            );
            showIndicatorAnimator.addListener(layout.showListener);
            showIndicatorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            AnimatorSet returnFeelingImageAnimator = new AnimatorSet();
            // This moves the indicator's layout position directly. It is separate from the
            // translation animated below.
            layout.indicatorImage.setLeft(xPosition);
            // The return shrinks the indicator from 1.8 to 1, brings translationX back from
            // xPosition to 0, and bounces translationY from 0 up to -largeOffset and then to
            // -smallOffset, while the panel fades out alongside.
            returnFeelingImageAnimator.playTogether(
                    ObjectAnimator.ofFloat(layout.indicatorImage, "scaleX", 1.8f, 1.0f),
                    ObjectAnimator.ofFloat(layout.indicatorImage, "scaleY", 1.8f, 1.0f),
                    ObjectAnimator.ofFloat(layout.indicatorImage, "translationX", xPosition, 0000),
                    ObjectAnimator.ofFloat(layout.indicatorImage, "translationY", 0, -layout.largeOffset, -layout.smallOffset),
                    hideAnimator
            );

            // This is the interpolator the show set runs with, because it replaces the one set a
            // few lines earlier.
            showIndicatorAnimator.setInterpolator(new FastOutSlowInInterpolator());
            feelingImageSelectionAnimator.playSequentially(showIndicatorAnimator, returnFeelingImageAnimator);

            // AnimatorSet.setDuration applies to every child animation, so each phase takes this
            // long. For example, index 2 gives 380 ms for the show phase plus 380 ms for the
            // return, about 760 ms in all.
            switch (currentIndex) {
                case 0:
                    feelingImageSelectionAnimator.setDuration(360);
                    break;
                case 1:
                    feelingImageSelectionAnimator.setDuration(370);
                    break;
                case 2:
                    feelingImageSelectionAnimator.setDuration(380);
                    break;
                case 3:
                    feelingImageSelectionAnimator.setDuration(390);
                    break;
                default:
                    feelingImageSelectionAnimator.setDuration(400);
                    break;
            }
            // The set is stored but not started here. The cancel path starts it right after this
            // method returns.
            layout.hideAnimator = feelingImageSelectionAnimator;
        } else {
            // A cancel only runs a 360 ms accelerating fade, wrapped in a new set so the caller
            // can start it through hideAnimator.
            hideAnimator.setDuration(360);
            hideAnimator.setInterpolator(new AccelerateInterpolator());
            layout.hideAnimator = new AnimatorSet();
            layout.hideAnimator.play(hideAnimator);
        }
    }

    public final void loadFeelingImage(final FeelingsOutline outline, final ImageView imageView, final AVLoadingIndicatorView avi) {
        // The image is cleared first so the previous feeling's picture does not stay visible while
        // the new one loads.
        imageView.setImageDrawable(null);
        imageView.setImageResource(0);// important reset image here
        if (outline != null && outline.SelectedFeeling != null) {
            if (imageView.getContext() == null) return;
            // The saved path is looked up in the "Feeling_Outline" preferences by the image URL.
            // An empty default means the image has not been saved yet.
            String savedPath = AppSettingDefaultValue.LanguageValueEnum.getStringPreference(imageView.getContext(),
                    "Feeling_Outline",
                    outline.SelectedFeeling.ImageUrl,
                    "");

            // first try to load feelings from local
            if (!UtilCommon.isEmpty(savedPath) && new File(savedPath).exists()) {
                if (imageView.getContext() == null) return;
                avi.hide();
                imageView.setVisibility(View.VISIBLE);
                RequestManager manager = Glide.with(imageView.getContext());
                File file = new File(savedPath);
                RequestBuilder localBuilder = manager.asDrawable();
                localBuilder.load(file);
                localBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate())
                        .into(imageView);
            } else { // load feelings from the server and keep a local copy
                // The remote address is Constants.Dynamic_Resource_Url followed by the outline's
                // image path. Glide's disk cache is turned off, so the copy this listener saves is
                // the only local copy.
                RequestBuilder<Drawable> builder = Glide.with(imageView)
                        .load(Uri.parse(Constants.Dynamic_Resource_Url + outline.SelectedFeeling.ImageUrl));
                RequestListener<Drawable> listener = new FeelingImageRequestListener(this) {
                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean hasResource) {
                        avi.hide();
                        imageView.setVisibility(View.VISIBLE);
                        BaseFragmentDagger_MembersInjector.log("CustomFeelingsLayout", "Problem loading image. Due to :" + exception.getMessage());
                        // On failure the error is logged, a fresh outline download is started, and
                        // a bundled fallback image is shown. Returning true tells Glide the
                        // failure is handled, so it does not apply its own error handling to the
                        // view.
                        FeelingDownloadHelper.newInstance(new FeelingOutlinesListener(this)).download();
                        imageView.setImageResource(R.drawable.happy_normal_imo);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView.getContext() == null) return false;
                        avi.hide();
                        imageView.setVisibility(View.VISIBLE);
                        if (imageView.getContext() == null)return false;
                        // The cache file is named by outline.Type, so outlines with the same Type
                        // write to the same file.
                        String localAbsoluteImg = AppFileManager.getInstance(imageView.getContext()).getCacheDirectory()
                                + "outline_" + outline.Type + ".png";

                        // draw the loaded image into a bitmap and save it to the cache file
                        String savePath = null;
                        Bitmap bitmap = null;
                        if (resource != null) {
                            try {
                                if (resource instanceof BitmapDrawable) {
                                    // The bitmap is copied into a mutable ARGB_8888 bitmap, so
                                    // recycling the copy in finally leaves the drawable being
                                    // displayed untouched.
                                    bitmap = ((BitmapDrawable) resource).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                                } else {
                                    // Other drawables are drawn onto a canvas at their intrinsic
                                    // size. An unknown size (reported as zero or negative) falls
                                    // back to 1 px, so a 48x48 vector gives a 48x48 bitmap.
                                    bitmap = Bitmap.createBitmap(
                                            resource.getIntrinsicWidth() > 0 ? resource.getIntrinsicWidth() : 1,
                                            resource.getIntrinsicHeight() > 0 ? resource.getIntrinsicHeight() : 1,
                                            Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmap);
                                    resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                    resource.draw(canvas);
                                }
                                if (bitmap != null) {
                                    savePath = ImageUtils.saveBitmap(bitmap, new File(localAbsoluteImg));
                                }
                            } catch (Exception e) {
                                BaseFragmentDagger_MembersInjector.log("ImageUtils", "Failed to save drawable. Due to: " + e.getMessage());
                            } finally {
                                if (bitmap != null) {
                                    bitmap.recycle();
                                }
                            }
                        }
                        // The path is recorded only when saving returned one. After that, the next
                        // load of this URL takes the local-file branch.
                        if (!UtilCommon.isEmpty(savePath)){
                            AppSettingDefaultValue.LanguageValueEnum.putStringPreference(imageView.getContext(),
                                    "Feeling_Outline",
                                    outline.SelectedFeeling.ImageUrl,
                                    savePath);
                        }
                        // The drawable is set here by hand because returning true stops Glide from
                        // setting it on the view itself.
                        imageView.setImageDrawable(resource);
                        return true;
                    }
                };
                builder.listener(listener);
                builder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).timeout(30000).dontAnimate())
                        .into(imageView);
            }
        } else {
            // Without an outline the spinner is shown and the image is hidden, keeping its space
            // in the layout.
            avi.show();
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnFeelingsChangeListener(FeelingsChangeListener listener) {
        changeListener = listener;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * Attached only to the indicator's show set, so the selection is reported once, when the tap
     * animation starts, and not on a cancel.
     */
    public Animator.AnimatorListener showListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            indicatorImage.setVisibility(VISIBLE);
            if (changeListener != null) {
                changeListener.onFeelingsChanged(selectedFeelingId, contextId);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Attached to the panel fade in both branches of animateSelection, so both a tap and a cancel
     * end with the overlay GONE.
     */
    public Animator.AnimatorListener hideListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            feelingsPanel.setVisibility(GONE);
            setVisibility(GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Despite its name, feelingIndex receives the feeling id set in onTap, or 0 on a cancel.
     */
    public interface FeelingsChangeListener {
        public void onFeelingsChanged(int feelingIndex, String contextId);
    }
}
