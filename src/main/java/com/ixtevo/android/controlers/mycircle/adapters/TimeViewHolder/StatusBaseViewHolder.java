/*
 * Builds the text content of a status entry in a timeline list and routes taps on it to the
 * adapter's item listener. The constructor wires the comment container and the fixed header views.
 * A subclass then calls setContentLayout to inflate the body and find the location text, and bind
 * fills the status text, sharing line, date and feelings for one log. bindStatusText shortens web
 * links to their hosts, folds long text behind a see more or see less span, and appends a
 * clickable location. The activity, itemClickListener and feelings data are public fields set from
 * outside, and binding uses activity, so they must be set before bind.
 */
package com.ixtevo.android.controlers.mycircle.adapters.TimeViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.CustomLinkMovement;
import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.controlers.common.listeners.Commentable;
import com.ixtevo.android.controlers.common.listeners.ContainerWithCommentsLayoutListener;
import com.ixtevo.android.controlers.common.listeners.PermissionListener;
import com.ixtevo.android.controlers.mycircle.adapters.TimeLineLogAdapter;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.LinkData;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.CustomTypefaceSpan;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.HasTagClickListener;
import com.ixtevo.android.utilities.HashTagData;
import com.ixtevo.android.utilities.HashTagManager;
import com.ixtevo.android.utilities.HashTagManagerImpl;
import com.ixtevo.android.utilities.RelativeDateHelper;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.modelExt.TimelineLogExtKt;
import com.ixtevo.android.views.common.custom.ContainerWithCommentsLayout;
import com.ixtevo.android.views.common.custom.CustomClickSpan;
import com.ixtevo.android.views.common.custom.CustomRobotoTextView;
import com.ixtevo.android.views.common.custom.GlideRoundImageView;
import com.ixtevo.android.views.common.custom.LinkClickSpan;

import app.contact.status.StatusFocusListener;
import app.contact.status.StatusClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Abstract base for status holders. It is the click listener of its own comment container and also
 * the ClickListener handed to the sharing spans in bind, so sharing-line span clicks come back
 * through onItemClick.
 */
public abstract class StatusBaseViewHolder extends TimelineBaseViewHolder implements View.OnClickListener, ContainerWithCommentsLayoutListener, ClickListener, Commentable, HasTagClickListener {

  public final String tag = StatusBaseViewHolder.class.getSimpleName();
  public TimeLineLog timeLineLog;
  public CustomRobotoTextView dateText;
  public CustomRobotoTextView timeText;
  public CustomRobotoTextView actionText;
  public CustomRobotoTextView locationText;
  public View topBar;
  public TimeLineLogAdapter.ItemClickListener itemClickListener;
  public HashTagManager hashTagManager;
  public final GlideRoundImageView actionTypeImage;
  /**
   * Whether the long status text is shown in full. It is reset only when bind receives a different
   * log object, so rebinding the same item keeps the reader's choice.
   */
  public boolean expanded;
  public ContainerWithCommentsLayout commentsLayout;
  /**
   * The next three fields are filled by setFeelingsData and forwarded to the comment container;
   * famLocals is also used for mention linking.
   */
  public List<FamLocal> famLocals;
  public HashMap<Integer, FeelingsOutline> feelingsOutlines;
  public String feelingsSearch;
  /**
   * Not assigned here and must be set before bind, because it serves as the context for the status
   * text, the link movement method and the map intent.
   */
  public Activity activity;
  public Typeface lightItalicFont;
  public Typeface regularFont;
  public PermissionListener permissionListener;

  public StatusBaseViewHolder(View itemView) {
    super(itemView);
    Resources resources = itemView.getContext().getResources();
    // Hash tags are colored blue, and their clicks come back to onHashTagClick on this holder.
    hashTagManager = new HashTagManagerImpl(ResourcesCompat.getColor(resources, R.color.blue, null), this);
    lightItalicFont = TextHelper.instance.loadFont(itemView.getContext(), R.font.roboto_light_italic);
    regularFont = TextHelper.instance.loadFont(itemView.getContext(), R.font.roboto);
    commentsLayout = itemView.findViewById(R.id.container_comments_layout);
    // The container forwards a tap on the whole item to onClick and comment events to this holder;
    // the two wrappers adapt comment clicks and sender focus changes to it.
    commentsLayout.setOnClickListener(this);
    commentsLayout.setListener(this);
    commentsLayout.setCommentClickedListener(new StatusClickListener(this));
    commentsLayout.setTextSenderFocusChangeListener(new StatusFocusListener(this));
    dateText = itemView.findViewById(R.id.txtDate);
    timeText = itemView.findViewById(R.id.txtTime);
    actionText = itemView.findViewById(R.id.actionText);
    actionTypeImage = itemView.findViewById(R.id.actionTypeImg);
    // locationText is not looked up here, because it lives in the content layout that
    // setContentLayout inflates later.
    actionTypeImage.setBorder(255, Color.LTGRAY, 2, 0);
  }

