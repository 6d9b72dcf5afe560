/*
 * Shows the detail screen for one status item: a photo collage header, the feelings and comments
 * list under it, a reaction picker, and a comment box with @ mentions. onCreate reads the item ids
 * and an optional cached FeelingsCollection from the arguments, and loads the local fam profiles
 * and feeling outlines. onCreateView builds the views and, when no status content was passed,
 * makes a placeholder item from the ids. Each onResume shows any cached collection at once,
 * requests fresh feelings from the server, and registers a local broadcast receiver that can
 * trigger another fetch; onPause unregisters it and cancels requests tagged with the source id. A
 * reaction change adjusts the counts in feelingsCollection locally before sending the update
 * through FeedHelper and redrawing the header.
 */
package com.ixtevo.android.controlers.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.listeners.ContainerWithCommentsLayoutFullListener;
import com.ixtevo.android.controlers.common.listeners.FeelingsCommentListener;
import com.ixtevo.android.controlers.common.listeners.LikeClickedListener;
import com.ixtevo.android.controlers.home.dialog.FeelingsListInPostDialog;
import com.ixtevo.android.dal.DALFeelingOutline;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.FeelingsOutline;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.common.SearchParametersLight;
import com.ixtevo.android.models.common.SourceProfile;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.home.SharingType;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.FeelingDownloadHelper;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.viewmodels.FeedDetailViewModel;
import com.ixtevo.android.views.common.custom.CollageViewer;
import com.ixtevo.android.views.common.custom.ContainerWithCommentsFullLayout;
import com.ixtevo.android.views.common.custom.CustomClickSpan;
import com.ixtevo.android.views.common.custom.CustomFeelingsLayout;
import com.ixtevo.android.views.common.custom.CustomTextSender;
import com.ixtevo.android.views.common.custom.TaggableView;

