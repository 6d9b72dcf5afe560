/*
 * Shows one feed item's feelings and comments and lets the current profile react, comment and tag
 * fams. onCreate must run first: it reads the arguments and loads the feeling outlines and fam
 * list that the later steps use. onCreateView wires the comments list, the reaction picker and the
 * text sender with tagging. Each onResume requests the item's feelings under the tag "GET_" plus
 * sourceId, and onPause cancels that tag; the response is shown through bindFeelingsCollection.
 * Picking a reaction changes the stored feelingsCollection's counts locally before FeedHelper
 * sends it.
 */
package com.ixtevo.android.controlers.common;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.android.volley.toolbox.NetworkImageView;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ContainerWithCommentsLayoutFullListener;
import com.ixtevo.android.controlers.common.listeners.FeelingsCommentListener;
import com.ixtevo.android.controlers.common.share.SharableData;
import com.ixtevo.android.controlers.home.FeedSearchActivity;
import com.ixtevo.android.controlers.home.SearchType;
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog;
import com.ixtevo.android.dal.DALFeelingOutline;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.databinding.FragmentFeedDetailsBinding;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.common.SearchParametersLight;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.TimeLineLog;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.FeelingDownloadHelper;
import com.ixtevo.android.utilities.HashTagData;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.managers.PermissionManagerFragment;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.ContainerWithCommentsFullLayout;
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;
import com.ixtevo.android.views.common.custom.CustomTextSender;
import com.ixtevo.android.views.common.custom.TaggableView;

import app.feed.callbacks.FeedCommentSendListener;
import app.feed.callbacks.FeedFeelingsEventListener;
import app.feed.callbacks.FeedItemClickListener;
import app.feed.callbacks.FeelingsCommentsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Details of one feed item: its feelings and comments, with a box to comment and tag fams. The
 * item comes in the arguments from FeedDetailsActivity; feelings are fetched from the server.
 */
