/*
 * Shows the comments of one feed item or timeline log inside a container the caller supplies,
 * where the user can read comments, react to them and write a new one with @-mentions. A static
 * entry (showCommentsForFeed, showCommentsForLog or showDialog) packs the item's data into the
 * arguments bundle and replaces the container with a new instance. onCreate unpacks that bundle
 * into public fields, and onCreateView builds the list adapter, text sender, mention tagging,
 * swipe-to-dismiss and entry animation from those fields. The host activity must implement
 * OnChangeFeelings, which is checked on attach, and its listener is handed to the adapter. The
 * soft input mode changed in onCreateView and the forever observer registered there are both
 * undone in onDestroyView.
 */
package com.ixtevo.android.controlers.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.CustomLinkMovement;
import com.ixtevo.android.controlers.home.adapter.CommentViewerAdapter;
import com.ixtevo.android.controlers.home.dialog.FeelingsListInCommentDialog;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.SharingType;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.HashTagData;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.utilities.modelExt.TimelineLogExtKt;
import com.ixtevo.android.views.common.custom.CustomClickSpan;
import com.ixtevo.android.views.common.custom.CustomTextSender;
import com.ixtevo.android.views.common.custom.SwipeBackLayout;
import com.ixtevo.android.views.common.custom.TaggableView;
import com.ixtevo.android.views.common.listeners.SingleTapClickListener;

import app.home.listeners.CommentSendListener;
import app.core.ui.home.listeners.CommentsEntryAnimationTask;
import app.home.listeners.CommentsFocusListener;
import app.home.listeners.CommentsObserver;
import app.home.listeners.CommentsPreviewRefreshTask;
import app.home.listeners.CommentsPreviewReloadRunnable;
import app.home.listeners.CommentsSwipeBackListener;

import java.util.ArrayList;
import java.util.List;

public class CommentsPreviewDialog extends Fragment implements ItemClickListener {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Filled in onCreate from the "SourceID" argument, which showDialog fills from its viewID
     * parameter; a blank value makes onCreateView skip building the screen.
     */
    public String sourceId;
    public int sharingType;
    public String shareWith;
    public String ownerId;
    public int sourceType;
    public int sourceIdType;
    public boolean shouldNotEncrypt;
    /**
     * Flag that indicates whether the new text keyboard should be automatically shown on the start up
     */
    public boolean showKeyboard;
    public FeedHelper feedHelper;
    public ArrayList<Feelings> feelingsComments;

    public FeelingsCollection feelingsCollection;
    /**
     * The window's soft input mode as found when the view was created; onDestroyView puts it back
     * after onCreateView forces SOFT_INPUT_ADJUST_RESIZE.
     */
    public int savedSoftInputMode;

    // Controllesr Section
    public FragmentManager fragmentManager;
    public RecyclerView commentsRecycler;
    public CustomTextSender textSender;
    public View cancelButton;
    public CommentViewerAdapter commentsAdapter;
    /**
     * True when SharingType.isPublicSharing accepts sharingType; while true, typed text is not
     * passed to the mention tagger.
     */
    public boolean publicSharing;
    public TaggableView taggableView;
    public List<FamLocal> famList;
    /**
     * Observed with observeForever, so no lifecycle owner removes the observer; onDestroyView must
     * do it.
     */
    public MutableLiveData<FeelingsCollection> feelingsLiveData = new MutableLiveData<>();
    public Observer<FeelingsCollection> feelingsObserver;

    /**
     * Returns shareWith unchanged when it is not null or blank. Otherwise it joins the non-blank
     * ids of shareWithDetails with commas, skipping blank ids so no empty entries or stray commas
     * appear. For example, a blank shareWith with profile ids "a", "" and "b" gives "a,b", and a
     * blank shareWith with a null or empty list gives "".
     */
    public static String getShareWithIds(String shareWith, ArrayList<SourceProfile> shareWithDetails) {
        if (UtilCommon.isNullOrBlank(shareWith)) {
            if (shareWithDetails != null && shareWithDetails.size() > 0) {
                StringBuilder shareWithIds = new StringBuilder();
                for (SourceProfile profile : shareWithDetails) {
                    if (!UtilCommon.isNullOrBlank(profile.id)) {
                        if (shareWithIds.length() > 0) {
                            shareWithIds.append(",");
                        }
                        shareWithIds.append(profile.id);
                    }
                }
                return shareWithIds.toString();
            } else {
                return "";
            }
        } else {
            return shareWith;
        }
    }

