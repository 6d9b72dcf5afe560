/*
 * onCreate reads the page's content, profile id, adapter position and fromDetails from the
 * arguments. onCreateView fills the text and photo and attaches a PhotoStatusVisibilityObserver to
 * pageVisible, which onResume then sets to true. loadFeelings sends the feelings request and hands
 * the reply to PhotoStatusCommentsResponse, while feelingsLoading marks a request in flight. The
 * button handlers, toggleFeeling and updateCollection share feelingsCollection and the view's tag.
 * They end by redrawing the counts, and all but setupFeelingButtons also rewrite the activity
 * result through setResultFeelings.
 */
package com.ixtevo.android.controlers.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ixtevo.android.R;
import com.ixtevo.android.databinding.FragmentPhotoStatusContentNewBinding;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.common.SearchParametersLight;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.FeedHelper;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import app.feed.callbacks.FeelingRemoveTask;
import app.feed.callbacks.PhotoStatusCommentsResponse;
import app.feed.callbacks.PhotoStatusHideClick;
import app.feed.callbacks.PhotoStatusReportClick;
import app.feed.callbacks.PhotoStatusSaveClick;
import app.feed.callbacks.PhotoStatusShareClick;
import app.feed.callbacks.PhotoStatusVisibilityObserver;

import java.io.File;

/**
 * One page of the photo status preview: the photo with its status text and location, and the
 * four feeling buttons of that photo. The page's feelings load when it is first shown; every
 * change is put in the activity's result under "FeelingsComments".
 */
public class PhotoStatusFragment extends Fragment {

    public static final String TAG = PhotoStatusFragment.class.getSimpleName();
    /**
     * onCreate reads content from ARG_STATUS_CONTENT, and onCreateView uses it without checking
     * for null, so callers must supply that argument.
     */
    public static final String ARG_STATUS = "Status";
    public static final String ARG_LOCATION = "Location";
    public static final String ARG_STATUS_CONTENT = "StatusContent";
    public static final String ARG_CONTENT_COUNT = "ContentCount";
    public static final String ARG_CONTENT_INDEX = "ContentIndex";
    public static final String ARG_ADAPTER_POSITION = "AdapterPosition";
    public static final String ARG_FROM_DETAILS = "FromDetails";
    public static final String ARG_CONTENT_TYPE = "ContentType";

    public OnStatusImageClickListener statusListener;
    public FragmentPhotoStatusContentNewBinding binding;
    public ProfileStatusContent content;
    public FeelingsCollection feelingsCollection;
    /**
     * Set to true when loadFeelings sends its request; within this class only the error listener
     * sets it back to false.
     */
    public boolean feelingsLoading;
    /**
     * Set to true on each resume; LiveData passes the value to the observer attached in
     * onCreateView while that view is active.
     */
    public final MutableLiveData<Boolean> pageVisible = new MutableLiveData<>();
    public FeedHelper feedHelper;
    public String famProfileId;
    /**
     * -1 when the arguments carry no position; it is returned unchanged in the result under
     * AdapterPosition.
     */
    public int adapterPosition;
    public boolean fromDetails;

