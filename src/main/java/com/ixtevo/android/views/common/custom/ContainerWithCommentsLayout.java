/*
 * Renders the reactions and comments footer of a feed item: a row of reactor photos, like and
 * comment totals, the last comments in the list, a comment entry box and one host view placed in
 * an inner container. A caller hands data to setFeelings, which saves the collection, reaction
 * ids, filter text, family list, reaction configs and send flag into fields and then runs
 * bindCollection; bindLikes and the comment loop read those fields, so they must be set first.
 * Comments carrying an encryption key are decrypted with a matched family member's private key,
 * and comment text gets host-only link spans, mentions, hashtags and a see more / see less toggle.
 * Taps, hashtag clicks, sent comments and focus changes become ViewActionType events for
 * commentClickedListener or calls on listener, and removing the user's own reaction edits the
 * bound collection in place before rebinding.
 */
package com.ixtevo.android.views.common.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.CustomLinkTouchListener;
import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.controlers.common.listeners.ContainerWithCommentsLayoutListener;
import com.ixtevo.android.controlers.common.listeners.LikeClickedListener;
import com.ixtevo.android.controlers.common.listeners.ShowAllFeelingsListener;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.LinkData;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.common.ViewActionType;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.HasTagClickListener;
import com.ixtevo.android.utilities.HashTagData;
import com.ixtevo.android.utilities.HashTagManager;
import com.ixtevo.android.utilities.HashTagManagerImpl;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

public class ContainerWithCommentsLayout extends LinearLayout implements View.OnClickListener, CustomTextSender.FeedBackSendListener, CustomTextSender.TextSenderFocusChangeListener, HasTagClickListener {

    public static final int zero = 0;
    /**
     * Number of reactor photo slots. The default 3 is replaced in initViews by the child count of
     * personLikeContainer, and this value bounds both the photo loop and the "+N more" label.
     */
    public int previewCount = 3;

    /**
     * Collection last passed to setFeelings. bindLikes stores a reordered feelings list back into
     * it and onClick removes the user's own feeling from it, so the model object itself is
     * changed.
     */
    public FeelingsCollection feelings;

    /**
     * Receives like, reaction and show-all callbacks; onClick assigns it to LikeClickedListener
     * and ShowAllFeelingsListener, so its type is a subtype of both.
     */
    public ContainerWithCommentsLayoutListener listener;

    public FrameLayout writeCommentSection;
    public CustomTextSender textSender;
    public LinearLayout commentsSectionLayout;

    public AppCompatTextView whyThisFor;

    public LinearLayout readAllLayout;
    public TextView readAllTextView;

    public ImageView totalLikeImageView, totalCommentImageView;
    public TextView totalLikeTextView, totalCommentTextView;

    /**
     * Passed to textSender.resetText at the end of every non-null bind.
     */
    public boolean sendEnabled;
    /**
     * When empty, bindCollection leaves the comment rows, the read-all row and the comment section
     * visibility as the previous bind left them.
     */
    public String filterText;
    /**
     * Never null after setFeelings, which swaps a null list for an empty one; used to match
     * profile ids for decryption, names, photos and mentions.
     */
    public List<FamLocal> familyMembers;
    /**
     * Reaction configs keyed by feelings type, looked up through
     * FeelingsOutline.fetchFeelingConfig for the user's own icon and each reactor's icon.
     */
    public HashMap<Integer, FeelingsOutline> feelingsOutlines;

    public TextView recentlyLikeTextView;
    public LinearLayout personLikeContainer;

    public LinearLayout feelingsListContainer;
    public TextView feelingsPlaceHolder;

    /**
     * Handed to onReactionSelected when the user has no reaction yet.
     */
    public ArrayList<Integer> feelingsIds;
    public FragmentManager fragmentManager;

    public View shadeTop;
    /**
     * When false, like-area taps only report SHOW_LIKE_DISABLED; commentClickEnabled does the same
     * for comment areas and the text sender with SHOW_COMMENTS_DISABLED.
     */
    public boolean feelingsClickEnabled = true;
    public boolean commentClickEnabled = true;
    public LinearLayout totalLikeLayout, totalCommentLayout;
    public View containerView;
    public LinearLayout container;
    /**
     * Target for most ViewActionType events; every send checks it for null, so it may stay unset.
     */
    public ClickListener commentClickedListener;
    public CustomTextSender.TextSenderFocusChangeListener textSenderFocusListener;
    /**
     * Created in initViews with the blue color and this view as hashtag click receiver;
     * setCommentText uses it to linkify hashtags.
     */
    public HashTagManager hashTagManager;