    /**
     * Opens the comments for a feed; shouldNotEncrypt is true unless
     * BaseFragmentDagger_MembersInjector.isHiddenFeed reports the feed as hidden, and sourceIdType
     * is always 1.
     */
    public static void showCommentsForFeed(FragmentManager fragmentManager, int containerId, ProfileFeed feed, boolean showKeyboard, String viewID) {
        showDialog(containerId, viewID, feed.getFeelingsComments(), feed.getSharingType(), getShareWithIds(feed.getShareWith(), feed.getShareWithDetails()), feed.getSourceProfileID(), FeedHelper.getFeedTypeCode(feed.ActivityType, feed.DynamicFeedType), 1, !BaseFragmentDagger_MembersInjector.isHiddenFeed(feed), showKeyboard, fragmentManager);

    }

    /**
     * Same as showCommentsForFeed but for a timeline log; here shouldNotEncrypt is true unless
     * TimelineLogExtKt.isSharingRestricted reports the log as restricted.
     */
    public static void showCommentsForLog(FragmentManager childFragmentManager, int containerId, TimeLineLog log, boolean showKeyboard, String viewID) {
        showDialog(containerId, viewID, log.getFeelingsComments(), log.getSharingType(), getShareWithIds(log.getShareWith(), log.getShareWithDetails()), log.SourceProfileID, FeedHelper.getFeedTypeCode(log.ActivityType, log.getDynamicFeedType()), 1, !TimelineLogExtKt.isSharingRestricted(log), showKeyboard, childFragmentManager);

    }

