/*
 * Draws one comment row: the author's name and avatar, relative time, a delete or report action,
 * the like count, the heart icon, and comment text with links, mentions and hashtags. bind works
 * out the author and the readable text in three cases: no source profile info (look up the circle
 * list), sharing type 7 (decrypt with a chosen key), and any other type. It then hands the name
 * and the message to setTextWithLinks. Taps go to the adapter's itemClickListener with action
 * codes (101 avatar, 137 like count, 139 heart, 156 hashtag) and to the OnChangeFromCommentVH
 * callback. setTextWithLinks reads the feelings and famList fields, so bind must run first.
 */
package com.ixtevo.android.controlers.home.adapter.commentspreviewholders;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.amulyakhare.textdrawable.TextDrawable;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.CustomLinkTouchListener;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.LinkData;
import com.ixtevo.android.models.common.RSAKey;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.utilities.CustomTypefaceSpan;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.HasTagClickListener;
import com.ixtevo.android.utilities.HashTagData;
import com.ixtevo.android.utilities.HashTagManager;
import com.ixtevo.android.utilities.HashTagManagerImpl;
import com.ixtevo.android.utilities.ImageUtils;
import com.ixtevo.android.utilities.RelativeDateHelper;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.CustomClickSpan;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.custom.LinkClickSpan;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommentsPreviewViewHolder extends BaseTypeViewHolder implements
        View.OnClickListener,
        HasTagClickListener {

    public GlideRoundImageView profileImage;
    public TextView commentText; // Comment message
    public TextView timeText;
    public TextView likeCountText;
    public TextView deleteOrReportText;
    /**
     * The comment bound last; the click handlers and setTextWithLinks read it.
     */
    public Feelings feelings;
    /**
     * Circle members used to match the author, choose decryption keys and link mentions.
     */
    public List<FamLocal> famList;
    public ImageView feelingIcon;
    public View feelingsContainer;
    /**
     * Created once per holder with the blue colour and this holder as the click target, then
     * reused on every bind.
     */
    public HashTagManager hashTagManager;

    public CommentsPreviewViewHolder(View itemView) {
        super(itemView, 0);
        this.profileImage = itemView.findViewById(R.id.profileIv);
        // Avatar taps go to onClick below, which reports code 101.
        this.profileImage.setOnClickListener(this);
        this.commentText = itemView.findViewById(R.id.commentTv);
        this.timeText = itemView.findViewById(R.id.txtTime);
        this.likeCountText = itemView.findViewById(R.id.txtLikeCount);
        this.deleteOrReportText = itemView.findViewById(R.id.txtReportDelete);
        this.feelingIcon = itemView.findViewById(R.id.feelingIv);
        this.feelingsContainer = itemView.findViewById(R.id.feelingsClickContainer);
        hashTagManager = new HashTagManagerImpl(ResourcesCompat.getColor(getContext3().getResources(), R.color.blue, null), this);

    }

    /**
     * Fills every view from the comment and attaches handlers. Views are recycled, so each branch
     * must set every view state again. Ends with mixOption deciding whether the action and heart
     * controls are shown.
     */
    public void bind(final Feelings feelings, List<FamLocal> famList, final OnChangeFromCommentVH onChangeListener) {
        this.feelings = feelings;
        this.famList = famList;

        String userName = "";

        // A comment with no time hides the time label rather than showing stale text.
        if (feelings.getFeelingsTime() == null) {

            timeText.setVisibility(View.GONE);
        } else {

            timeText.setVisibility(View.VISIBLE);
            timeText.setText(RelativeDateHelper.getRelativeTime(getContext3(), feelings.getFeelingsTime()));
        }

        // The current user's own comment gets Delete; the listener checks for a null callback.
        if (GlobalCache.CurrentProfileID.equals(feelings.getProfileID())) {
            deleteOrReportText.setText(R.string.str_delete);
            deleteOrReportText.setOnClickListener(new SingleTapClickListener() {
                @Override
                public void onTap(View v) {
                    if (onChangeListener != null)
                        onChangeListener.onDelete(getAdapterPosition(), feelings);
                }
            });

        } else {

            // Other people's comments get Report only for sharing types 5 and 6; any other type
            // gets no action.
            switch (feelings.getSharingType()) {

                case 5:
                case 6:
                    deleteOrReportText.setText(R.string.str_report);
                    deleteOrReportText.setOnClickListener(new SingleTapClickListener() {
                        @Override
                        public void onTap(View v) {
                            onChangeListener.onReport(getAdapterPosition(), feelings);
                        }
                    });
                    break;

                default:
                    deleteOrReportText.setText("");
                    // The end of bind sets visibility again from mixOption, so for this case what
                    // keeps the action inert is the empty text and the cleared listener.
                    deleteOrReportText.setVisibility(View.INVISIBLE);
                    deleteOrReportText.setOnClickListener(null);
                    break;
            }
        }

        // Set only when there is no source profile info and the author is not in the circle; this
        // hides the heart and the action controls.
        boolean mixOption = false;
        String commentMessage = "";

        // No source profile info: the author must be found in the local circle list to get a name,
        // a photo and a key.
        if (feelings.getSourceProfileInfo() == null) {

            FamLocal fam = FamLocal.getMatchedFam(itemView.getContext(), famList, feelings.getProfileID());
            // Unknown author: placeholder name, no-permission image and a fixed private-comment
            // text stand in for the real content.
            if (fam == null) {

                userName = itemView.getContext().getString(R.string.str_not_in_circle);
                profileImage.setImageBackground(R.drawable.no_permision_profile);

                commentMessage = itemView.getContext().getString(R.string.str_private_comment);
                mixOption = true;

            } else {

                if (UtilCommon.isNullOrBlank(fam.getFamName()))
                    userName = itemView.getContext().getString(R.string.unknown);
                else
                    userName = fam.getFamName();

                // Letter avatar in the member's colour, used when there is no photo and as the
                // placeholder while the file loads.
                final TextDrawable tmpDr = ImageUtils.createTextDrawable(itemView.getContext(), userName, fam.getFamColor());

                String imageUrl = "";
                imageUrl = fam.getPhoto();

                // Circle member photos are local file paths, so they load as File, not as a URL.
                if (UtilCommon.isNullOrBlank(imageUrl)) {
                    profileImage.setImageBackground(tmpDr);
                } else {

                    File imageFile = new File(imageUrl);
                    profileImage.loadFile(imageFile, tmpDr);
                }

                // Decryption must run before getCommentText, which is read on the next line.
                BaseFragmentDagger_MembersInjector.decryptFeelings(feelings, fam.getPrivateKey());

                commentMessage = feelings.getCommentText();
            }

        } else {

            // Type 7: the key is the source's own key when the source is also the target,
            // otherwise the target's key. If no match is found, key stays null and is still passed
            // on.
            if (feelings.getSharingType() == 7) {
                FamLocal local = null;
                RSAKey key = null;

                local = FamLocal.getMatchedFam(getContext3(), famList, feelings.getSourceProfileInfo().id);
                if (feelings.getSourceProfileInfo().id.equals(feelings.getTargetProfileID())) {
                    if (local != null)
                        key = local.getPrivateKey();
                } else {
                    FamLocal target = FamLocal.getMatchedFam(getContext3(), famList, feelings.getTargetProfileID());
                    if (target != null)
                        key = target.getPrivateKey();
                }
                BaseFragmentDagger_MembersInjector.decryptFeelings(feelings, key);

                commentMessage = feelings.getCommentText();
                // The source is not in the circle: the name and photo come from the current
                // profile or from the source profile info.
                if (local == null) {
                    if (GlobalCache.CurrentProfileID.equals(feelings.getProfileID())) {
                        userName = itemView.getContext().getString(R.string.str_you);
                    } else {
                        if (UtilCommon.isNullOrBlank(feelings.getSourceProfileInfo().getName()))
                            userName = GlobalCache.TEXT_ANONYMOUS;
                        else
                            userName = feelings.getSourceProfileInfo().getName();
                    }

                    final TextDrawable tmpDr = ImageUtils.createTextDrawable(itemView.getContext(), userName, Constants.LOCAL_PROFILE_COLOR);
                    String imageUrl = "";

                    if (GlobalCache.CurrentProfileID.equals(feelings.getProfileID())) {

                        // The current user's photo is a local path and is loaded as a file.
                        if (!UtilCommon.isNullOrBlank(GlobalCache.getInstance(getContext3()).getCurrentProfile().getProfilePhoto()))
                            imageUrl = GlobalCache.getInstance(getContext3()).getCurrentProfile().getPhoto();

                        if (UtilCommon.isNullOrBlank(imageUrl))
                            profileImage.setImageBackground(tmpDr);
                        else {
                            File imageFile = new File(imageUrl);
                            profileImage.loadFile(imageFile, tmpDr);
                        }

                    } else {

                        if (!UtilCommon.isNullOrBlank(feelings.getSourceProfileInfo().getPhoto()))
                            imageUrl = feelings.getSourceProfileInfo().getPhoto();

                        if (UtilCommon.isNullOrBlank(imageUrl))
                            profileImage.setImageBackground(tmpDr);
                        else {
                            // A remote photo value is a path joined onto PUBLIC_IMAGE_URL.
                            Uri imageUri = Uri.parse(Constants.PUBLIC_IMAGE_URL + imageUrl);
                            profileImage.loadUri(imageUri, tmpDr);
                        }
                    }

                } else {

                    // The source is in the circle: the avatar comes from the member's local photo
                    // file, with the letter avatar as fallback.
                    if (GlobalCache.CurrentProfileID.equals(feelings.getSourceProfileInfo().id)) {
                        userName = itemView.getContext().getString(R.string.str_you);
                    } else {
                        if (UtilCommon.isNullOrBlank(feelings.getSourceProfileInfo().getName()))
                            userName = GlobalCache.TEXT_ANONYMOUS;
                        else
                            userName = local.getName();
                    }

                    final TextDrawable tmpDr = ImageUtils.createTextDrawable(itemView.getContext(), userName, Constants.LOCAL_PROFILE_COLOR);
                    String imageUrl = "";
                    imageUrl = local.getPhoto();

                    if (UtilCommon.isNullOrBlank(imageUrl))
                        profileImage.setImageBackground(tmpDr);
                    else {
                        File imageFile = new File(imageUrl);
                        profileImage.loadFile(imageFile, tmpDr);
                    }
                }

            } else {

                // Any other sharing type with source info: no decryption step, and the text is
                // read as stored.
                if (GlobalCache.CurrentProfileID.equals(feelings.getProfileID())) {
                    userName = itemView.getContext().getString(R.string.str_you);
                } else {
                    if (UtilCommon.isNullOrBlank(feelings.getSourceProfileInfo().getName()))
                        userName = GlobalCache.TEXT_ANONYMOUS;
                    else
                        userName = feelings.getSourceProfileInfo().getName();
                }

                final TextDrawable tmpDr = ImageUtils.createTextDrawable(itemView.getContext(), userName, Constants.LOCAL_PROFILE_COLOR);
                String imageUrl = "";

                if (!UtilCommon.isNullOrBlank(feelings.getSourceProfileInfo().getPhoto()))
                    imageUrl = feelings.getSourceProfileInfo().getPhoto();

                if (UtilCommon.isNullOrBlank(imageUrl))
                    profileImage.setImageBackground(tmpDr);
                else {
                    Uri imageUri = Uri.parse(Constants.PUBLIC_IMAGE_URL + imageUrl);
                    profileImage.loadUri(imageUri, tmpDr);
                }

                commentMessage = feelings.getCommentText();
            }
        }

        // Resets the expand state on every bind, so a recycled row starts in the full-text state
        // of setTextWithLinks.
        commentText.setTag(null);
        setTextWithLinks(commentText, userName, commentMessage, null);

        // Like count tap reports code 137 with the comment as payload.
        likeCountText.setOnClickListener(new SingleTapClickListener() {
            @Override
            public void onTap(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClicked(v, getAdapterPosition(),
                            viewType,
                            137,
                            -1, feelings);
            }
        });

        // No child collection, or a count below 1: the count is hidden and the outline heart is
        // shown.
        if (feelings.getChildFeelingsComments() == null ||
                feelings.getChildFeelingsComments().getFeelingsCount() < 1) {
            likeCountText.setVisibility(View.GONE);
            feelingIcon.setImageResource(R.drawable.love_line);

        } else {

            likeCountText.setVisibility(View.VISIBLE);

            likeCountText.setText(likeCountText.getContext().getString(R.string.count_likes,
                    feelings.getChildFeelingsComments().getFeelingsCount()));

            // The heart is filled only when the user's own feeling on this comment has type 2.
            if (feelings.getChildFeelingsComments().getMyFeelings() == null ||
                    feelings.getChildFeelingsComments().getMyFeelings().getFeelingsType() != 2)
                feelingIcon.setImageResource(R.drawable.love_line);
            else
                feelingIcon.setImageResource(R.drawable.love_selected);
        }

        // Shared by the icon and its container. It creates an empty collection first, so handlers
        // receive a non-null one, then reports code 139 and calls onFeelingClicked.
        final SingleTapClickListener feelingclickListener = new SingleTapClickListener() {
            @Override
            public void onTap(View v) {

                if (feelings.getChildFeelingsComments() == null)
                    feelings.setChildFeelingsComments(new FeelingsCollection());

                if (itemClickListener != null)
                    itemClickListener.onItemClicked(v, getAdapterPosition(),
                            viewType,
                            139,
                            -1, feelings);

                if (onChangeListener != null)
                    onChangeListener.onFeelingClicked(getAdapterPosition(), feelings);

            }
        };

        feelingIcon.setOnClickListener(feelingclickListener);
        feelingsContainer.setOnClickListener(feelingclickListener);

        if (mixOption) {
            feelingsContainer.setVisibility(View.INVISIBLE);
            feelingIcon.setVisibility(View.INVISIBLE);
            deleteOrReportText.setVisibility(View.INVISIBLE);
        } else {
            feelingIcon.setVisibility(View.VISIBLE);
            feelingsContainer.setVisibility(View.VISIBLE);
            deleteOrReportText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the comment text: a direction mark, the name in medium font, a space, then the
     * comment. URLs are replaced by their host names and the text is cut at 200 characters once it
     * exceeds 240. Link, mention and hashtag spans are added last. The TextView tag holds the
     * expand state across rebuilds; links lets a rebuild reuse spans already computed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setTextWithLinks(final TextView textView, final String name, final String comment, final ArrayList<LinkData> links) {
        final boolean originalText = textView.getTag() == null;

        SpannableStringBuilder spb = new SpannableStringBuilder();
        String cname = name;
        // With a limit of 1, split returns the whole string as its only element, so cname equals
        // name.
        if (!UtilCommon.isNullOrBlank(name))
            cname = name.split(" ", 1)[0];

        spb = BaseFragmentDagger_MembersInjector.appendDirectionMark(spb, getContext3());
        spb.append(cname);
        Typeface typeface = TextHelper.loadFont(commentText.getContext(), R.font.roboto_medium);
        // Covers only the direction mark and the name. It is set before the space and the comment
        // are added, and EXCLUSIVE_EXCLUSIVE keeps later appends out of it.
        spb.setSpan(new CustomTypefaceSpan(typeface), 0, spb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spb.append(" ");
        // Offset where the comment starts in spb; link positions found in text are shifted by this
        // amount.
        int originLength = spb.length();

        String text = comment;

        ArrayList<LinkData> linkData = null;
        if (!UtilCommon.isNullOrBlank(text)) {
            // Rebuilds from see more/less pass the host-replaced text, which has no full URLs
            // left, so the earlier spans must be reused rather than found again.
            if (links != null) {
                linkData = links;

            } else {
                linkData = new ArrayList<>();

                ArrayList<String> hrefRef = new ArrayList<String>();
                Pattern webPattern = Patterns.WEB_URL;
                Matcher webMatcher = webPattern.matcher(text);

                // All matches are collected before any replacement, because changing text would
                // leave the matcher scanning a stale string.
                while (webMatcher.find()) {
                    String webLink = webMatcher.group();
                    hrefRef.add(webLink);
                }

                // Links are shown by their host name only
                for (int i = 0, len = hrefRef.size(); i < len; i++) {

                    // URLs are handled left to right, so each replacement only shifts text after
                    // the spans already recorded. Matches without a scheme yield no host and stay
                    // as plain text with no span.
                    String href = hrefRef.get(i);
                    Uri hrefUri = Uri.parse(href);

                    String hrefHost = hrefUri.getHost();
                    if (!UtilCommon.isNullOrBlank(hrefHost)) {

                        int hrefIndex = text.indexOf(href);
                        // Example: originLength 10, a 21-character URL at index 4, host of 11
                        // characters. Then startIndex is 14, endIndex is 25, and the URL in text
                        // shrinks to the host. With the same URL twice, the first pass replaces
                        // the first copy, so indexOf then finds the second.
                        int startIndex = hrefIndex + originLength;
                        text = text.substring(0, hrefIndex) + hrefHost + text.substring(hrefIndex + href.length());
                        int endIndex = startIndex + hrefHost.length();

                        LinkClickSpan span = new LinkClickSpan(getContext3(), Color.argb(255, 0, 0, 255),
                                Color.argb(220, 0, 0, 255), href);

                        linkData.add(new LinkData(span, startIndex, endIndex));
                    }

                }
            }

            // Over 240 characters the text can be toggled; the collapsed form keeps the first 200
            // characters.
            if (text.length() > 240) {

                final String finalText = text;

                // A null tag means the text is currently shown in full
                if (originalText) {

                    spb.append(text);

                    spb.append(" ");
                    String seeLess = getContext3().getString(R.string.see_less);
                    spb.append(seeLess);

                    final ArrayList<LinkData> finalLinkData1 = linkData;
                    spb.setSpan(new CustomClickSpan(getContext3(), Color.BLUE, Color.RED, 3, true) {
                        @Override
                        public void onClick(View widget) {
                            clicked = true;
                            // A non-null tag makes the rebuild take the collapsed branch; the
                            // rebuild gets the already replaced text and the same link data.
                            textView.setTag(true);
                            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                            textView.startAnimation(animation);
                            setTextWithLinks(textView, name, finalText, finalLinkData1);
                        }
                    }, spb.length() - seeLess.length(), spb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    // Link spans beyond the cut fail the bounds check below and are dropped.
                    spb.append(text.substring(0, 200));
                    spb.append(" ");
                    String seeMore = getContext3().getString(R.string.see_more);
                    spb.append(seeMore);

                    final ArrayList<LinkData> finalLinkData = linkData;
                    spb.setSpan(new CustomClickSpan(getContext3(), Color.BLUE, Color.RED, 3, true) {
                        @Override
                        public void onClick(View widget) {
                            clicked = true;
                            // Clearing the tag makes the rebuild show the full text again.
                            textView.setTag(null);
                            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                            textView.startAnimation(animation);
                            setTextWithLinks(textView, name, finalText, finalLinkData);
                        }
                    }, spb.length() - seeMore.length(), spb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                spb.append(text);
            }
        }

        if (linkData != null && linkData.size() > 0) {

            for (int i = 0, len = linkData.size(); i < len; i++) {
                LinkData ld = linkData.get(i);

                // Skips spans whose positions lie outside the built text, as after truncation.
                if (ld.startIndex < spb.length() && ld.endIndex <= spb.length())
                    spb.setSpan(ld.span,
                            ld.startIndex, ld.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }

        // Mentions are matched against the comment's tags and the circle list set by bind.
        FeedHelper.linkMentionsInText(getContext3(), spb, feelings.getTagsWith(), famList);
        final CustomLinkTouchListener touchListener = new CustomLinkTouchListener(getContext3());
        // The touch listener gets the same spannable so it can find the span under a touch.
        touchListener.s = spb;
        textView.setOnTouchListener(touchListener);

        // Hashtags are linked on the same builder before setText, so every span is in place when
        // the text is shown.
        hashTagManager.linkifyHashTags(spb);

        textView.setText(spb);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Only the avatar is registered with this listener; it reports code 101.
            if (v.getId() == profileImage.getId()) {
                itemClickListener.onItemClicked(v, getAdapterPosition(),
                        viewType,
                        101,
                        -1, feelings);
            }
        }
    }

    @Override
    public void onHashTagClick(HashTagData hdata) {

        if (itemClickListener != null) {
            // Hashtag taps report code 156, with the comment TextView as the view and the tag data
            // as payload.
            itemClickListener.onItemClicked(commentText, getAdapterPosition(),
                    viewType,
                    156, -1,
                    hdata);
        }
    }

    /**
     * Callbacks to the owning list. Positions come from getAdapterPosition() at the time of the tap.
     */
    public interface OnChangeFromCommentVH {
        void onReport(int position, Feelings comment);

        void onDelete(int position, Feelings comment);

        void onFeelingClicked(int position, Feelings comment);
    }

}