public class FeedDetailsFragment extends BaseFragmentDagger implements ContainerWithCommentsLayoutFullListener,
        CustomFeelingsLayout.FeelingsChangeListener {

    public static final String TAG = FeedDetailsFragment.class.getSimpleName();

    public FragmentFeedDetailsBinding binding;
    public ContainerWithCommentsFullLayout commentsLayout;
    public CustomFeelingsLayout feelingsLayout;
    public TaggableView taggableView;
    public TimeLineLog timeLineLog;
    /**
     * Null until the first response is bound; onFeelingsChanged does nothing while it is null.
     */
    public FeelingsCollection feelingsCollection;
    /**
     * Every call through this listener is null-checked, so the fragment works with it unset.
     */
    public FeelingsCommentListener feelingsCommentListener;
    /**
     * Reloaded from the database in onReactionSelected, so outlines downloaded after onCreate
     * still reach the picker.
     */
    public HashMap<Integer, FeelingsOutline> feelingsOutlines;
    public DALFeelingOutline feelingOutlineDao;
    public FeedHelper feedHelper;
    public PermissionManagerFragment permissionManager;
    public SharableData pendingShareData;
    public List<FamLocal> famList;
    /**
     * mContext is the host activity; fragmentContext comes from getContext, and both are captured
     * in onCreate.
     */
    public Context mContext;
    public Context fragmentContext;
    /**
     * Identifies the feed item, both in the feelings request and in the Volley tag used to cancel
     * it.
     */
    public String sourceId;
    public String ownerId;
    public String targetProfileId;
    public String currentProfileId;
    public String linkUrl;
    public int sharingType;
    public int sourceModule;

    /**
     * A tap on the link preview's thumbnail opens the link, as a tap on its text does.
     */
    public static void openUrlImage(FeedDetailsFragment fragment, NetworkImageView thumbView) {
        // Uses the linkUrl field as it stands when the thumbnail is tapped.
        BaseFragmentDagger_MembersInjector.openYoutubeOrWeb(fragment.getActivity(), thumbView, fragment.linkUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mContext = getActivity();
        fragmentContext = getContext();
        // The fragment needs an arguments bundle, because a null one throws here; a missing key
        // gives null for strings and 0 for ints.
        sourceId = args.getString("SourceID");
        ownerId = args.getString("OwnerID");
        targetProfileId = args.getString("TargetProfileID");
        timeLineLog = args.getParcelable("TimelineLog");
        sourceModule = args.getInt("SourceModule");
        sharingType = args.getInt("SharingType");
        // Needs a current profile in GlobalCache, since getProfileID is called on it directly.
        currentProfileId = GlobalCache.getInstance(mContext).getCurrentProfile().getProfileID();
        feelingOutlineDao = new DALFeelingOutline(mContext);
        feelingsOutlines = feelingOutlineDao.getAllOutlines();
        // Fams of the current profile, used to decrypt keyed feelings and handed to the comments
        // list.
        famList = new DBHelperFam(mContext).getFamLocals(currentProfileId, true);
        feedHelper = new FeedHelper(mContext);
        permissionManager = new PermissionManagerFragment(this);
        // Outlines missing on this device are downloaded for the comments header.
        FeelingDownloadHelper helper = FeelingDownloadHelper.subscribe(new FeedFeelingsEventListener(this));
        // subscribe can return null, and then no outline download starts.
        if (helper != null) {
            helper.fetchFeelingsOutlines();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as onCreateView requires; the parent attaches the returned
        // root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed_details, container, false);
        View view = binding.getRoot();
        commentsLayout = binding.commentsLayout;
        commentsLayout.setListener(this);
        // Dialogs opened from the comments list go through the parent fragment manager.
        commentsLayout.setFragmentManager(getParentFragmentManager());
        commentsLayout.setItemClickListener(new FeedItemClickListener(this, view));
        // The item's own text heads the list of its feelings and comments.
        if (timeLineLog != null) {
            TextView statusText = new TextView(mContext);
            statusText.setText(timeLineLog.ActivityText);
            commentsLayout.headerView = statusText;
        }
        feelingsLayout = binding.feelingsLayout;
        // The picker's top margin is 88 dp, converted to pixels for the current screen density.
        feelingsLayout.setTopMargin(UtilCommon.toPixels(mContext, 88.0F));
        feelingsLayout.setOnFeelingsChangeListener(this);

        final CustomTextSender textSender = view.findViewById(R.id.textSender);
        // The send button's enabled and disabled colors depend on the module the item came from.
        textSender.setEnabledColor(FeedHelper.getSenderButtonColor(getActivity(), sourceModule, true));
        textSender.setDisabledColor(FeedHelper.getSenderButtonColor(getActivity(), sourceModule, false));
        textSender.setFeedBackSendListener(new FeedCommentSendListener(this));
        taggableView = TaggableView.create(getActivity(), textSender.getFeedbackEditText(), new TaggableView.OnFamTaggedListener() {
            @Override
            public void onTagAdded(TaggableView.Tag tag) {
                // The typed mention becomes "@" plus the fam's name, marked with a span that opens
                // the fam's profile. The watcher is off while the text is rewritten.
                textSender.getFeedbackEditText().removeTextChangedListener(textSender.getTextWatcher());
                Editable editable = textSender.getFeedbackEditText().getEditableText();
                String taggedName = "@" + tag.profile.getAvailableFamName(getActivity());
                // Swaps the typed mention text for the full tagged name. For example, with
                // tag.start 5 and tag.text "@jo", characters 5 to 8 become "@John", whose length
                // is 5.
                editable.replace(tag.start, tag.start + tag.text.length(), taggedName);
                // The span covers exactly the new name; in the example above that is characters 5
                // to 10, taking the end from taggedName and not from the typed text.
                editable.setSpan(new TagAddClickSpan(FeedDetailsFragment.this, tag, getActivity(),
                                ContextCompat.getColor(getActivity(), R.color.shared_highlight_color)),
                        tag.start, tag.start + taggedName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Re-added only after the replace and span, so the watcher never sees the rewrite
                // itself.
                textSender.getFeedbackEditText().addTextChangedListener(textSender.getTextWatcher());
            }

            @Override
            public void onTagRemoved(TaggableView.Tag tag) {
            }
        }, true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the list when the user returns to this screen.
        fetchFeelings();
    }

    @Override
    public void onPause() {
        // Cancels by the same tag fetchFeelings sends with, so a late response does not reach a
        // paused fragment.
        VolleyRequestManager.getInstance(mContext).cancelAll("GET_" + sourceId);
        super.onPause();
    }

    /**
     * Requests the item's feelings and comments as seen by the current profile.
     */
    public void fetchFeelings() {
        // Loading stays on until the response listener clears it, for example through hideLoading.
        commentsLayout.setLoadingMode(true);
        binding.getRoot().findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
        SearchParametersLight searchParameters = new SearchParametersLight();
        SearchParameterLight searchParameter = new SearchParameterLight();
        searchParameter.setEntityID(sourceId);
        searchParameter.setProfileID(currentProfileId);
        // A single parameter, so the multi-item endpoint is asked about this one entity.
        searchParameters.getSearchParameterLightList().add(searchParameter);

        VolleyRequestManager requestManager = VolleyRequestManager.getInstance(mContext);
        JsonRequestBuilder builder = new JsonRequestBuilder(requestManager.context,
                "api/Feelings/GetFeelingsForMultipleSourceItems", searchParameters.getJSon(),
                new FeelingsCommentsResponseListener(this));
        // The manager and builder are linked both ways before sending.
        requestManager.requestBuilder = builder;
        builder.requestManager = requestManager;
        builder.errorListener = new TimelineFeelingsErrorListener(this);
        builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        // Tagging the request lets onPause cancel it.
        builder.sendWithTag("GET_" + sourceId);
    }

    /**
     * Shows the collection in the comments list, decrypting feelings that carry a key.
     */
    public void bindFeelingsCollection(FeelingsCollection collection, boolean keepPosition) {
        if (collection != null && collection.getCommentsList() != null) {
            for (Feelings comment : collection.getCommentsList()) {
                // Only feelings that carry a key are decrypted, and only while the fragment is
                // attached, since getContext is null otherwise.
                if (!UtilCommon.isNullOrBlank(comment.getEncKey()) && getContext() != null) {
                    BaseFragmentDagger_MembersInjector.decryptFeelingsWithFam(comment, getContext(), famList);
                }
            }
        }
        // Kept before binding so later reactions and like clicks act on the collection shown.
        feelingsCollection = collection;
        commentsLayout.setFamList(famList);
        commentsLayout.setOutlines(feelingsOutlines);
        ArrayList<Integer> layoutOrder = new ArrayList<>();
        layoutOrder.add(2);
        layoutOrder.add(3);
        layoutOrder.add(5);
        layoutOrder.add(4);
        commentsLayout.setData(collection, layoutOrder, feelingsCommentListener, keepPosition);
    }

    public void bindComments(FeelingsCollection collection, boolean keepPosition) {
        // Same as bindFeelingsCollection; no extra step.
        bindFeelingsCollection(collection, keepPosition);
    }

    public void hideLoading() {
        binding.getRoot().findViewById(R.id.loadingView).setVisibility(View.GONE);
    }

    public void onHashTagClick(HashTagData hashTagData) {
        FeedSearchActivity.Companion.start(getActivity(), SearchType.HashTag.INSTANCE, hashTagData.getText(), hashTagData.getText());
    }

    @Override
    public void onShowAllFeelings(View view) {
        // Opens the full feelings list for this item, with null as the third argument.
        FeelingsListInPostDialog.newInstance(ownerId, sourceId, null).show(getParentFragmentManager(), null);
    }

    @Override
    public void onLikeClick(View view, Feelings feelings) {
        // Sends the feeling's JSON to FeedHelper to undo it, without changing the local counts,
        // then confirms with a toast.
        feedHelper.postUndoFeelingsToSolr(feelings.getJSon());
        Toast.makeText(getContext(), R.string.reaction_removed, Toast.LENGTH_SHORT).show();
        if (feelingsCommentListener != null) {
            feelingsCommentListener.onFeelingsCommentClick(feelingsCollection);
        }
    }

    @Override
    public void onReactionSelected(View view, float x, ArrayList<Integer> order) {
        feelingsOutlines = feelingOutlineDao.getAllOutlines();
        // The picker appears at the tap's x position, in the order the comments layout passed.
        feelingsLayout.showAt((int) x, sourceId, order, feelingsOutlines);
    }

    /**
     * Counts the picked reaction locally, then sends it. Type 0 or a blank source does nothing.
     */
    @Override
    public void onFeelingsChanged(int newFeelingsType, String sourceID) {
        // Stops before any count changes, so a blank source, type 0 or an unbound collection
        // leaves the screen as it is.
        if (UtilCommon.isNullOrBlank(sourceID) || newFeelingsType == 0 || feelingsCollection == null) {
            return;
        }
        FeelingsCollection fc = feelingsCollection;
        // With no feeling of the current profile yet, the previous type counts as 0.
        int previousFeelingsType = fc.getMyFeelings() == null ? 0 : fc.getMyFeelings().getFeelingsType();
        // Example: with a previous type of 2 and a new type of 5, type 5 gains one and type 2
        // loses one. With a previous type of 0, only type 5 gains one; picking the same type again
        // adds then removes one, so its count ends unchanged.
        fc.increaseDecreaseTotalFeelingsCount(newFeelingsType, 1);
        if (previousFeelingsType != 0) {
            fc.increaseDecreaseTotalFeelingsCount(previousFeelingsType, -1);
        }
        // Sends the change with the owner, sharing type and target profile read from the
        // arguments.
        feedHelper.updateFeeling(currentProfileId, newFeelingsType, fc, sourceID, 1, ownerId,
                0, sharingType, targetProfileId, null);
        // Redraws the header so the changed counts show at once, before any server response.
        commentsLayout.refreshHeader();
        if (feelingsCommentListener != null) {
            feelingsCommentListener.onFeelingsCommentClick(fc);
        }
    }
}