    /**
     * Puts every value into the arguments bundle under the keys onCreate reads back, then replaces
     * whatever is in containerId with the new fragment under the tag "CommentsPreviewDialog". The
     * collection stored is the one returned by copy(), not the caller's object. The transaction
     * stays off the back stack, and commitAllowingStateLoss lets it run even after the host's
     * state was saved.
     */
    public static void showDialog(int containerId, String viewID, FeelingsCollection FeelingsCollection, int sharingType, String shareWith, String ownerId, int sourceType, int sourceIdType, boolean shouldNotEncrypt, boolean showKeyboard, FragmentManager childFragmentManager) {
        CommentsPreviewDialog commentsPreviewDialog = new CommentsPreviewDialog();
        Bundle args = new Bundle();
        args.putSerializable("FeelingCollection", FeelingsCollection.copy());
        args.putString("SourceID", viewID);
        args.putInt("SharingType", sharingType);
        args.putString("ShareWith", shareWith);
        args.putString("OwnerID", ownerId);
        args.putInt("SourceType", sourceType);
        args.putInt("SourceIDType", sourceIdType);
        args.putBoolean("ShouldNotEncrypt", shouldNotEncrypt);
        args.putBoolean("ShowKeyboard", showKeyboard);
        commentsPreviewDialog.setArguments(args);
        // This manager is kept only on the instance, not in the arguments bundle; closeFragment
        // uses it and returns early when it is null.
        commentsPreviewDialog.fragmentManager = childFragmentManager;
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(containerId, commentsPreviewDialog, "CommentsPreviewDialog");
        transaction.disallowAddToBackStack();
        transaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing when either argument is null. Otherwise it hides the keyboard and removes the
     * fragment with a commit that tolerates state already being saved.
     */
    public void closeFragment(FragmentManager fragmentManager, Fragment fragment) {
        if (fragment == null || fragmentManager == null) {
            return;
        }
        ViewUtilities.hideKeyboard(getActivity());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View parentView = inflater.inflate(R.layout.comments_preview_dialog, container, false);

        // Saved before the change so onDestroyView can restore it; ADJUST_RESIZE makes the window
        // resize while the keyboard is shown.
        savedSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // With no source id the inflated view is returned bare, with no adapter, observer or
        // animation, and CommentsPreviewReloadRunnable is posted to run 50 ms later.
        if (UtilCommon.isNullOrBlank(sourceId)) {
            new Handler().postDelayed(new CommentsPreviewReloadRunnable(this), 50);
            return parentView;
        }

        commentsRecycler = (RecyclerView) parentView.findViewById(R.id.previousCommentsSection);

        // Dragging works vertically from the bottom edge, with the recycler registered as the
        // layout's scroll child; a completed swipe is handled by CommentsSwipeBackListener.
        SwipeBackLayout layout = (SwipeBackLayout) parentView.findViewById(R.id.swipeBackLayout);

        layout.setDragDirectMode(SwipeBackLayout.DragDirectMode.VERTICAL);
        layout.setScrollChild(commentsRecycler);
        layout.setDragEdge(SwipeBackLayout.DragEdge.BOTTOM);
        layout.setEnablePullToBack(true);
        layout.setOnSwipeBackListener(new CommentsSwipeBackListener(this, parentView));

        commentsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the comments and fam list loaded in onCreate, the host's
        // OnChangeFeelings listener set on attach, and this fragment as its click listener, so its
        // item actions arrive in onItemClicked.
        CommentViewerAdapter adapter = new CommentViewerAdapter();
        adapter.context = getActivity();
        adapter.setFeelingsList(feelingsComments, false);
        adapter.famList = famList;
        adapter.onChangeFeelingsListener = changeFeelingsListener;
        adapter.itemClickListener = this;
        adapter.fragmentManager = getFragmentManager();
        commentsAdapter = adapter;
        commentsRecycler.setAdapter(commentsAdapter);
        feedHelper = new FeedHelper(getActivity());
        textSender = parentView.findViewById(R.id.customTextSender);
        publicSharing = SharingType.isPublicSharing(sharingType);
        // publicSharing must be set before resetText and before the text listeners below, which
        // read it.
        textSender.resetText(publicSharing);
        textSender.setFeedBackSendListener(new CommentSendListener(this));
        // Both tag callbacks edit the Editable directly, so each first detaches the sender's text
        // watcher and reattaches it afterwards; otherwise the replacement and span changes would
        // pass through the watcher like typed input. The last argument is true only when
        // sharingType is 7.
        taggableView = TaggableView.create(getActivity(), textSender.getFeedbackEditText(), new TaggableView.OnFamTaggedListener() {
            @Override
            public void onTagAdded(final TaggableView.Tag tag) {
                BaseFragmentDagger_MembersInjector.logDebug("CommentsPreviewDialog", "tagList = " + taggableView.tags.size());
                textSender.getFeedbackEditText().removeTextChangedListener(textSender.getTextWatcher());
                final Editable text = textSender.getFeedbackEditText().getEditableText();
                int start = tag.start;
                String mention = "@" + tag.profile.getAvailableFamName(getActivity());
                // Replaces the text from tag.start over tag.text's length with "@" plus the
                // profile's name, then puts a clickable span over exactly the new mention. For
                // example, with start 4, a tag.text of length 3 and mention "@Ann", characters 4
                // to 7 are replaced and the span covers 4 to 8; the span end uses the mention's
                // length because the replacement can change the length.
                text.replace(start, tag.start + tag.text.length(), mention);
                text.setSpan(new CustomClickSpan(getActivity(), ContextCompat.getColor(getActivity(), R.color.shared_highlight_color), Color.RED, 4, false) {
                    @Override
                    public void onClick(View widget) {
                        clicked = true;
                        FeedHelper.openProfile(getActivity(), tag.profile.getFamID(), null);
                        clicked = false;
                    }
                }, start, start + mention.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textSender.getFeedbackEditText().addTextChangedListener(textSender.getTextWatcher());
            }

            @Override
            public void onTagRemoved(TaggableView.Tag tag) {
                BaseFragmentDagger_MembersInjector.logDebug("CommentsPreviewDialog", "tagList = " + taggableView.tags.size());
                textSender.getFeedbackEditText().removeTextChangedListener(textSender.getTextWatcher());
                // The mention is removed by span only: removeMentionSpans strips click spans
                // between the nearest "@" before the cursor and the cursor, and the characters
                // stay.
                removeMentionSpans();
                textSender.getFeedbackEditText().addTextChangedListener(textSender.getTextWatcher());
            }

        }, sharingType == 7);

        textSender.setTextchangedListener(new CustomTextSender.TextChangedListener() {

            @Override
            public void afterTextChanged(Editable s) {
                // Both tagger calls are skipped when publicSharing is true. Otherwise each change
                // passes the full text and cursor position to taggableView, and stale tags are
                // dropped after the edit.
                if (!publicSharing) {
                    taggableView.removeStaleTag();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!publicSharing) {
                    taggableView.onTextChanged(s.toString(), textSender.getFeedbackEditText().getSelectionStart());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        textSender.getFeedbackEditText().setMovementMethod(CustomLinkMovement.getInstance(getActivity()));
        textSender.setTextSenderFocusChangeListener(new CommentsFocusListener(this));
        // When the ShowKeyboard argument was true, CommentsPreviewRefreshTask runs 300 ms after
        // the view is built.
        if (showKeyboard) {
            new Handler().postDelayed(new CommentsPreviewRefreshTask(this), 300);
        }
        cancelButton = parentView.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(new SingleTapClickListener() {

            @Override
            public void onTap(View v) {
                // Exit animation: the view is first lifted 10 pixels, then moves down from that
                // raised position by 30% of its own height. The set shares one
                // accelerate-decelerate interpolator and a 250 ms duration, and only its end
                // removes the fragment, so closing waits for the motion.
                AnimationSet animationSet = new AnimationSet(true);
                TranslateAnimation jumpUpTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, //no horizontal movement
                        Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, -10);//go 10-y-pixels higher
                jumpUpTranslateAnimation.setDuration(100);

                TranslateAnimation jumpDownTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, //no horizontal movement
                        Animation.ABSOLUTE, -10, Animation.RELATIVE_TO_SELF, 0.3f);//start 10-y-pixels higher
                jumpDownTranslateAnimation.setStartOffset(100);//start after jump up
                jumpDownTranslateAnimation.setDuration(150);

                animationSet.addAnimation(jumpUpTranslateAnimation);
                animationSet.addAnimation(jumpDownTranslateAnimation);
                animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animationSet.setDuration(250);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Uses the stored fragmentManager, so nothing is removed if that field was
                        // never set.
                        closeFragment(fragmentManager, CommentsPreviewDialog.this);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                parentView.startAnimation(animationSet);
            }
        });
        // Registered before the entry animation starts; it stays attached regardless of lifecycle
        // until onDestroyView removes it.
        feelingsObserver = new CommentsObserver(this);
        feelingsLiveData.observeForever(feelingsObserver);
        //define the animation parts
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation jumpDownTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, //no horizontal movement
                Animation.RELATIVE_TO_SELF, 0.3f, Animation.ABSOLUTE, -10);
        jumpDownTranslateAnimation.setDuration(150);

        TranslateAnimation jumpUpTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, //no horizontal movement
                Animation.ABSOLUTE, -10, Animation.RELATIVE_TO_SELF, 0);//start 10-y-pixels higher
        jumpUpTranslateAnimation.setStartOffset(150);//start after jump up
        jumpUpTranslateAnimation.setDuration(100);

        animationSet.addAnimation(jumpDownTranslateAnimation);
        animationSet.addAnimation(jumpUpTranslateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setDuration(250);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // CommentsLoadTask and CommentsEntryAnimationTask run only after the entry
                // animation has ended; the load task is posted at once and the entry task 50 ms
                // later.
                new Handler().postDelayed(new CommentsEntryAnimationTask(CommentsPreviewDialog.this), 50);
                new Handler().post(new CommentsLoadTask(CommentsPreviewDialog.this));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Unlike startAnimation, setAnimation gives the animation no start time, so it begins when
        // the view is first drawn.
        parentView.setAnimation(animationSet);


        return parentView;
    }

    public final void removeMentionSpans() {
        Editable text = textSender.getFeedbackEditText().getEditableText();
        int selectionStart = textSender.getFeedbackEditText().getSelectionStart();
        String currentText = textSender.getFeedbackEditText().getText().toString();
        int lastAt = currentText.lastIndexOf("@", selectionStart);
        CustomClickSpan[] spans = text.getSpans(lastAt, selectionStart, CustomClickSpan.class);
        if (spans != null && spans.length > 0) {
            for (CustomClickSpan span : spans) {
                text.removeSpan(span);
            }
        }
    }

    /**
     * Set on attach and cleared in onDetach; onCreateView hands it to the adapter.
     */
    public OnChangeFeelings changeFeelingsListener;

    /**
     * Throws IllegalArgumentException when the host activity does not implement OnChangeFeelings,
     * so the fragment cannot attach without it; a context that is not an Activity fails at the
     * cast instead.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = (Activity) context;
        if (!(activity instanceof OnChangeFeelings)) {
            throw new IllegalArgumentException("Activity must implement OnChangeFeeling Interface");
        }
        changeFeelingsListener = (OnChangeFeelings) activity;
    }

    /**
     * Undoes onCreateView: restores the saved soft input mode and detaches the observer, which was
     * registered with observeForever and so is not removed by the lifecycle.
     */
    @Override
    public void onDestroyView() {
        getActivity().getWindow().setSoftInputMode(savedSoftInputMode);
        feelingsLiveData.removeObserver(feelingsObserver);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        changeFeelingsListener = null;
        super.onDetach();
    }

    @Override
    public void onItemClicked(View v, int pos, int subpos, int action, int subAction, Object obj) {

        if (pos == -1) {
            return;
        }

        switch (action) {
            case 101:
                Feelings comment = (Feelings) obj;
                FeedHelper.openProfile(getActivity(), comment.getProfileID(), comment.getSourceProfileInfo());
                break;

            case 137:
                Feelings feel = (Feelings) obj;
                FeelingsListInCommentDialog.showDialog(feel.getFeelingsID(), feel.getSourceIDType(), getFragmentManager());
                break;

            case 139:

                Feelings feelings = (Feelings) obj;
                // Sends type 0 when the user's own feeling on this comment already has type 2, and
                // type 2 otherwise, including when there is no own feeling yet. For example, an
                // existing type 2 gives 0 and an existing type 1 gives 2.
                int feelingsType = 2;
                if (feelings.getChildFeelingsComments().getMyFeelings() != null && feelings.getChildFeelingsComments().getMyFeelings().getFeelingsType() == 2) {
                    feelingsType = 0;
                }
                // Sharing types 7, 5 and 6 use the target profile id, and any other type uses the
                // comment's own profile id; ownerId comes from the fragment's arguments.
                String targetProfileId = (feelings.getSharingType() == 7 || feelings.getSharingType() == 5 || feelings.getSharingType() == 6) ? feelings.getTargetProfileID() : feelings.getProfileID();
                new FeedHelper(v.getContext()).toggleFeeling(feelings.getSourceID(), feelings.getProfileID(), feelingsType, feelings.getSharingType(), targetProfileId, feelings.getChildFeelingsComments(), GlobalCache.CurrentProfileID, feelings.getFeelingsID(), feelings.getSourceType(), feelings.getSourceIDType(), ownerId);

                break;


            case 156:
                FeedSearchActivity.Companion.start(getContext(), SearchType.HashTag.INSTANCE, ((HashTagData) obj).getText(), ((HashTagData) obj).getText());
                break;
        }

    }

    /**
     * Applies the same check as the Context overload; whichever attach callback runs, the listener
     * is validated and set the same way.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof OnChangeFeelings)) {
            throw new IllegalArgumentException("Activity must implement OnChangeFeeling Interface");
        }
        changeFeelingsListener = (OnChangeFeelings) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without arguments every field keeps its Java default, so sourceId stays null and
        // onCreateView takes its blank-id path. Otherwise any missing key falls back to the
        // default given here, such as 1 for sharing type and for source id type, and a missing
        // collection leaves feelingsComments null.
        Bundle arg = getArguments();
        if (arg != null) {
            feelingsCollection = (FeelingsCollection) arg.getSerializable("FeelingCollection");
            if (feelingsCollection != null) {
                feelingsComments = feelingsCollection.getCommentsList();
            } else {
                feelingsComments = null;
            }
            sourceId = arg.getString("SourceID", "");
            sharingType = arg.getInt("SharingType", 1);
            shareWith = arg.getString("ShareWith", "");
            ownerId = arg.getString("OwnerID", "");
            sourceType = arg.getInt("SourceType", 0);
            sourceIdType = arg.getInt("SourceIDType", 1);
            shouldNotEncrypt = arg.getBoolean("ShouldNotEncrypt", false);
            showKeyboard = arg.getBoolean("ShowKeyboard", false);
            // Read from DBHelperFam for GlobalCache.CurrentProfileID while the arguments are
            // unpacked, before onCreateView passes it to the adapter.
            this.famList = new DBHelperFam(getActivity()).getFamLocals(GlobalCache.CurrentProfileID, true);
        }

    }

    /**
     * Callbacks the host activity must implement; attaching enforces this, and the adapter
     * receives the implementation.
     */
    public interface OnChangeFeelings {
        void onFeelingAdded(String sourceId, Feelings liveFeelings);

        void onFeelingRemoved(String sourceId, Feelings feelings);

        void onCommentsChanged(String SourceId, FeelingsCollection commentsCollection);
    }


}
