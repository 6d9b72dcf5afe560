/*
 * Builds a feed row for a status post: it decrypts the post's text, location and tagged names when
 * a matching fam and a wrapped key are present, fills the header with profile image, sharing name
 * and date or sync state, and builds one styled text block from status and location. bindFeed sets
 * the shared feed, famList and showOptions fields that bindText, the click handlers and the span
 * callbacks read later, so it must run before any of them. Taps on the row, profile image,
 * hashtags, location and feelings are turned into calls on the listener held weakly through
 * setListener2, tagged with this row's adapter position and feed position.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.CustomLinkMovement;
import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.controlers.common.listeners.ContainerWithCommentsLayoutListener;
import com.ixtevo.android.controlers.common.listeners.FeedOptionClickListener;
import com.ixtevo.android.controlers.common.listeners.LikeClickedListener;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.LinkData;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.utilities.CryptoUtil;
import com.ixtevo.android.utilities.CustomTypefaceSpan;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.HasTagClickListener;
import com.ixtevo.android.utilities.HashTagData;
import com.ixtevo.android.utilities.HashTagManager;
import com.ixtevo.android.utilities.HashTagManagerImpl;
import com.ixtevo.android.utilities.RelativeDateHelper;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.views.common.custom.ContainerWithCommentsLayout;
import com.ixtevo.android.views.common.custom.CustomClickSpan;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.custom.LinkClickSpan;

import app.util.CommonHelper;
import app.feed.actions.FeedOptionClickListener2;
import app.feed.actions.StatusFocusListener;
import app.feed.actions.StatusClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

public class BaseStatusViewHolder extends FeedBaseViewHolder implements View.OnClickListener, LikeClickedListener, ClickListener, HasTagClickListener, ContainerWithCommentsLayoutListener {
    public static final String TAG = BaseStatusViewHolder.class.getSimpleName();
    public final ContainerWithCommentsLayout containerLayout;
    public final GlideRoundImageView profileImage;
    public final CustomRobotoTextView nameText, relationText;
    public final CustomRobotoTextView timeText;
    public final CustomRobotoTextView locationText;
    public final CustomRobotoTextView dateText;
    public final View optionButton;
    public final Typeface lightItalicFont, regularFont;
    /**
     * Flipped only by the see-more and see-less spans; bindText reads it to choose between the
     * collapsed and the full status text.
     */
    public boolean isExpanded = false;
    public boolean showOptions;
    public final View timesLayout;
    /**
     * Set by bindFeed and read by bindText when linking mentions of tagged profiles.
     */
    public List<FamLocal> famList;
    public FeedOptionClickListener optionClickListener;
    public WeakReference<FeedViewerAdapter.FeedItemClickListener> itemClickListenerRef;
    /**
     * The item last bound; the click handlers read its profile feed id and timeline log id.
     */
    public ProfileFeed feed;
    public HashTagManager hashTagManager;

    /**
     * Looks up the row's child views once and wires the container, profile image and comment and
     * focus callbacks to this holder; the item view itself must be a ContainerWithCommentsLayout,
     * since it is cast directly.
     */
    public BaseStatusViewHolder(View itemView) {
        super(itemView);

        lightItalicFont = TextHelper.loadFont(getContext(), R.font.roboto_light_italic);
        regularFont = TextHelper.loadFont(getContext(), R.font.roboto);

        containerLayout = (ContainerWithCommentsLayout) itemView;
        containerLayout.setOnClickListener(this);
        containerLayout.setListener(this);
        containerLayout.setCommentClickedListener(new StatusClickListener(this));
        containerLayout.setTextSenderFocusChangeListener(new StatusFocusListener(this));
        // Full width, height fitted to content.
        containerLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        profileImage = (GlideRoundImageView) itemView.findViewById(R.id.profileImg);
        profileImage.setOnClickListener(this);
        profileImage.setBorder(255, ContextCompat.getColor(itemView.getContext(), R.color.chat_normal), (int) itemView.getContext().getResources().getDimension(R.dimen.dp_1), 0);

        nameText = (CustomRobotoTextView) itemView.findViewById(R.id.txtName);
        timesLayout = itemView.findViewById(R.id.timesLayout);
        relationText = (CustomRobotoTextView) itemView.findViewById(R.id.txtRelation);
        relationText.setVisibility(View.GONE);
        dateText = (CustomRobotoTextView) itemView.findViewById(R.id.txtDate);
        timeText = (CustomRobotoTextView) itemView.findViewById(R.id.txtTime);
        locationText = (CustomRobotoTextView) itemView.findViewById(R.id.txtStatus_location);
        optionButton = itemView.findViewById(R.id.btnOption);
        optionButton.setVisibility(View.VISIBLE);

        // Hashtags are drawn in the blue color resource, and taps on them come back to
        // onHashTagClick on this holder.
        hashTagManager = new HashTagManagerImpl(ResourcesCompat.getColor(getContext().getResources(), R.color.blue, null), this);

    }


    @Override
    public void onHashTagClick(HashTagData hashTagData) {
        if (getListener() != null) {
            // Action 156 is the same code onItemClick routes here, so both hashtag paths
            // reach the listener identically.
            getListener().onFeedActionClicked(locationText, getAdapterPosition(), feedPosition, 156, -1, hashTagData);
        }
    }

    /**
     * Fills the row for one item and may change contentData, since decrypted tag names are written
     * back into it and its key may be cleared. Comments and feelings are only clickable when the
     * item has a profile feed id and showOptions is true.
     */
    public void bindFeed(Context context, ProfileFeed contentData, List<FamLocal> fams, HashMap<Integer, FeelingsOutline> feelings, boolean showOptions, int pos) {
        feed = contentData;
        famList = fams;
        this.showOptions = showOptions;
        containerLayout.setWriteCommentSectionVisibility(false);
        if (UtilCommon.isEmpty(contentData.getProfileFeedId()) || !showOptions) {
            containerLayout.setIsFeelingsClickedEnabled(false);
            containerLayout.setCommentClickedEnabled(false);
        } else {
            containerLayout.setIsFeelingsClickedEnabled(true);
            containerLayout.setCommentClickedEnabled(true);
        }
        String statusText = contentData.getActivityText();
        // This local shadows the locationText field, which is the TextView, so the view is reached
        // as this.locationText further down.
        String locationText = contentData.getLocation();
        ArrayList<SourceProfile> tagsWith = contentData.getTagsWith();
        String sourceProfileID = contentData.getSourceProfileID();
        // Stays true only if all three decryption steps below succeed.
        boolean result = true;
        Typeface commentInViewerBoldTypeface = FeedHelper.boldTypeface;
        // The fam matching the source profile id supplies both the private key and the header's
        // image and name, and may be null.
        FamLocal fam = FamLocal.getMatchedFam(context, fams, sourceProfileID);
        String statusEncKey = contentData.getStatusEncKey();
        // The status key is unwrapped with the fam's private key, then used to decrypt each field
        if (fam != null && !UtilCommon.isEmpty(statusEncKey)) {
            // Each field is decrypted in its own try, so a failure on one leaves that field in its
            // stored form while the others are still attempted.
            try {
                String firstLayerDecryptedKey = CryptoUtil.decryptRsa(fam.getPrivateKey(), statusEncKey);
                statusText = CryptoUtil.decryptAes(firstLayerDecryptedKey, statusText);
            } catch (Exception e) {
                result = false;
                CommonHelper.logExceptionMessage(e, CommonHelper.newStringBuilder("Status text decryption failed due to: "), TAG);
            }

            try {
                String firstLayerDecryptedKey = CryptoUtil.decryptRsa(fam.getPrivateKey(), statusEncKey);
                locationText = CryptoUtil.decryptAes(firstLayerDecryptedKey, locationText);
            } catch (Exception e) {
                result = false;
                CommonHelper.logExceptionMessage(e, CommonHelper.newStringBuilder("Status text decryption failed due to: "), TAG);
            }

            // Tag names are overwritten in place on the item's SourceProfile objects; a failure
            // partway leaves the earlier tags decrypted and the rest unchanged.
            try {
                if (tagsWith != null) {
                    for (SourceProfile tag : tagsWith) {
                        String firstLayerDecryptedKey = CryptoUtil.decryptRsa(fam.getPrivateKey(), statusEncKey);
                        tag.setName(CryptoUtil.decryptAes(firstLayerDecryptedKey, tag.getName()));
                    }
                }
            } catch (Exception e) {
                result = false;
                CommonHelper.logExceptionMessage(e, CommonHelper.newStringBuilder("Status text decryption failed due to: "), TAG);
            }
            // Clearing the key only after full success means a later bind of the same item skips
            // this block, so tag names already written back are not decrypted a second time.
            if (result) {
                contentData.setStatusEncKey("");
            }
        }
        FeedHelper.setSourceProfileImage(context, fam, profileImage, (int) context.getResources().getDimension(R.dimen.dp_1), false, contentData.getSourceProfileInfo());
        nameText.setText("");
        FeedHelper.setSharingText(context, pos, contentData, fam, nameText, this);
        // && binds tighter than ||: the date row is hidden when there is no source profile info
        // and the fam is absent or of type 9, or whenever isOwnerPublicFeed is true, whatever the
        // rest.
        if (contentData.getSourceProfileInfo() == null && (fam == null || fam.getFamType() == 9) || BaseFragmentDagger_MembersInjector.isOwnerPublicFeed(contentData)) {
            timesLayout.setVisibility(View.GONE);
        } else {
            timesLayout.setVisibility(View.VISIBLE);
            // An item with no profile feed id is shown as not yet uploaded: status -1 shows the
            // failure message in red, any other status shows the syncing text, and the time is
            // blanked in both cases.
            if (UtilCommon.isEmpty(contentData.getProfileFeedId())) {
                if (contentData.getStatus() == -1) {
                    dateText.setTextColor(ContextCompat.getColor(activity, R.color.red_disable_color));
                    timeText.setTextColor(ContextCompat.getColor(activity, R.color.red_disable_color));
                    dateText.setText(R.string.fail_message_on_upload);
                } else {
                    dateText.setTextColor(ContextCompat.getColor(activity, R.color.circle_care_default_text));
                    timeText.setTextColor(ContextCompat.getColor(activity, R.color.circle_care_default_text));
                    dateText.setText(R.string.str_syncing);
                }
                timeText.setText("");
            } else {
                dateText.setTextColor(ContextCompat.getColor(activity, R.color.circle_care_default_text));
                timeText.setTextColor(ContextCompat.getColor(activity, R.color.circle_care_default_text));
                RelativeDateHelper.setDateAndTime(context, contentData.CreateTime, dateText, timeText);
            }
        }
        if (showOptions) {
            // With options allowed, the menu is hidden only for an item without a profile feed id
            // whose status is not -1; a failed upload keeps the menu.
            if (UtilCommon.isEmpty(contentData.getProfileFeedId()) && contentData.getStatus() != -1) {
                optionButton.setVisibility(View.GONE);
            } else {
                optionButton.setVisibility(View.VISIBLE);
            }
        } else {
            optionButton.setVisibility(View.GONE);
        }

        // The text view is hidden when both status and location are empty; otherwise bindText
        // builds it from the decrypted values.
        if (UtilCommon.isEmpty(statusText) && UtilCommon.isEmpty(locationText)) {
            this.locationText.setVisibility(View.GONE);
        } else {
            this.locationText.setVisibility(View.VISIBLE);
            bindText(context, statusText, locationText, null, tagsWith);
        }

        containerLayout.refresh();
        containerLayout.setFeelings(
                contentData.getFeelingsComments(),
                contentData.getListOfPossibleFeelings(),
                CommonHelper.getCurrentProfileId(context),
                fams,
                feelings,
                BaseFragmentDagger_MembersInjector.isPublicFeed(contentData));
        containerLayout.setWhyThisFeedForInfo(contentData.getWhyThisFor());

        // A fresh option listener is made at each bind so it holds this item's contentData.
        optionButton.setOnClickListener(new FeedOptionClickListener2(this, contentData));
    }

    /**
     * Returns null when no listener was set or the weak reference has been cleared.
     */
    public FeedViewerAdapter.FeedItemClickListener getListener() {
        return itemClickListenerRef != null ? itemClickListenerRef.get() : null;
    }


    /**
     * Held weakly, so this holder's reference alone does not keep the listener from being
     * collected.
     */
    public void setListener2(FeedViewerAdapter.FeedItemClickListener listener) {
        itemClickListenerRef = new WeakReference<FeedViewerAdapter.FeedItemClickListener>(listener);
    }

    public void setOptionClickListener(FeedOptionClickListener listener) {
        optionClickListener = listener;
    }

    /**
     * Builds the text as status text with an optional see-more or see-less toggle, then the at
     * word, a pin icon and the location, then applies link, mention and hashtag spans. A null
     * linkDataList makes it scan for URLs; the toggle spans call back in with the already
     * rewritten text and the found link list, so the stored indices stay valid and no rescan
     * happens.
     */
    public final void bindText(final Context context, String text, String location, ArrayList<LinkData> linkDataList, ArrayList<SourceProfile> profileTaggedList) {
        if (UtilCommon.isEmpty(text) && UtilCommon.isEmpty(location)) {
            locationText.setText("");
            return;
        }
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        ArrayList<LinkData> linkDataList2 = null;
        int linkEnd = 0;
        if (!UtilCommon.isEmpty(text)) {
            // Opaque blue and the same blue at alpha 0xDC, both handed to each LinkClickSpan.
            int color = Color.argb(0xFF, 0x00, 0x00, 0xFF);
            int nonHighlightColor = Color.argb(0xDC, 0, 0, 0xFF);
            linkDataList2 = linkDataList;

            if (linkDataList2 == null) {

                linkDataList2 = new ArrayList<>();
                ArrayList<String> foundLinks = new ArrayList<>();

                Matcher m = Patterns.WEB_URL.matcher(text);
                while (m.find()) {
                    String url = m.group();
                    foundLinks.add(url);
                }
                // Each URL is shown as its host only; the span keeps the full URL
                int searchFrom = 0;
                for (int l = 0; l < foundLinks.size(); l++) {
                    String foundLink = foundLinks.get(l);
                    Uri uri = Uri.parse(foundLink);
                    String host = uri.getHost();
                    // Matches whose parsed host is empty stay as typed in the text and get no
                    // span.
                    if (!UtilCommon.isEmpty(host)) {
                        int indexOfLink = text.indexOf(foundLink, searchFrom);
                        text = text.substring(0, indexOfLink) + host + text.substring(indexOfLink + foundLink.length());
                        int indexOfHost = indexOfLink + host.length();
                        searchFrom = indexOfHost;

                        linkDataList2.add(new LinkData(new LinkClickSpan(activity, color, nonHighlightColor, foundLink, feed, getListener()), indexOfLink, indexOfHost));
                    }
                }

            }
            final String fullText = text;
            final ArrayList<LinkData> finalLinkLists = linkDataList2;
            final ArrayList<SourceProfile> finalProfileList = profileTaggedList;
            // Long texts are cut to 200 chars with a see-more / see-less toggle
            if (text.length() > 240) {
                // The toggle appears only above 240 characters, so a 230-char text is shown whole
                // while a 300-char one collapses to its first 200 chars plus the see-more link.
                if (!isExpanded) {
                    sb.append(text.substring(0, 200));
                    sb.append(" ");
                    final String seeMore = context.getString(R.string.see_more);
                    sb.append(seeMore);
                    sb.setSpan(new CustomClickSpan(context, Color.BLUE, Color.RED, Typeface.BOLD_ITALIC, true) {
                        @Override
                        public void onClick(View widget) {
                            clicked = true;
                            isExpanded = true;
                            locationText.startAnimation(new AlphaAnimation(0, 1));
                            // Rebinding rebuilds the whole builder with the flipped flag; the
                            // location and the found links are passed through unchanged.
                            bindText(context, fullText, location, finalLinkLists, finalProfileList);
                        }
                    }, sb.length() - seeMore.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    sb.append(text);
                    sb.append(" ");
                    final String seeLess = context.getString(R.string.see_less);
                    sb.append(seeLess);
                    sb.setSpan(new CustomClickSpan(context, Color.BLUE, Color.RED, Typeface.BOLD_ITALIC, true) {
                        @Override
                        public void onClick(View widget) {
                            clicked = true;
                            isExpanded = false;
                            locationText.startAnimation(new AlphaAnimation(0, 1));
                            bindText(context, fullText, location, finalLinkLists, finalProfileList);
                        }
                    }, sb.length() - seeLess.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                sb.append(text);
            }
            // linkEnd is how much of the status text is actually shown: its full length when
            // expanded or short, 200 when collapsed, so in a collapsed text a link spanning
            // 195..206 ends past 200 and gets no span.
            linkEnd = (isExpanded || text.length() <= 240) ? text.length() : 200;
        }


        if (!UtilCommon.isEmpty(location)) {
            if (!UtilCommon.isEmpty(text)) {
                sb.append(" ");
            }
            String at = context.getString(R.string.str_at);
            sb.append(at);

            sb.setSpan(new CustomTypefaceSpan("", lightItalicFont), sb.length() - at.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // Two spaces are appended and only the last carries the pin image, so a plain space
            // keeps the at word apart from the icon.
            sb.append("  ");
            sb.setSpan(new ImageSpan(context, R.drawable.location_2, ImageSpan.ALIGN_BASELINE), sb.length() - 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            sb.append(" ");
            int location_start = sb.length();
            sb.append(location);
            // The location is drawn in the regular font at 80% size in the muted text color, and
            // from location_start to the end it is a single tap target reported to the listener.
            sb.setSpan(new CustomTypefaceSpan("", regularFont), sb.length() - location.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new RelativeSizeSpan(0.8f), sb.length() - location.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int color = ContextCompat.getColor(context, R.color.circle_care_default_text_80);
            sb.setSpan(new ForegroundColorSpan(color), sb.length() - location.length(), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new CustomClickSpan(context, color, color, Typeface.ITALIC, false) {
                @Override
                public void onClick(View widget) {
                    clicked = true;
                    if (getListener() != null) {
                        getListener().onFeedActionClicked(widget, getAdapterPosition(), feedPosition, 3, 0, null);
                    }
                    clicked = false;
                }
            }, location_start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (linkDataList2 != null && linkDataList2.size() > 0) {
            for (LinkData linkParams : linkDataList2) {
                // Spans whose range lies outside the shown status text are skipped.
                if (linkParams.startIndex > -1 && linkParams.startIndex < linkEnd && linkParams.endIndex <= linkEnd)
                    sb.setSpan(linkParams.span, linkParams.startIndex, linkParams.endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Mentions are linked after the link spans, using the tagged profiles and the famList set
        // by bindFeed.
        FeedHelper.linkMentionsInText(context, sb, profileTaggedList, famList);

        // The movement method is set before setText so spans respond to taps and the view keeps
        // its text as a Spannable, which the cast for hashtag linking relies on.
        locationText.setMovementMethod(CustomLinkMovement.getInstance(activity));
        locationText.setText(sb);
        hashTagManager.linkifyHashTags((Spannable) locationText.getText());
    }

    @Override
    public void onShowAllFeelings(View img) {
        // Reports the request with the bound feed's timeline log id.
        if (itemClickListenerRef.get() != null) {
            itemClickListenerRef.get().onCommentClicked(img, feed.getTimeLineLogID());
        }
    }

    @Override
    public void onLikeClick(View sender, Feelings like) {
        if (itemClickListenerRef.get() != null) {
            itemClickListenerRef.get().onFeelingsClicked(sender, like);
        }
    }

    /**
     * Actions 128, 129 and 155 go to the listener with this row's positions, and only 155 keeps
     * its extra object; 156 is handled as a hashtag tap, so its extra must be a HashTagData. Any
     * other action is ignored.
     */
    @Override
    public void onItemClick(View view, final int action, Object extraObject) {
        if (action == 128) {
            if (getListener() != null) {
                getListener().onFeedActionClicked(view, getAdapterPosition(), feedPosition, action, -1, null);
            }
        } else if (action == 129) {
            if (getListener() != null) {
                getListener().onFeedActionClicked(view, getAdapterPosition(), feedPosition, action, -1, null);
            }
        } else if (action == 155) {
            if (getListener() != null) {
                getListener().onFeedActionClicked(view, getAdapterPosition(), feedPosition, action, -1, extraObject);
            }
        } else if (action == 156) {
            HashTagData hashTagData = (HashTagData) extraObject;
            onHashTagClick(hashTagData);
        }
    }

    /**
     * Profile image taps are sent as action 2; taps on the row itself as action 1, and only when
     * the bound feed has a non-null profile feed id.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.profileImg) {
            if (getListener() != null) {
                getListener().onFeedActionClicked(v, getAdapterPosition(), feedPosition, 2, 0, null);
            }
        } else if (v.getId() == R.id.containerWithCommentsLayout) {
            if (getListener() != null && feed.getProfileFeedId() != null) {
                getListener().onFeedActionClicked(v, getAdapterPosition(), feedPosition, 1, 0, null);
            }
        }
    }

    /**
     * Passes the new rating and the reasons on together with the bound feed's timeline log id.
     */
    @Override
    public void onReactionSelected(View sender, float newRating, ArrayList<Integer> stuffMissingReasons) {
        if (itemClickListenerRef.get() != null) {
            itemClickListenerRef.get().onScoreSelected(sender, newRating, feed.getTimeLineLogID(), stuffMissingReasons);
        }
    }
}