    /**
     * Both constructors inflate and wire the children at once; the attribute set goes only to the
     * superclass.
     */
    public ContainerWithCommentsLayout(Context context) {
        super(context);
        initViews(null);
    }

    public ContainerWithCommentsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(null);
    }

    /**
     * Sets the comment icon on every bind and tints it with the primary color only when the
     * collection reports the user's own comments. The filter is cleared in both branches so a view
     * bound again does not keep a tint from earlier data.
     */
    private void setCommentsImageView(FeelingsCollection outline) {
        totalCommentImageView.setImageResource(R.drawable.comment_feed);
        if (outline != null && outline.isHasMyComments()) {
            totalCommentImageView.clearColorFilter();
            totalCommentImageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorHomePrimary), PorterDuff.Mode.SRC_IN);
        } else {
            totalCommentImageView.clearColorFilter();
        }
    }

    /**
     * Shows the default heart when there is no collection or no own reaction; otherwise the icon
     * comes from the config matching the user's own feelings type.
     */
    private void setLikeImageViewPhoto(FeelingsCollection outline) {
        if (outline == null || outline.getMyFeelings() == null) {
            totalLikeImageView.setImageResource(R.drawable.love_feed);
        } else {
            FeelingsOutline mySayingOutline = FeelingsOutline.fetchFeelingConfig(outline.getMyFeelings().getFeelingsType(), feelingsOutlines);
            FeedHelper.setFeelingImage(mySayingOutline, totalLikeImageView);
        }
    }

    /**
     * Shows "+N more" when the total reaction count exceeds the photo slots, e.g. a count of 7
     * with 3 slots gives 4; otherwise the label is INVISIBLE and keeps its space.
     */
    private void setTextRecentFeelTextView(int feelingsCount) {
        if (feelingsCount > previewCount) {
            recentlyLikeTextView.setVisibility(VISIBLE);
            recentlyLikeTextView.setText(getResources().getString(R.string.str_more, feelingsCount - previewCount));
        } else {
            recentlyLikeTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * A null collection shows 0; otherwise the collection's comment count is shown, not the size
     * of the comment list, which bindCollection may have shortened.
     */
    private void setTotalCommentsTextView(FeelingsCollection outline) {
        if (outline == null) {
            totalCommentTextView.setText("0");
        } else {
            totalCommentTextView.setText(String.valueOf(outline.getCommentCount()));
        }
    }

    /**
     * Clamps negative totals, such as -1, to 0 before display.
     */
    private void setTotalLikeTextView(int total) {
        if (total < 0) total = 0;
        totalLikeTextView.setText(String.valueOf(total));
    }

    /**
     * Hashtag taps from spans built by hashTagManager arrive here and are forwarded with this
     * layout as the source view.
     */
    @Override
    public void onHashTagClick(HashTagData hashTagData) {
        if (getCommentClickedListener() != null) {
            getCommentClickedListener().onItemClick(this, ViewActionType.HASH_TAG_CLICKED, hashTagData);
        }
    }

    /**
     * Called by textSender when a comment is submitted; the text goes out as POST_COMMENTS with
     * the sender view, and the shown comment rows are not changed here.
     */
    @Override
    public void onFeedbackSent(View sender, String comment) {
        if (getCommentClickedListener() != null) {
            getCommentClickedListener().onItemClick(sender, ViewActionType.POST_COMMENTS, comment);
        }
    }

    /**
     * Relays textSender focus events unchanged to the listener set by
     * setTextSenderFocusChangeListener, if any.
     */
    @Override
    public void onSenderFocusChanged(View v, int action, boolean hasFocus) {
        if (textSenderFocusListener != null) {
            textSenderFocusListener.onSenderFocusChanged(v, action, hasFocus);
        }
    }

    /**
     * Does nothing unless the sender's edit text holds focus.
     */
    public void clearSenderFocus() {
        CustomTextSender sender = textSender;
        // Focus is given to the sender before clearFocus, so it lands on a known view instead of
        // one the framework picks.
        if (sender.getFeedbackEditText().hasFocus()) {
            // hide the keyboard and move the focus away from the input
            ViewUtilities.hideKeyboard(sender.getContext(), sender.getFeedbackEditText());
            sender.requestFocus();
            sender.getFeedbackEditText().clearFocus();
        }
    }

    /**
     * Skipped when the layout has no shade view; hiding uses GONE, so the shade takes no space.
     */
    public void setShadeVisible(boolean visible) {
        if (shadeTop != null) {
            shadeTop.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Opens the profile of the Feelings stored as the view tag by bindLikes; slots that bindLikes
     * hid have a null tag and do nothing.
     */
    public final void onProfileClicked(View view) {
        //get feelings object..
        Feelings feelings = (Feelings) view.getTag();
        if (feelings != null) {
            String pId = feelings.getProfileID();
            SourceProfile sourceProfile = feelings.getSourceProfileInfo();
            FeedHelper.openProfile(getContext(), pId, sourceProfile);
        }
    }

    /**
     * Inflates the body layout into this view and caches its children; in the layout editor it
     * returns early and every view field stays null. The argument is not read.
     */
    public final void initViews(View convertView) {
        if (isInEditMode()) {
            return;
        }
        View v = LayoutInflater.from(getContext()).inflate(R.layout.container_comments_body_2, this, true);
        // Creating the HashTagManager to control HashTag related job
        int color = ResourcesCompat.getColor(getResources(), R.color.blue, null);
        hashTagManager = new HashTagManagerImpl(color, this);

        personLikeContainer = v.findViewById(R.id.personLikeContainer);
        // One reactor photo slot per child of personLikeContainer, so changing the layout changes
        // the preview count.
        previewCount = personLikeContainer.getChildCount();
        recentlyLikeTextView = v.findViewById(R.id.recentlyLikeTextView);
        recentlyLikeTextView.setOnClickListener(this);
        container = v.findViewById(R.id.container);
        shadeTop = v.findViewById(R.id.shadeTop);
        whyThisFor = v.findViewById(R.id.tvWhyThisFor);
        // Hidden until setWhyThisFeedForInfo supplies text.
        whyThisFor.setVisibility(View.GONE);

        readAllLayout = v.findViewById(R.id.readAllLayout);
        readAllTextView = v.findViewById(R.id.readAllTextView);

        totalLikeTextView = v.findViewById(R.id.totalLikeTextView);
        totalLikeImageView = v.findViewById(R.id.totalLikeImageView);
        totalLikeLayout = v.findViewById(R.id.totalLikeLayout);
        totalLikeLayout.setOnClickListener(this);
        totalCommentLayout = v.findViewById(R.id.totalCommentLayout);
        totalCommentLayout.setOnClickListener(this);
        totalCommentTextView = v.findViewById(R.id.totalCommentTextView);
        totalCommentImageView = v.findViewById(R.id.totalCommentImageView);
        commentsSectionLayout = v.findViewById(R.id.commentsSectionLayout);
        commentsSectionLayout.setOnClickListener(this);
        readAllLayout.setOnClickListener(this);

        writeCommentSection = v.findViewById(R.id.writeCommentSection);

        textSender = v.findViewById(R.id.textSender);
        // The sender is not editable here, so a tap reaches onClick as a click on textSender and
        // is reported as WRITE_COMMENT.
        textSender.setEditable(false);
        textSender.setOnClickListener(this);
        textSender.setAutoHide(true);

        feelingsListContainer = v.findViewById(R.id.feelingsListContainer);
        feelingsPlaceHolder = v.findViewById(R.id.feelingsPlaceHolder);

        // The placeholder heart is tinted before being set as the start drawable of the
        // placeholder text.
        Drawable myHeartDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.user_feelings_placholder);
        myHeartDrawable.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.prussian_blue_100, null), PorterDuff.Mode.SRC_IN);
        feelingsPlaceHolder.setCompoundDrawablesWithIntrinsicBounds(myHeartDrawable, null, null, null);
        feelingsPlaceHolder.setOnClickListener(this);
    }

    /**
     * Binds likes, comment icon and total, then the comment rows when filterText is not empty, and
     * finally resets the sender. A null collection changes nothing, not even the sender.
     */
    public final void bindCollection(FeelingsCollection feelings) {
        if (feelings == null) return;

        bindLikes(feelings);

//comment img
        setCommentsImageView(feelings);

//tot comment
        setTotalCommentsTextView(feelings);

//comment section
        if (!UtilCommon.isEmpty(filterText)) {
            if (feelings.getCommentsList() == null
                    || feelings.getCommentsList().size() == 0) {
                readAllLayout.setVisibility(View.GONE);
                commentsSectionLayout.setVisibility(View.GONE);
            } else {

//comment section
                if (feelings.getCommentCount() > 0) {
                    // Comments with an encryption key are decrypted with the private key of the
                    // family member matched to their profile id; sharing type 7 uses the target
                    // profile id instead of the author's. A comment with no matching member is
                    // removed from the collection's own list, so the list can end up shorter than
                    // getCommentCount.
                    for (Iterator<Feelings> commentsIterator = feelings.getCommentsList().iterator(); commentsIterator.hasNext(); ) {
                        Feelings commentObject = commentsIterator.next();
                        if (!UtilCommon.isEmpty(commentObject.getEncKey())) {
                            String profileIdToUse;
                            int sharingType = commentObject.getSharingType();
                            if (sharingType == 7) {
                                profileIdToUse = commentObject.getTargetProfileID();
                            } else {
                                profileIdToUse = commentObject.getProfileID();
                            }

                            FamLocal fl = FamLocal.getMatchedFam(getContext(), familyMembers, profileIdToUse);
                            if (fl != null) {
                                BaseFragmentDagger_MembersInjector.decryptFeelings(commentObject, fl.getPrivateKey());
                            } else {
                                // no matching member to decrypt with, drop the comment
                                commentsIterator.remove();
                            }
                        }
                    }
                }

                // The check uses getCommentCount, but rows are filled from the list size, which
                // may be smaller after removals.
                if (feelings.getCommentCount() > 0) {
                    commentsSectionLayout.setVisibility(View.VISIBLE);
                    final Typeface boldTypeface = FeedHelper.boldTypeface;
                    final int containerChildCount = commentsSectionLayout.getChildCount();
                    int totalComments = feelings.getCommentsList().size();
                    // Fills the rows from the end of the list: with 5 comments and 3 rows, rows 0,
                    // 1 and 2 show entries 2, 3 and 4; with 1 comment, row 0 shows entry 0 and
                    // rows 1 and 2 are GONE.
                    final int numberOfCommentsToDisplay = Math.min(containerChildCount, totalComments);
                    for (int commentIndex = 0; commentIndex < containerChildCount; commentIndex++) {
                        View childView = commentsSectionLayout.getChildAt(commentIndex);
                        if (commentIndex < numberOfCommentsToDisplay) {

                            childView.setVisibility(View.VISIBLE);

                            // set poster profile name and comment
                            final Feelings comment = feelings.getCommentsList().get(totalComments - numberOfCommentsToDisplay + commentIndex);
                            final CustomRobotoTextView posterNameTextView = childView.findViewById(R.id.prName);
                            TextView commentTextView = childView.findViewById(R.id.commentTextView);

                            FamLocal famLocal = FamLocal.getMatchedFam(getContext(), familyMembers, comment.getProfileID());
                            Context context = getContext();
                            SourceProfile sourceProfile = comment.getSourceProfileInfo();
                            // The poster name comes from the source profile when present,
                            // otherwise from the matched family member, and with neither
                            // setPosterName gets null. The flags for setTypedPosterName follow the
                            // profile type and family type values as written.
                            if (sourceProfile != null) {
                                if (comment.getSharingType() == 7 && famLocal != null) {
                                    FeedHelper.setPosterName(context, famLocal, posterNameTextView);
                                } else {
                                    FamLocal sourceFam = new FamLocal();
                                    sourceFam.setFamName(sourceProfile.getDisplayName());
                                    int type = sourceProfile.type;
                                    FeedHelper.setTypedPosterName(context, sourceFam, posterNameTextView, type == 3 || type == 4 || type == 5 || type == 6);
                                }
                            } else if (famLocal != null) {
                                if (famLocal.getFamType() == 9) {
                                    FeedHelper.setTypedPosterName(context, famLocal, posterNameTextView, true);
                                } else {
                                    FeedHelper.setPosterName(context, famLocal, posterNameTextView);
                                }
                            } else {
                                FeedHelper.setPosterName(context, null, posterNameTextView);
                            }

                            // Without a source profile or a matched member, the real text is
                            // replaced by the private comment string in smaller, faded type. Size
                            // and alpha are set in both branches because the same row views are
                            // filled again on later binds.
                            boolean isUserInfoAvailable = comment.getSourceProfileInfo() != null || (famLocal != null);

                            String txtToDisplay;
                            if (isUserInfoAvailable) {
                                txtToDisplay = comment.getCommentText();

                                commentTextView.setAlpha(1);
                                commentTextView.setTextSize(15);
                            } else {
                                txtToDisplay = getContext().getString(R.string.str_private_comment);

                                commentTextView.setTextSize(13);
                                commentTextView.setAlpha(0.6f);
                            }

                            // Links are passed as null so setCommentText scans the text for URLs
                            // itself.
                            setCommentText(commentTextView, txtToDisplay, null, comment);
                        } else {
                            childView.setVisibility(View.GONE);
                        }
                    }

//read all comments
                    if (feelings.getCommentCount() > 2) {
                        readAllLayout.setVisibility(View.VISIBLE);
                        readAllTextView.setText(String.format(getContext()
                                .getResources().getString(R.string.read_all_comments), feelings.getCommentCount()));
                    } else {
                        readAllLayout.setVisibility(View.GONE);
                    }

                } else {
                    commentsSectionLayout.setVisibility(View.GONE);
                }
            }
        }

        // Runs on every non-null bind, whatever filterText is.
        textSender.resetText(sendEnabled);
    }

    public ClickListener getCommentClickedListener() {
        return commentClickedListener;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public ContainerWithCommentsLayoutListener getListener() {
        return listener;
    }

    /**
     * Stores every input before calling bindCollection, which reads filterText, familyMembers,
     * feelingsOutlines and sendEnabled from the fields; a null family list becomes an empty list.
     */
    public void setFeelings(FeelingsCollection feelings, ArrayList<Integer> feelingsIds, String filterText, List<FamLocal> famList, HashMap<Integer, FeelingsOutline> feelingsOutlines, boolean sendEnabled) {
        this.feelings = feelings;
        this.feelingsIds = feelingsIds;
        this.sendEnabled = sendEnabled;
        this.filterText = filterText;
        if (famList != null) {
            this.familyMembers = famList;
        } else {
            this.familyMembers = new ArrayList<>();
        }
        this.feelingsOutlines = feelingsOutlines;
        bindCollection(feelings);
    }

    /**
     * Builds the spannable for one comment, with a non-null view tag meaning collapsed. On the
     * first call links is null and URLs are found with Patterns.WEB_URL; each URL with a host is
     * replaced in the text by that host and gets a LinkClickSpan over the host range. The toggle
     * spans call back with the rewritten text and the same link list, so the text is not scanned
     * twice.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setCommentText(final TextView textView, String commentText, final ArrayList<LinkData> linksToUse, final Feelings feelings) {
        Object tag = textView.getTag();
        final boolean collapsed = tag != null;

        SpannableStringBuilder cmbForLinks = new SpannableStringBuilder();
        ArrayList<LinkData> links;
        if (!UtilCommon.isEmpty(commentText)) {
            if (linksToUse != null) {
                links = linksToUse;
            } else {
                links = new ArrayList<>();
                ArrayList<String> urlsInText = new ArrayList<>();
                Matcher matcher = Patterns.WEB_URL.matcher(commentText);
                while (matcher.find()) {
                    String url = matcher.group();
                    urlsInText.add(url);
                }

                // iterate over URLs in text and set span for each url
                for (int i = 0; i < urlsInText.size(); i++) {
                    String url = urlsInText.get(i);
                    Uri uri = Uri.parse(url);
                    String urlHost = uri.getHost();
                    if (!UtilCommon.isEmpty(urlHost)) {
                        // The index is searched in the text as already rewritten by earlier
                        // iterations, because each replacement shortens the text and shifts every
                        // later URL. Only the first occurrence is located and rewritten.
                        int startIndex = commentText.indexOf(url);
                        commentText = commentText.substring(0, startIndex) + urlHost + commentText.substring(startIndex + url.length());
                        int endIndex = startIndex + urlHost.length();
                        LinkClickSpan span = new LinkClickSpan(getContext(), Color.argb(255, 0, 0, 255), Color.argb(220, 0, 0, 255), url);
                        LinkData linkData = new LinkData(span, startIndex, endIndex);
                        links.add(linkData);
                    }
                }
            }
            final String fullText = commentText;
            final ArrayList<LinkData> linksCopy = links;
            // Only text longer than 240 characters gets a toggle. Collapsed shows the first 200
            // characters, a space and the see-more link; expanded shows the whole text, a space
            // and the see-less link. Shorter text is shown whole with no toggle.
            if (fullText.length() > 240) {
                if (collapsed) {
                    commentText = fullText.substring(0, 200);
                    cmbForLinks.append(commentText);
                    cmbForLinks.append(" ");

                    String seeMoreTxt = getContext().getString(R.string.see_more);
                    cmbForLinks.append(seeMoreTxt);
                    // Tapping see more clears the tag, fades the view in and rebuilds it expanded.
                    cmbForLinks.setSpan(new CustomClickSpan(getContext(), Color.BLUE, Color.RED, 3, true) {
                        @Override
                        public void onClick(View widget) {
                            clicked = true;
                            textView.setTag(null);
                            AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
                            textView.startAnimation(animation1);
                            setCommentText(textView, fullText, linksCopy, feelings);
                        }
                    }, cmbForLinks.length() - seeMoreTxt.length(), cmbForLinks.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    cmbForLinks.append(fullText);
                    cmbForLinks.append(" ");
                    String seeLessTxt = getContext().getString(R.string.see_less);
                    cmbForLinks.append(seeLessTxt);
                    // Tapping see less sets the tag, so the rebuild takes the collapsed branch.
                    cmbForLinks.setSpan(new CustomClickSpan(getContext(), Color.BLUE, Color.RED, 3, true) {
                        @Override
                        public void onClick(View widget) {
                            clicked = true;
                            textView.setTag(true);
                            AlphaAnimation animation1 = new AlphaAnimation(0.0f, 1.0f);
                            textView.startAnimation(animation1);
                            setCommentText(textView, fullText, linksCopy, feelings);
                        }
                    }, cmbForLinks.length() - seeLessTxt.length(), cmbForLinks.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                cmbForLinks.append(fullText);
            }
        } else {
            links = null;
        }
        // Link ranges are positions in the full rewritten text; a link is applied only if its
        // range fits inside the built text, so in collapsed mode links past the shown part are
        // dropped.
        if (links != null && links.size() > 0) {
            for (LinkData l : links) {
                if (l.startIndex < cmbForLinks.length() && l.endIndex <= cmbForLinks.length()) {
                    cmbForLinks.setSpan(l.span, l.startIndex, l.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Mentions are linked from the comment's tagged profiles against familyMembers, so the
        // feelings argument must be non-null.
        FeedHelper.linkMentionsInText(getContext(), cmbForLinks, feelings.getTagsWith(), familyMembers);

        // The same builder object is given to the touch listener and then, after hashtag linking,
        // set on the view.
        CustomLinkTouchListener linkTouchListener = new CustomLinkTouchListener(getContext());
        linkTouchListener.s = cmbForLinks;
        textView.setOnTouchListener(linkTouchListener);
        //Identify and make clickable all hashTags
        hashTagManager.linkifyHashTags(cmbForLinks);
        textView.setText(cmbForLinks);
    }

    /**
     * Rebinds the stored collection and shows the top shade.
     */
    @Deprecated
    public void refresh() {
        bindCollection(feelings);
        setShadeVisible(true);
    }

    /**
     * Writes visibility only when it changes; hiding uses INVISIBLE, so the view keeps its layout
     * space.
     */
    public final void setVisibilityFlag(View featureVw, boolean isVisible) {
        if (isVisible) {
            if (featureVw.getVisibility() != VISIBLE) {
                featureVw.setVisibility(VISIBLE);
            }
        } else {
            if (featureVw.getVisibility() == VISIBLE) {
                featureVw.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Updates the own-reaction icon, total, reactor photos and more label; the collection must be
     * non-null. The list is reordered so reactions from matched family members come first, each
     * group keeping its order, and the new list is stored back into the collection.
     */
    public final void bindLikes(FeelingsCollection feelings) {
        setLikeImageViewPhoto(feelings);

        setTotalLikeTextView(feelings.getFeelingsCount());

        boolean feelingsListIsEmpty = feelings.getFeelingsList() == null
                || feelings.getFeelingsList().size() == 0;
        int totalLikeCount;
        if (!feelingsListIsEmpty) {
            totalLikeCount = feelings.getFeelingsList().size();
            feelingsListContainer.setVisibility(View.VISIBLE);
            feelingsPlaceHolder.setVisibility(View.INVISIBLE);
        } else {
            totalLikeCount = 0;
            feelingsListContainer.setVisibility(View.INVISIBLE);
            feelingsPlaceHolder.setVisibility(View.VISIBLE);
        }

        // Photos shown are the lesser of slots and list entries; e.g. 2 reactions with 3 slots
        // fill slots 0 and 1 and hide slot 2.
        int numberOfLikesToDisplay = Math.min(previewCount, totalLikeCount);
        setVisibilityFlag(personLikeContainer, numberOfLikesToDisplay > 0);
        if (!feelingsListIsEmpty) {
            //modify the feelingsList order, family members first
            List<Feelings> feelingsListPartOne = new ArrayList<>();
            List<Feelings> feelingsListPartTwo = new ArrayList<>();
            for (Feelings feeling : feelings.getFeelingsList()) {
                FamLocal familyMemberLocal = FamLocal.getMatchedFam(getContext(), familyMembers, feeling.getProfileID());
                if (familyMemberLocal == null) {
                    feelingsListPartTwo.add(feeling);
                } else {
                    feelingsListPartOne.add(feeling);
                }
            }
            ArrayList<Feelings> newOrderList = new ArrayList<>();
            newOrderList.addAll(feelingsListPartOne);
            newOrderList.addAll(feelingsListPartTwo);
            feelings.setFeelingsList(newOrderList);
            // Each visible slot gets the reactor's photo, reaction icon and the Feelings as its
            // tag for onProfileClicked, and both the photo and its container open the profile. A
            // hidden slot loses its tag and click listener.
            for (int photoIndex = 0; photoIndex < previewCount; photoIndex++) {
                View photoContainerView = personLikeContainer.getChildAt(photoIndex);
                if (photoIndex < numberOfLikesToDisplay) {
                    photoContainerView.setVisibility(View.VISIBLE);
                    GlideRoundImageView profilePictureView = photoContainerView.findViewById(R.id.photoImageView);
                    profilePictureView.setBorder(255, Color.LTGRAY, 2, 0);

                    ImageView feelingsIconImageView = photoContainerView.findViewById(R.id.feelingsImageView);
                    Feelings individualFeeling = feelings.getFeelingsList().get(photoIndex);
                    FamLocal famLocal = FamLocal.getMatchedFam(getContext(), familyMembers, individualFeeling.getProfileID());
                    FeedHelper.setProfileImage(getContext(), famLocal, individualFeeling.getSourceProfileInfo(), profilePictureView, 2, false, individualFeeling.getSharingType());
                    setVisibilityFlag(feelingsIconImageView, true);
                    FeelingsOutline feelingsOutline = FeelingsOutline.fetchFeelingConfig(individualFeeling.getFeelingsType(), feelingsOutlines);
                    FeedHelper.setFeelingImage(feelingsOutline, feelingsIconImageView);
                    photoContainerView.setTag(individualFeeling);
                    profilePictureView.setOnClickListener(clicked -> onProfileClicked(photoContainerView));
                    photoContainerView.setOnClickListener(this::onProfileClicked);
                } else {
                    photoContainerView.setTag(null);
                    photoContainerView.setOnClickListener(null);
                    photoContainerView.setVisibility(View.GONE);
                }
            }
        }
        // Uses the collection's reaction count, not the list size, for the more label.
        setTextRecentFeelTextView(feelings.getFeelingsCount());
    }

    /**
     * Dispatches by view id. Like areas report disabled taps, remove the user's own reaction or
     * ask for a reaction; the more label asks to show all reactions; comment areas and the sender
     * report SHOW_COMMENTS or WRITE_COMMENT, or SHOW_COMMENTS_DISABLED when commentClickEnabled is
     * false.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.totalLikeLayout || v.getId() == R.id.feelingsPlaceHolder) {
            if (!feelingsClickEnabled) {
                if (getCommentClickedListener() != null) {
                    getCommentClickedListener().onItemClick(v, ViewActionType.SHOW_LIKE_DISABLED, null);
                }
                return;
            }
            // With an own reaction, a tap removes it: the listener is told first, the total for
            // that type is lowered by one, the list entry with the same feelings id is removed,
            // the own reaction is cleared and the like views are rebound. With no listener nothing
            // changes.
            if (feelings != null && feelings.getMyFeelings() != null) {
                LikeClickedListener likeClickListener = getListener();
                if (likeClickListener != null) {
                    likeClickListener.onLikeClick(v, feelings.getMyFeelings());
                    feelings.increaseDecreaseTotalFeelingsCount(feelings.getMyFeelings().getFeelingsType(), -1);

                    Feelings myFeeling = null;
                    for (int feelingIndex = 0; feelingIndex < feelings.getFeelingsList().size(); feelingIndex++) {
                        Feelings candidate = feelings.getFeelingsList().get(feelingIndex);
                        if (candidate.getFeelingsID().equals(feelings.getMyFeelings().getFeelingsID())) {
                            myFeeling = candidate;
                            break;
                        }
                    }
                    if (myFeeling != null) {
                        feelings.getFeelingsList().remove(myFeeling);
                    }
                    feelings.setMyFeelings(null);
                    bindLikes(feelings);
                }
            } else {
                // Without an own reaction, onReactionSelected gets the view's on-screen y position
                // and feelingsIds; the x position is only logged.
                LikeClickedListener likeClickListener = getListener();
                if (likeClickListener != null) {
                    int[] locationArray = new int[2];
                    v.getLocationOnScreen(locationArray);
                    BaseFragmentDagger_MembersInjector.logDebug("ContainerWithCommentsLayout", "ScreenLocation: x->" + locationArray[0] + ", y->" + locationArray[1]);
                    likeClickListener.onReactionSelected(v, locationArray[1], feelingsIds);
                }
            }
        } else if (v.getId() == R.id.recentlyLikeTextView) {
            ShowAllFeelingsListener showAllFeelingsClickListener = getListener();
            if (showAllFeelingsClickListener != null) {
                showAllFeelingsClickListener.onShowAllFeelings(v);
            }
        } else if (v.getId() == R.id.commentsSectionLayout
                || v.getId() == R.id.readAllLayout
                || v.getId() == R.id.totalCommentLayout) {
            if (!commentClickEnabled) {
                if (getCommentClickedListener() != null) {
                    getCommentClickedListener().onItemClick(v, ViewActionType.SHOW_COMMENTS_DISABLED, null);
                }
                return;
            }
            if (getCommentClickedListener() != null) {
                getCommentClickedListener().onItemClick(v, ViewActionType.SHOW_COMMENTS, null);
            }
        } else if (v.getId() == textSender.getId()) {
            if (!commentClickEnabled) {
                if (getCommentClickedListener() != null) {
                    getCommentClickedListener().onItemClick(v, ViewActionType.SHOW_COMMENTS_DISABLED, null);
                }
                return;
            }
            if (getCommentClickedListener() != null) {
                getCommentClickedListener().onItemClick(v, ViewActionType.WRITE_COMMENT, null);
            }
        }
    }

    public void setCommentClickedEnabled(boolean isCommentClickEnabled) {
        this.commentClickEnabled = isCommentClickEnabled;
    }

    public void setCommentClickedListener(ClickListener commentClickedListener) {
        this.commentClickedListener = commentClickedListener;
    }

    /**
     * Afterwards the container holds only the given view: any earlier children are removed first.
     */
    public void setContainerView(View v) {
        this.containerView = v;
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(v);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setIsFeelingsClickedEnabled(boolean isFeelingsClickedEnabled) {
        this.feelingsClickEnabled = isFeelingsClickedEnabled;
    }

    public void setListener(ContainerWithCommentsLayoutListener listener) {
        this.listener = listener;
    }

    public void setTextSenderFocusChangeListener(CustomTextSender.TextSenderFocusChangeListener textSenderFocusListener) {
        this.textSenderFocusListener = textSenderFocusListener;
    }

    /**
     * Null or empty text clears and hides the label; other text shows it.
     */
    public void setWhyThisFeedForInfo(String whyThisFeedForInfo) {
        if (UtilCommon.isEmpty(whyThisFeedForInfo)) {
            this.whyThisFor.setText("");
            whyThisFor.setVisibility(View.GONE);
        } else {
            this.whyThisFor.setText(whyThisFeedForInfo);
            whyThisFor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding uses GONE, so the entry row takes no space.
     */
    public void setWriteCommentSectionVisibility(boolean visible) {
        if (visible) {
            writeCommentSection.setVisibility(View.VISIBLE);
        } else {
            writeCommentSection.setVisibility(View.GONE);
        }
    }
}