  /**
   * Binds the sharing information text view within the timeline log cell layout.
   *
   * @param timeLineLog The timeline log object that holds all the necessary info
   * @param textView The text view responsible for showing the appropriate text
   * @param context Context required to get access to app resources
   * @param clickListener The click listener to be to a phrase linked to additional content
   */
  public static void bindSharingInfo(TimeLineLog timeLineLog, CustomRobotoTextView textView, Context context, ClickListener clickListener) {
    // Sharing type 0 is handled in the else branch, which describes the attached media instead.
    // Types other than 0, 1, 2, 3, 5 and 6 leave the builder empty, so the view gets empty text.
    if (timeLineLog.getSharingType() != 0) {
      SpannableStringBuilder str = new SpannableStringBuilder();

      if (timeLineLog.getSharingType() == 2) {
        // When the helper returns true, the line names the challenge; otherwise it reports sharing
        // with a limited set of fams.
        if (TimelineLogExtKt.isReferenceAndChallengeBlank(timeLineLog)) {
          if (UtilCommon.isNullOrBlank(timeLineLog.getChallengeHashTag())) {
            str.append(context.getString(R.string.joined_in_challenge, timeLineLog.getChallengeName().toLowerCase()));
          } else {
            str.append(context.getString(R.string.joined_in_tag_challenge, timeLineLog.getChallengeHashTag(), timeLineLog.getChallengeName().toLowerCase()));
          }

          // Both positions are searched in the finished text, so the spans land wherever the
          // localized format string placed the name or the tag.
          int challengeNameStartPosition = str.toString().indexOf(timeLineLog.getChallengeName().toLowerCase());
          int challengeHashTagStart = UtilCommon.isNullOrBlank(timeLineLog.getChallengeHashTag())
              ? -1 : str.toString().indexOf(timeLineLog.getChallengeHashTag());

          //Set the span for challenge hash tag
          if (challengeHashTagStart >= 0) {
            str.setSpan(new CustomClickSpan(context, ContextCompat.getColor(
                context, R.color.shared_highlight_color), Color.RED, 6, false) {
              @Override
              public void onClick(View view) {
                // The inherited clicked flag stays raised only while the listener runs, and the
                // log's referenceID goes along as the parameter.
                clicked = true;
                if (clickListener != null) {
                  clickListener.onItemClick(view, 155, timeLineLog.referenceID);
                }
                clicked = false;
              }
            }, challengeHashTagStart, timeLineLog.getChallengeHashTag().length() + challengeHashTagStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          }

          //Set the span for challenge title
          if (challengeHashTagStart < 0) {
            str.setSpan(new CustomClickSpan(context, ContextCompat.getColor(
                context, R.color.shared_highlight_color), Color.RED, 6, false) {
              @Override
              public void onClick(View view) {
                clicked = true;
                if (clickListener != null) {
                  clickListener.onItemClick(view, 155, timeLineLog.referenceID);
                }
                clicked = false;
              }
            }, challengeNameStartPosition, timeLineLog.getChallengeName().toLowerCase().length() + challengeNameStartPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        } else {
          String sharedWithLimitedFams = context.getResources().getString(R.string.str_shared_with_limited_fams).toLowerCase();
          str.append(sharedWithLimitedFams);
          // The span covers the last characters of the lowercased sentence, as many as
          // str_limited_fams has, so that phrase must end the sentence. Without share-with data
          // the sentence stays plain.
          if (timeLineLog.getShareWith() != null) {
            String sharedWithFams = context.getResources().getString(R.string.str_limited_fams);
            str.setSpan(new CustomClickSpan(context, ContextCompat.getColor(
                context, R.color.shared_highlight_color), Color.RED, 6, true) {
              @Override
              public void onClick(View view) {
                clicked = true;
                if (clickListener != null) {
                  clickListener.onItemClick(view, 128, null);
                }
                clicked = false;
              }
            }, str.length() - sharedWithFams.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        }
      } else if (timeLineLog.getSharingType() == 1) {
        String sharedWithAllFams = context.getResources().getString(R.string.str_shared_with_all_fams).toLowerCase();
        str.append(sharedWithAllFams);
      } else if (timeLineLog.getSharingType() == 3) {
        String sharedWithOnlyYou = context.getResources().getString(R.string.str_shared_with_only_you).toLowerCase();
        str.append(sharedWithOnlyYou);
      } else if (timeLineLog.getSharingType() == 5 || timeLineLog.getSharingType() == 6) {
        if (timeLineLog.getShareWithDetails() != null && timeLineLog.getShareWithDetails().size() > 0
            && !UtilCommon.isNullOrBlank(timeLineLog.getShareWithDetails().get(0).getName())) {
          // When the first recipient is the source profile itself, the text is two spaces with a
          // green badge image on the second one and no words.
          if (timeLineLog.getShareWithDetails().get(0).getId().equals(timeLineLog.SourceProfileID)) {
            str.append("  ");
            Typeface typeface = TextHelper.instance.loadFont(context, R.font.roboto_medium);
            int badgeIndex = str.length() - 1;
            str.setSpan(new CustomTypefaceSpan("", typeface), 0, badgeIndex - 1, 0);
            str.setSpan(new ImageSpan(context, R.drawable.badge_green), badgeIndex, badgeIndex + 1, 0);
          } else {
            String groupName = timeLineLog.getShareWithDetails().get(0).getDisplayName();
            String sharedWithGroup = context.getResources().getString(R.string.shared_in_specific_group, groupName);
            str.append(sharedWithGroup);
            // Indexes found in the formatted sentence equal indexes in str, because str was empty
            // before this append.
            int start = sharedWithGroup.indexOf(groupName);
            int length = groupName.length();
            if (start >= 0 && length >= 0) {
              str.setSpan(new CustomClickSpan(context, ContextCompat.getColor(
                  context, R.color.shared_highlight_color), Color.RED, 8, false) {
                @Override
                public void onClick(View view) {
                  clicked = true;
                  if (clickListener != null) {
                    clickListener.onItemClick(view, 129, null);
                  }
                  clicked = false;
                }
              }, start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
          }
        } else {
          // Without a usable first recipient name, a generic group sentence is shown without a
          // link.
          String sharedInGroup = context.getResources().getString(R.string.shared_in_a_group);
          str.append(sharedInGroup);
        }
      }

      // The custom movement method is what makes the click spans respond to taps.
      textView.setMovementMethod(CustomLinkMovement.getInstance(context));
      textView.setText(str);
    } else {
      // Missing lists count as zero. For example, 3 photos and 1 audio use status_posted_6 with
      // "3" and "1", 1 photo and 1 audio use status_posted_5, and no media uses status_posted_9.
      int photosCount = timeLineLog.getReferencePhotos() != null ? timeLineLog.getReferencePhotos().size() : 0;
      int audiosCount = timeLineLog.getReferenceAudios() != null ? timeLineLog.getReferenceAudios().size() : 0;
      if (photosCount > 0 && audiosCount == 0) {
        if (photosCount > 1) {
          String photos = String.valueOf(photosCount);
          textView.setText(context.getString(R.string.status_posted_2, photos));
        } else {
          String photo = String.valueOf(photosCount);
          textView.setText(context.getString(R.string.status_posted_1, photo));
        }
      } else if (photosCount == 0 && audiosCount > 0) {
        if (audiosCount > 1) {
          String audios = String.valueOf(audiosCount);
          textView.setText(context.getString(R.string.status_posted_4, audios));
        } else {
          String audio = String.valueOf(audiosCount);
          textView.setText(context.getString(R.string.status_posted_3, audio));
        }
      } else if (photosCount > 0 && audiosCount > 0) {
        // Both counts are at least one here, so "<= 1" means exactly one.
        if (photosCount > 1 && audiosCount <= 1) {
          String photos = String.valueOf(photosCount);
          textView.setText(context.getString(R.string.status_posted_6, photos, String.valueOf(audiosCount)));
        } else if (photosCount <= 1 && audiosCount > 1) {
          String audios = String.valueOf(audiosCount);
          textView.setText(context.getString(R.string.status_posted_7, String.valueOf(photosCount), audios));
        } else if (photosCount > 1 && audiosCount > 1) {
          String photos = String.valueOf(photosCount);
          String audios = String.valueOf(audiosCount);
          textView.setText(context.getString(R.string.status_posted_8, photos, audios));
        } else if (photosCount <= 1 && audiosCount <= 1) {
          String photo = String.valueOf(photosCount);
          String audio = String.valueOf(audiosCount);
          textView.setText(context.getString(R.string.status_posted_5, photo, audio));
        }
      } else if (audiosCount == 0 && photosCount == 0) {
        textView.setText(context.getString(R.string.status_posted_9));
      }
    }
  }

  /**
   * Requires setContentLayout to have run, because locationText comes from the content layout, and
   * requires activity to be set.
   */
  public void bind(TimeLineLog timeLineLog) {
    if (this.timeLineLog != timeLineLog) {
      // A different log object means the holder was recycled onto another item, so the expanded
      // state must not carry over.
      expanded = false;
    }
    this.timeLineLog = timeLineLog;
    actionTypeImage.setImageBackground(R.drawable.post_timeline);
    // Passing null link spans makes bindStatusText scan the text for links afresh; the tagged
    // profiles are passed so mentions can be linked.
    bindStatusText(locationText, activity, timeLineLog.ActivityText, timeLineLog.Location, null, timeLineLog.getTagsWith());
    bindSharingInfo(timeLineLog, actionText, activity, this);
    // A missing creation time is filled with the current time on the model itself, so later binds
    // of the same log show the same moment.
    if (timeLineLog.CreateTime == null) {
      timeLineLog.CreateTime = Calendar.getInstance().getTime();
    }

    RelativeDateHelper.setDateAndTime(activity, timeLineLog.CreateTime, dateText, timeText);
    commentsLayout.setFeelings(timeLineLog.getFeelingsComments(), timeLineLog.getListOfPossibleFeelings(), feelingsSearch, famLocals, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(timeLineLog));
    // The comment writing row starts hidden, and setCommentsEnabled shows it.
    commentsLayout.setWriteCommentSectionVisibility(false);
  }

  /**
   * Must run before bind. The body layout is inflated without attaching and handed to the comment
   * container, which hosts it.
   */
  public void setContentLayout(int layoutId) {
    View status_cell = LayoutInflater.from(itemView.getContext()).inflate(layoutId, commentsLayout, false);
    commentsLayout.setContainerView(status_cell);
    topBar = commentsLayout.findViewById(R.id.topbar);
    topBar.setVisibility(View.GONE);
    locationText = commentsLayout.findViewById(R.id.txtStatus_location);
    // Margins of 8, 16, 8 and 8 dp (left, top, right, bottom) replace the layout's own. If the
    // parameters are not LinearLayout ones, the cast throws, a warning is logged and the layout's
    // margins stay.
    int margin8dp = BaseFragmentDagger_MembersInjector.dpToPx(locationText.getContext(), 8.0F);
    int margin16dp = BaseFragmentDagger_MembersInjector.dpToPx(locationText.getContext(), 16.0F);
    try {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) locationText.getLayoutParams();
      layoutParams.setMargins(margin8dp, margin16dp, margin8dp, margin8dp);
    } catch (Exception ex) {
      BaseFragmentDagger_MembersInjector.logWarnException(tag, ex);
    }
  }

  @Override
  public void onHashTagClick(final HashTagData hashTagData) {
    if (this.itemClickListener != null) {
      // Hash tag taps go out as action 156 with no index, carrying the tag data as the parameter.
      this.itemClickListener.onItemClicked(locationText, getPosition(), viewType, 156, -1, hashTagData);
    }
  }

  public void setFeelingsData(String feelingsSearch, List<FamLocal> famLocals, HashMap<Integer, FeelingsOutline> feelingsOutlines) {
    this.famLocals = famLocals;
    this.feelingsSearch = feelingsSearch;
    this.feelingsOutlines = feelingsOutlines;
  }

  /**
   * Fills textView from the status and location, and when both are blank it clears the text and
   * stops. Links come from linkSpans when a see more or see less tap re-enters with already
   * shortened text; otherwise the text is scanned for them.
   */
  public void bindStatusText(final TextView textView, final Context context, final String statusTxt, final String location, ArrayList<LinkData> linkSpans, ArrayList<SourceProfile> tagsWith) {
    if (UtilCommon.isNullOrBlank(statusTxt) && UtilCommon.isNullOrBlank(location)) {
      textView.setText("");
      return;
    }

    SpannableStringBuilder str = new SpannableStringBuilder();

    String statusText = statusTxt;
    ArrayList<LinkData> linkData = null;

    if (!UtilCommon.isNullOrBlank(statusText)) {
      if (linkSpans == null) {
        linkData = new ArrayList<>();
        ArrayList<String> matchingLinks = new ArrayList<>();
        Pattern webUrlPattern = Patterns.WEB_URL;

        Matcher matcher = webUrlPattern.matcher(statusText);
        // Matches are collected from the original text before any rewriting, and the loop below
        // then searches each one in the progressively shortened text.
        while (matcher.find()) {
          String webUrl = matcher.group();
          matchingLinks.add(webUrl);
        }

        // Shorten each link to its host and remember where the host ends up
        for (int i = 0; i < matchingLinks.size(); i++) {
          String link = matchingLinks.get(i);
          Uri uri = Uri.parse(link);
          String host = uri.getHost();
          if (!UtilCommon.isNullOrBlank(host)) {
            // Each link is searched in the text as already shortened by earlier iterations, and
            // its first occurrence is replaced. For example, a 25-character link at index 4 whose
            // host has 11 characters yields a span from 4 to 15 and shortens the text by 14. Links
            // without a host are kept whole and get no span.
            int startOfHost = statusText.indexOf(link);
            statusText = statusText.substring(0, startOfHost) + host + statusText.substring(startOfHost + link.length());
            // The span keeps the full link while the text shows only the host.
            linkData.add(new LinkData(new LinkClickSpan(context, Color.argb(255, 0, 0, 255), Color.argb(220, 0, 0, 255), link), startOfHost, startOfHost + (host.length())));
          }
        }
      } else {
        linkData = linkSpans;
      }

      // Texts over 240 characters are folded. For example, a 300-character text collapses to its
      // first 200 characters, a space and the see more phrase, with the click span on the phrase
      // alone.
      if (statusText.length() > 240) {
        if (!expanded) {
          str.append(statusText.substring(0, 200));
          str.append(" ");
          final String see_more = context.getString(R.string.see_more);
          str.append(see_more);

          final String finalStatusText = statusText;
          final ArrayList<LinkData> finalLinkData = linkData;
          // A tap flips expanded and re-enters this method with the shortened text and its
          // existing link spans, so links are not scanned again; the fade-in animates the swap.
          str.setSpan(new CustomClickSpan(context, Color.BLUE, Color.RED, 3, true) {
            @Override
            public void onClick(View view) {
              clicked = true;
              expanded = true;
              textView.startAnimation(new AlphaAnimation(0.0f, 1.0f));
              bindStatusText(textView, context, finalStatusText, location, finalLinkData, timeLineLog.getTagsWith());
            }
          }, str.length() - see_more.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
          // When expanded, the whole text is followed by a see less phrase that folds it back the
          // same way.
          str.append(statusText);
          str.append(" ");
          final String see_less = context.getString(R.string.see_less);
          str.append(see_less);

          final String finalStatusText = statusText;
          final ArrayList<LinkData> finalLinkData = linkData;
          str.setSpan(new CustomClickSpan(context, Color.BLUE, Color.RED, 3, true) {
            @Override
            public void onClick(View view) {
              clicked = true;
              expanded = false;
              textView.startAnimation(new AlphaAnimation(0.0f, 1.0f));
              bindStatusText(textView, context, finalStatusText, location, finalLinkData, timeLineLog.getTagsWith());
            }
          }, str.length() - see_less.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      } else {
        str.append(statusText);
      }
    }

    // The location part is a space (only after status text), the italic "at" word, two spaces
    // whose last carries the pin image, one more space, and then the location in smaller, regular,
    // colored, clickable type.
    if (!UtilCommon.isNullOrBlank(location)) {
      if (!UtilCommon.isNullOrBlank(statusText)) {
        str.append(" ");
      }

      String at = context.getString(R.string.str_at);
      str.append(at);
      str.setSpan(new CustomTypefaceSpan("", lightItalicFont), str.length() - at.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      str.append("  ");

      str.setSpan(new ImageSpan(context, R.drawable.location_2, 1), str.length() - 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      str.append(" ");
      // The click span starts after the separating space, so only the location name is tappable.
      int start = str.length();
      str.append(location);
      str.setSpan(new CustomTypefaceSpan("", regularFont), str.length() - location.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      str.setSpan(new RelativeSizeSpan(0.8f), str.length() - location.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      int color = ContextCompat.getColor(
          context, R.color.circle_care_default_text_80);

      str.setSpan(new ForegroundColorSpan(color), str.length() - location.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      str.setSpan(new CustomClickSpan(activity, color, color, 2, false) {
        @Override
        public void onClick(View view) {
          clicked = true;
          String labelForGmap = timeLineLog.Location;
          // Locale.ENGLISH keeps a dot as the decimal separator in the geo URI, and %f gives six
          // decimals. For example, 1.5 and 2.25 become "geo:1.500000,2.250000?q=" plus the encoded
          // "1.500000,2.250000(label)", built from the model's coordinates and Location rather
          // than the location parameter.
          Uri gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH, "geo:%f,%f", timeLineLog.Latitude, timeLineLog.Longitude)
              + "?q=" + Uri.encode(String.format(Locale.ENGLISH, "%f,%f(%s)", timeLineLog.Latitude, timeLineLog.Longitude, labelForGmap)));
          Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
          activity.startActivity(mapIntent);
          clicked = false;
        }
      }, start, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Link spans are added last, once the text is final, and any span whose bounds fall outside
    // the built text is skipped.
    if (linkData != null && linkData.size() > 0) {
      for (LinkData element : linkData) {
        if (element.startIndex > -1 && element.startIndex < str.length()) {
          if (element.endIndex <= str.length()) {
            str.setSpan(element.span, element.startIndex, element.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
        }
      }
    }

    // Mentions of tagged profiles are linked in the finished builder before it is shown.
    FeedHelper.linkMentionsInText(context, str, tagsWith, famLocals);

    textView.setMovementMethod(CustomLinkMovement.getInstance(activity));
    textView.setText(str);
    // Hash tags are linked in the text that locationText currently holds, and their clicks go to
    // onHashTagClick.
    hashTagManager.linkifyHashTags((Spannable) locationText.getText());
  }

  @Override
  public void refreshComments() {
    // Refreshing only drops focus from the comment input.
    commentsLayout.clearSenderFocus();
  }

  @Override
  public void onLikeClick(View view, Feelings feelings) {
    if (itemClickListener != null) {
      itemClickListener.onFeelingsSelected(view, feelings);
    }
  }

  @Override
  public void showComments(FeelingsCollection feelingsCollection) {
    // Ignored until a log is bound and the container exists. The new collection replaces the
    // feelings, while the bound log still supplies the possible feelings.
    if (timeLineLog != null && commentsLayout != null) {
      commentsLayout.setFeelings(feelingsCollection, timeLineLog.getListOfPossibleFeelings(), feelingsSearch, famLocals, feelingsOutlines, BaseFragmentDagger_MembersInjector.isPublicLog(timeLineLog));
    }
  }

  @Override
  public void setCommentsEnabled(boolean enabled) {
    commentsLayout.setWriteCommentSectionVisibility(enabled);
  }

  // 128: limited fams, 129: group, 155: challenge
  @Override
  public void onItemClick(View view, int actionCode, Object param) {
    // Only the three listed codes reach the listener: 128 and 129 send no parameter, while 155
    // passes on the referenceID from the challenge span. Any other code is dropped.
    if (actionCode == 128) {
      if (itemClickListener != null) {
        itemClickListener.onItemClicked(view, getPosition(), viewType, actionCode, -1, null);
      }
    } else if (actionCode == 129) {
      if (itemClickListener != null) {
        itemClickListener.onItemClicked(view, getPosition(), viewType, actionCode, -1, null);
      }
    } else if (actionCode == 155) {
      if (itemClickListener != null) {
        itemClickListener.onItemClicked(view, getPosition(), viewType, actionCode, -1, param);
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Reports a tap on the whole item with the bound log's id, so a log must already be bound.
    int position = getPosition();
    if (this.itemClickListener != null) {
      this.itemClickListener.onItemTapped(position, viewType, timeLineLog.TimeLineLogID);
    }
  }
}