    /**
     * The host of the pages.
     */
    public interface OnStatusImageClickListener {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        content = args.getParcelable(ARG_STATUS_CONTENT);
        famProfileId = args.getString("FamProfileID");
        adapterPosition = args.getInt(ARG_ADAPTER_POSITION, -1);
        fromDetails = args.getBoolean(ARG_FROM_DETAILS, false);
        feedHelper = new FeedHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_photo_status_content_new, container, false);
        Bundle args = getArguments();
        binding.txtStatus.setText(args.getString(ARG_STATUS));
        binding.txtLocation.setText(args.getString(ARG_LOCATION));
        // The index in the arguments is zero-based, so index 0 with a count of 5 shows "1/5".
        binding.titleTextView.setText((args.getInt(ARG_CONTENT_INDEX) + 1) + "/" + args.getInt(ARG_CONTENT_COUNT));
        binding.backButton.setOnClickListener(v -> getActivity().onBackPressed());
        // The photo is the one the feed's collage saved; a photo not saved yet shows the
        // placeholder.
        File imageFile = AppFileManager.getInstance(getActivity()).getStatusImageFile(content.ProfileStatusContentID);
        if (imageFile.exists()) {
            Glide.with(this).load(imageFile).into(binding.fullImageView);
        } else {
            binding.fullImageView.setImageResource(R.drawable.photo_placeholder);
        }
        // Observing with the view's lifecycle owner removes the observer when the view is
        // destroyed, and a recreated view attaches a new one.
        pageVisible.observe(getViewLifecycleOwner(), new PhotoStatusVisibilityObserver(this));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible.setValue(true);
    }

    /**
     * Requests the photo's feelings as seen by the current profile.
     */
    public void loadFeelings(ProfileStatusContent statusContent, View view) {
        feelingsLoading = true;
        SearchParametersLight searchParameters = new SearchParametersLight();
        SearchParameterLight searchParameter = new SearchParameterLight();
        // A single search parameter pairs this photo's content id with the current profile, so the
        // list-based endpoint is asked about this one item only.
        searchParameter.setEntityID(statusContent.ProfileStatusContentID);
        searchParameter.setProfileID(GlobalCache.getInstance(getActivity()).getCurrentProfile().getProfileID());
        searchParameters.getSearchParameterLightList().add(searchParameter);
        VolleyRequestManager requestManager = VolleyRequestManager.getInstance(getActivity());
        JsonRequestBuilder builder = new JsonRequestBuilder(requestManager.context,
                "api/Feelings/GetFeelingsForMultipleSourceItems", searchParameters.getJSon(),
                new PhotoStatusCommentsResponse(this, view, statusContent));
        requestManager.requestBuilder = builder;
        builder.requestManager = requestManager;
        // The replacement listener runs the base error handling first and then clears
        // feelingsLoading.
        builder.errorListener = new CustomVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                feelingsLoading = false;
            }
        };
        // Tagging with the content id lets Volley cancel this photo's request by that tag.
        builder.sendWithTag(statusContent.ProfileStatusContentID);
    }

    /**
     * Love, laugh, wow and sad toggle feeling types 2 to 5 on the photo.
     */
    public void setupFeelingButtons(FeelingsCollection collection, String contentId) {
        // Stored first so feelingsCollection is the same collection the four click handlers are
        // built with.
        feelingsCollection = collection;
        binding.loveImageView.setOnClickListener(new PhotoStatusHideClick(this, contentId, collection));
        binding.laughImageView.setOnClickListener(new PhotoStatusReportClick(this, contentId, collection));
        binding.wowImageView.setOnClickListener(new PhotoStatusShareClick(this, contentId, collection));
        binding.sadImageView.setOnClickListener(new PhotoStatusSaveClick(this, contentId, collection));
        updateFeelings(collection);
    }

    /**
     * Picking the current profile's own feeling type again removes it; another type replaces it.
     */
    public void toggleFeeling(String sourceId, FeelingsCollection collection, int feelingsType) {
        Feelings myFeelings = collection.getMyFeelings();
        // Example: the own feeling is type 3. Tapping type 3 posts the undo, clears the own
        // feeling and removes it from the list. Tapping type 4 instead calls updateFeeling with 4.
        if (myFeelings != null && myFeelings.getFeelingsType() == feelingsType) {
            feedHelper.postUndoFeelingsToSolr(myFeelings.getJSon());
            collection.setMyFeelings(null);
            collection.getFeelingsList().remove(myFeelings);
        } else {
            // The feeling is recorded against the photo owner's ProfileID, the content's sharing
            // type and famProfileId.
            feedHelper.updateFeeling(GlobalCache.getInstance(getActivity()).getCurrentProfile().getProfileID(), feelingsType,
                    collection, sourceId, 2, content.ProfileID, 0, content.getSharingType(), famProfileId, null);
        }
        // Both branches end here, so the counts and the activity result change even when only the
        // undo ran.
        updateFeelings(collection);
        setResultFeelings(collection);
    }

    public void updateFeelings(FeelingsCollection collection) {
        // Both counts come from the given collection, not from the stored feelingsCollection.
        binding.totalLikeTextView.setText(String.valueOf(collection.getFeelingsCount()));
        binding.totalCommentTextView.setText(String.valueOf(collection.getCommentCount()));
    }

    /**
     * A comment changed in the comments dialog: it leaves the photo's collection if it is there,
     * and the page is refreshed.
     */
    public void refreshFeeling(Feelings feeling) {
        // The tag holds a FeelingsCollection only after updateCollection has run; before that, or
        // once the view is gone, the change is dropped. Otherwise the task runs on the disk
        // executor, off the main thread.
        if (getView() != null && getView().getTag() instanceof FeelingsCollection) {
            AppExecutors.getInstance().diskIO.execute(new FeelingRemoveTask(this, feeling));
        }
    }

    public void updateCollection(FeelingsCollection collection) {
        // A null collection or a destroyed view leaves the tag, the counts and the result as they
        // were.
        if (getView() != null && collection != null) {
            getView().setTag(collection);
            updateFeelings(collection);
            setResultFeelings(collection);
        }
    }

    public void setResultFeelings(FeelingsCollection collection) {
        feelingsCollection = collection;
        // Each call replaces the activity's whole result, so when several pages change feelings,
        // the result holds the last one changed.
        Intent data = new Intent();
        // The cast requires FeelingsCollection to implement Parcelable at run time; otherwise it
        // throws ClassCastException.
        data.putExtra("FeelingsComments", (Parcelable) collection);
        data.putExtra("AdapterPosition", adapterPosition);
        data.putExtra(PhotoStatusPreviewActivity.fromDetailsKey, fromDetails);
        getActivity().setResult(Activity.RESULT_OK, data);
    }
}