import app.feed.callbacks.FeedItemClickHandler;
import app.feed.callbacks.FeedbackSendHandler;
import app.feed.callbacks.FeelingCommentsResponse;
import app.feed.callbacks.FeelingsOutlinesReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ContentDetailsFragment extends BaseFragmentDagger implements
		LikeClickedListener, CustomFeelingsLayout.FeelingsChangeListener, CollageViewer.PhotoItemClickListener,
		ContainerWithCommentsLayoutFullListener {

	public static final String TAG = ContentDetailsFragment.class
			.getSimpleName();

	/**
	 * Argument key for an already loaded FeelingsCollection; because it is built from TAG, its
	 * value is "ContentDetailsFragmentfeelingsComments".
	 */
	public static final String feelingsCommentsKey = TAG + "feelingsComments";
	public Context context;

	public FrameLayout progressBarLayout;
	public ContainerWithCommentsFullLayout commentsLayout;
	public CustomFeelingsLayout feelingsLayout;
	public ProgressBar progressBar;
	public View shade;

	public ProfileStatusContent statusContent;
	/**
	 * Holds statusContent as its only element; it feeds the collage and is handed to
	 * PhotoStatusPreviewActivity through a static field.
	 */
	public ArrayList<ProfileStatusContent> statusContents;

	public String sourceId;
	public String ownerId;
	public int sourceModule;
	/**
	 * When true, onResume focuses the comment field on every resume, not just the first.
	 */
	public boolean keyboardEnabled;
	public int sharingType;

	public CustomTextSender textSender;
	public TaggableView taggableView;

	public CollageViewer collageViewer;

	/**
	 * Latest feelings for the item, replaced by each showFeelings call; onFeelingsChanged does
	 * nothing while it is null.
	 */
	public FeelingsCollection feelingsCollection;

	/**
	 * Told about a like undo or a reaction change; every call site checks it for null first.
	 */
	public FeelingsCommentListener commentListener;

	/**
	 * Outlines read from DALFeelingOutline in onCreate and read again each time the reaction
	 * picker opens.
	 */
	public HashMap<Integer, FeelingsOutline> feelingOutlines;

	public SourceProfile sourceProfile;
	public DBHelperFam dbHelper;
	/**
	 * Fam profiles of the current profile, used to decrypt feelings that carry an encryption key
	 * and passed to the comments layout.
	 */
	public List<FamLocal> famList;
	public DALFeelingOutline feelingOutlineDal;
	public OnReceiveNewFeelings feelingsReceiver;
	public FeedHelper feedHelper;

	public VolleyRequestManager volleyRequestManager;
	/**
	 * Set once in onCreateView from the item's sharing type; when true, the text watcher skips all
	 * mention tagging.
	 */
	public boolean isPublicSharing;

	public ViewModelProvider.Factory viewModelFactory;

	@Override
	public void onItemClick(int imagePosition) {

		// Before the photo preview opens, notifications owned by this source are marked read and
		// their system notifications cancelled.
		NotificationManagerIxteVo.getInstance(getActivity()).updateReadFlagByOwner(sourceId, true);
		NotificationManagerIxteVo.getInstance(getActivity())
				.cancelSystemNotificationsByOwner(
						sourceId);

		Intent intent = new Intent(getActivity(),
				PhotoStatusPreviewActivity.class);
		intent.putExtra("ImagePosition", imagePosition);
		intent.putExtra("FamProfileID", statusContent.ProfileID);
		intent.putExtra("Status", "");
		intent.putExtra("lOCATION", "");
		// The list reaches the preview through a static field, not through the intent extras.
		PhotoStatusPreviewActivity.statusContents = statusContents;
		intent.putExtra(PhotoStatusPreviewActivity.fromDetailsKey, true);
		// Started on the activity, so the activity receives the result for request code 445, not
		// this fragment.
		getActivity().startActivityForResult(intent,
				445);
	}

	@Override
	public void onShowAllFeelings(View view) {
		FeelingsListInPostDialog feelingsDialog = FeelingsListInPostDialog.newInstance(statusContent.ProfileID, sourceId,
				null);
		feelingsDialog.show(getParentFragmentManager(), null);
	}

	@Override
	public void onLikeClick(View view, Feelings feelings) {
		// A like click posts an undo of the given feelings and shows a removed toast, then passes
		// the current collection to the listener.
		if (feedHelper != null) {
			feedHelper.postUndoFeelingsToSolr(feelings.getJSon());
			Toast.makeText(getContext(), R.string.reaction_removed, Toast.LENGTH_SHORT).show();
		}

		if (commentListener != null) {
			commentListener.onFeelingsCommentClick(feelingsCollection);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read without a null check, so the fragment must be created with a bundle;
		// a missing string key gives null and a missing int key gives 0.
		Bundle arg = getArguments();

		feelingOutlineDal = new DALFeelingOutline(getActivity());
		context = getActivity();
		sourceId = arg.getString("SourceID");
		statusContent = arg.getParcelable("StatusContent");
		ownerId = arg.getString("OwnerID");
		sourceModule = arg.getInt("SourceModule");
		feelingsCollection = arg.getParcelable(feelingsCommentsKey);
		keyboardEnabled = arg.getBoolean("KeyboardEnabled", false);
		sharingType = arg.getInt("SharingType");
		sourceProfile = arg.getParcelable("SourceProfileInfo");
		volleyRequestManager = VolleyRequestManager.getInstance(context);
		context = getActivity();
		dbHelper = new DBHelperFam((FragmentActivity) context);
		// getCurrentProfile() is dereferenced directly, so a current profile must already be
		// cached when the fragment is created.
		famList = dbHelper.getFamLocals(
				GlobalCache.getInstance(getActivity()).getCurrentProfile().getProfileID(), true);
		feelingOutlines = feelingOutlineDal.getAllOutlines();
		feedHelper = new FeedHelper(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_content_details,
				container, false);

		progressBarLayout = view.findViewById(R.id.progressBarLayout);
		// Stays hidden until onResume finds no cached feelings to show.
		progressBarLayout.setVisibility(View.GONE);

		commentsLayout = view.findViewById(R.id.commentsLayout);
		commentsLayout.setVisibility(View.INVISIBLE);
		commentsLayout.setListener(this);
		commentsLayout.setFragmentManager(getFragmentManager());
		commentsLayout.setItemClickListener(new FeedItemClickHandler(this));

		feelingsLayout = view.findViewById(R.id.feelingsLayout);
		// The reaction picker is placed 88dp from the top, converted to pixels for this screen.
		feelingsLayout.setTopMargin(UtilCommon.toPixels(context, 88.0F));
		feelingsLayout.setOnFeelingsChangeListener(this);
		progressBar = view.findViewById(R.id.progressBar);
		shade = view.findViewById(R.id.shade);

		collageViewer = new CollageViewer(context);
		collageViewer.setTemplateID(1);
		collageViewer.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Placeholder item when none was passed: it uses SourceID and OwnerID, content type 2, and
		// the passed sharing type and source profile, so the header, sharing checks and feeling
		// updates still have an item to work with.
		if (statusContent == null) {
			statusContent = new ProfileStatusContent();
			statusContent.ProfileStatusContentID = sourceId;
			statusContent.ProfileID = ownerId;
			statusContent.StatusContentType = 2;
			statusContent.setSharingType(sharingType);
			statusContent.setSourceProfileInfo(sourceProfile);
		}

		statusContents = new ArrayList<ProfileStatusContent>();
		statusContents.add(statusContent);
		commentsLayout.setVisibility(View.VISIBLE);
		collageViewer.setListener(this);
		collageViewer.setImageInTemplate(statusContents);
		collageViewer.reset();
		// The collage becomes the list's header, which refreshHeader in onFeelingsChanged redraws.
		commentsLayout.headerView = collageViewer;

		isPublicSharing = SharingType.isPublicSharing(statusContent.getSharingType());
		textSender = view.findViewById(R.id.textSender);
		textSender.resetText(isPublicSharing);

		// The send button colours depend on the source module, with one colour when enabled and
		// one when disabled.
		textSender.setEnabledColor(FeedHelper.getSenderButtonColor(getActivity(), sourceModule, true));
		textSender.setDisabledColor(FeedHelper.getSenderButtonColor(getActivity(), sourceModule, false));

		textSender.setFeedBackSendListener(new FeedbackSendHandler(this));

		// Attaches mention tagging to the comment field; the last argument is true only for
		// sharing type 7.
		taggableView = TaggableView.create(
				getActivity(), textSender.getFeedbackEditText(), new TaggableView.OnFamTaggedListener() {
					@Override
					public void onTagAdded(TaggableView.Tag tag) {
						BaseFragmentDagger_MembersInjector.logDebug(TAG, "tagList = " + taggableView.tags.size());
						// The text watcher is detached while the editable is rewritten, so the
						// replacement and the new span do not re-enter the tagging logic; it is
						// attached again at the end.
						textSender.getFeedbackEditText().removeTextChangedListener(textSender.getTextWatcher());
						Editable editable = textSender.getFeedbackEditText().getEditableText();
						int startIndex = tag.start;
						// Example: if tag.start is 10 and tag.text has 3 characters, characters 10
						// to 13 are replaced; for a fam name "Ann" the text becomes "@Ann",
						// endIndex becomes 14, and the span covers 10 to 14.
						int endIndex = startIndex + tag.text.length();
						String finalTaggedName = "@" + tag.profile.getAvailableFamName(getActivity());
						editable.replace(startIndex, endIndex, finalTaggedName);
						endIndex = startIndex + finalTaggedName.length();
						Context context = getActivity();
						// Tapping the mention opens that fam's profile.
						CustomClickSpan sp = new CustomClickSpan(context, ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.shared_highlight_color), Color.RED, 4, false) {
							@Override
							public void onClick(View widget) {
								clicked = true;
								FeedHelper.openProfile(
										getActivity(), tag.profile.getFamID(), null);
								clicked = false;
							}
						};
						// With EXCLUSIVE_EXCLUSIVE, text typed right before or after the mention
						// does not join the span.
						editable.setSpan(sp, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						textSender.getFeedbackEditText().addTextChangedListener(textSender.getTextWatcher());

					}

					@Override
					public void onTagRemoved(TaggableView.Tag tag) {
						BaseFragmentDagger_MembersInjector.logDebug(TAG, "tagList = " + taggableView.tags.size());
						textSender.getFeedbackEditText().removeTextChangedListener(textSender.getTextWatcher());
						// The watcher is detached for the same reason as in onTagAdded.
						removeMentionSpans();
						textSender.getFeedbackEditText().addTextChangedListener(textSender.getTextWatcher());
					}
				}, sharingType == 7);

		textSender.setTextchangedListener(new CustomTextSender.TextChangedListener() {
			@Override
			public void afterTextChanged(Editable edit) {
				// In public sharing the watcher does no tagging at all.
				if (!isPublicSharing)
				{
					taggableView.removeStaleTag();
				}
			}

			@Override
			public void onTextChanged(CharSequence typedText, int start, int count, int dupCount) {
				if (!isPublicSharing) {
					// The cursor position lets the tagger find the word being typed.
					taggableView.onTextChanged(typedText.toString(), textSender.getFeedbackEditText().getSelectionStart());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence typedText, int start, int count, int after) {
			}
		});

		// Uses the shared CustomLinkMovement instance, so mention spans in the field respond to
		// taps.
		textSender.getFeedbackEditText().setMovementMethod(CustomLinkMovement.getInstance(getActivity()));

		textSender.setTextSenderFocusChangeListener(new CustomTextSender.TextSenderFocusChangeListener() {
			@Override
			public void onSenderFocusChanged(View v, int senderVisibility, boolean isFocused) {
				// When the field loses focus, an open suggestion popup is closed.
				if (!isFocused && taggableView.popup != null && taggableView.popup.isShowing()) {
					taggableView.popup.dismiss();
				}
			}
		});

		return view;
	}

	public final void removeMentionSpans() {
		Editable editable = textSender.getFeedbackEditText().getEditableText();
		int index = textSender.getFeedbackEditText().getSelectionStart();

		String stringText = textSender.getFeedbackEditText().getText().toString();
		int lastMention = stringText.lastIndexOf("@", index);
		CustomClickSpan[] spanned = editable.getSpans(lastMention, index, CustomClickSpan.class);
		if (spanned != null && spanned.length > 0) {
			for (int i = 0; i < spanned.length; i++) {
				editable.removeSpan(spanned[i]);
			}
		}
	}

	@Override
	public void onPause() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(feelingsReceiver);
		// Uses the same "GET_" plus source id tag that fetchFeelings sets, so pending feelings
		// requests are dropped while the fragment is paused.
		volleyRequestManager.cancelAll("GET_" + sourceId);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// A cached collection is shown at once and keeps the scroll position; without one, the
		// full loading overlay stays up until a result arrives.
		if (feelingsCollection != null) {
			showFeelings(feelingsCollection, true);
		} else {
			progressBarLayout.setVisibility(View.VISIBLE);
		}

		// Fetches again on every resume, even when cached feelings are already shown.
		fetchFeelings();

		// A new receiver is made on each resume, matching the unregister in onPause.
		feelingsReceiver = new OnReceiveNewFeelings();
		IntentFilter feedUpdateFilter = new IntentFilter();
		feedUpdateFilter.addAction("Feed Action Feed Feeling Received");
		feedUpdateFilter.addAction("Action_Retrieve_Feeling");
		LocalBroadcastManager.getInstance(context).registerReceiver(feelingsReceiver, feedUpdateFilter);

		if (keyboardEnabled) {
			textSender.focusEditText(getActivity(), true);
		}
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// ViewModel is created here
		FeedDetailViewModel feedDetailViewModel = new ViewModelProvider(getActivity(), viewModelFactory)
				.get(FeedDetailViewModel.class);
	}

	public final void fetchFeelings() {

		progressBar.setVisibility(View.VISIBLE);
		shade.setVisibility(View.VISIBLE);
		// swallows touches while the feelings are loading
		shade.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		// The request body holds one search parameter that pairs this item's id with the current
		// profile id.
		SearchParametersLight searchParameters = new SearchParametersLight();
		SearchParameterLight searchParameter = new SearchParameterLight();
		searchParameter.setEntityID(sourceId);
		searchParameter.setProfileID(GlobalCache.getInstance(getActivity()).getCurrentProfile().getProfileID());
		searchParameters.getSearchParameterLightList().add(searchParameter);

		String requestJson = searchParameters.getJSon();
		BaseFragmentDagger_MembersInjector.logDebug(TAG, requestJson);

		FeelingCommentsResponse responseListener = new FeelingCommentsResponse(this);
		JsonRequestBuilder builder = new JsonRequestBuilder(volleyRequestManager.context,
				"api/Feelings/GetFeelingsForMultipleSourceItems", searchParameters.getJSon(),
				responseListener);
		// The builder and the manager each keep a reference to the other before sending.
		volleyRequestManager.requestBuilder = builder;
		builder.requestManager = volleyRequestManager;
		builder.errorListener = new CustomVolleyErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						super.onErrorResponse(error);
						BaseFragmentDagger_MembersInjector.logWarnException(TAG, error);
						// On error, an empty collection replaces the list without keeping the
						// position, and the overlay is removed so the screen is not left loading.
						showFeelings(new FeelingsCollection(), false);
						hideLoading();
					}
				};
		// Sent to the activity profile server rather than a default host.
		builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
		builder.tag = "GET_" + sourceId;
		builder.send();

	}

	/**
	 * Each feeling with a non-blank encryption key is decrypted in place with famList, but only
	 * while a context is attached. The collection is then stored, even if it is null, and handed
	 * to the comments layout with the fixed order list 2, 3, 5, 4 exactly as given.
	 */
	public void showFeelings(FeelingsCollection collection,
			boolean keepPosition) {

		if (collection != null && collection.getCommentsList() != null) {
			for (Feelings comment : collection.getCommentsList()) {
				if (!UtilCommon.isNullOrBlank(comment.getEncKey()) && getContext() != null) {
					BaseFragmentDagger_MembersInjector.decryptFeelingsWithFam(comment, getContext(), famList);
				}
			}
		}

		feelingsCollection = collection;
		commentsLayout.setFamList(famList);
		commentsLayout.setOutlines(feelingOutlines);
		ArrayList<Integer> layoutOrder = new ArrayList<Integer>();
		layoutOrder.add(2);
		layoutOrder.add(3);
		layoutOrder.add(5);
		layoutOrder.add(4);
		commentsLayout.setData(collection, layoutOrder, commentListener,
				keepPosition);
	}

	public final void hideLoading() {
		// Undoes what fetchFeelings and onResume turned on: the click listener, the shade, the
		// spinner and the overlay.
		shade.setOnClickListener(null);
		shade.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		progressBarLayout.setVisibility(View.GONE);
	}

	@Override
	public void onReactionSelected(View ignored, float x, ArrayList<Integer> order) {
		if (feelingsLayout != null) {
			feelingOutlines = feelingOutlineDal.getAllOutlines();
			feelingsLayout.showAt((int) x, sourceId, order,
					feelingOutlines);
		}
	}

	/**
	 * Handles two local broadcasts. A feeling-received broadcast triggers a fetch only when its
	 * SourceID equals this item's id and its SourceIDType is not 2; a missing type counts as 2 and
	 * is ignored. A retrieve broadcast subscribes to the outline download and starts it when a
	 * helper is returned.
	 */
	public class OnReceiveNewFeelings extends BroadcastReceiver {
		public final ContentDetailsFragment fragment = ContentDetailsFragment.this;

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			if (intent.getAction().equals("Feed Action Feed Feeling Received")) {
				if (context != null) {
					String indicator = intent.getStringExtra("SourceID");
					int sourceIdType = intent.getIntExtra("SourceIDType",
							2);
					if (sourceIdType != 2
							&& sourceId.equals(indicator)) {
						fetchFeelings();
					}
				}
			} else if (intent.getAction().equals("Action_Retrieve_Feeling")) {
				FeelingDownloadHelper helper = FeelingDownloadHelper.subscribe(new FeelingsOutlinesReceiver(this));
				if (helper != null) {
					helper.fetchFeelingsOutlines();
				}
			}
		}
	}

	@Override
	public void onFeelingsChanged(int newFeelingsType, String sourceID) {
		if (UtilCommon.isNullOrBlank(sourceID) || newFeelingsType == 0) {
			return;
		}

		Profile myProfile = GlobalCache.getInstance(context)
				.getCurrentProfile();

		if (myProfile == null) {
			return;
		}

		FeelingsCollection fc = this.feelingsCollection;
		if (fc == null) {
			return;
		}

		int previousFeelingsType = fc.getMyFeelings() == null ? 0 :
				fc.getMyFeelings().getFeelingsType();

		if (previousFeelingsType != 0) {
			fc.increaseDecreaseTotalFeelingsCount(newFeelingsType, 1);
			fc.increaseDecreaseTotalFeelingsCount(previousFeelingsType, -1);
		} else {
			fc.increaseDecreaseTotalFeelingsCount(newFeelingsType, 1);
		}

		String statusContentSourceId = FeedHelper.getStatusContentSourceId(statusContent);
		// The update is sent with fc already adjusted, so the server call and the local counts use
		// the same collection.
		feedHelper.updateFeeling(myProfile.getProfileID(), newFeelingsType,
				fc, sourceID, 1, ownerId,
				0, statusContent.getSharingType(), statusContentSourceId, null);

		// Redraws the collage header with the new counts before the listener is told.
		commentsLayout.refreshHeader();

		if (commentListener != null) {
			commentListener.onFeelingsCommentClick(fc);
		}
	}
}
