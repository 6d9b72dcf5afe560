/*
 * Shows a profile's status photos in a three-column grid and opens a full-screen preview when one
 * is tapped. onCreate reads the two IDs from the arguments. onCreateView builds the grid, adapter
 * and warning view and then calls loadPhotos, which either shows the warning or hands a first-page
 * query to loadPhotoList. That request runs under requestTag, a tag the adapter also receives and
 * that onDestroyView cancels. selectionEnabled is copied into the adapter when the view is built
 * and decides whether a tap opens the preview or notifies the host through IntruderListener.
 */
package com.ixtevo.android.controlers.mycircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragment;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.PhotoStatusPreviewActivity;
import com.ixtevo.android.controlers.mycircle.adapters.PhotoStabAdapter;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.GridSpacingItemDecoration;
import com.ixtevo.android.utilities.UtilCommon;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.AppWarningView;

import app.util.CommonHelper;
import app.mycircle.listeners.PhotoListResponseListener;

import java.util.ArrayList;

public class PhotoStabFragment extends BaseFragment implements ItemClickListener, AppWarningView.OnRetryListener
{
    public static final String TAG = PhotoStabFragment.class.getSimpleName();

    /**
     * Both keys are built from TAG plus a suffix, which keeps them apart from argument keys that
     * lack this prefix.
     */
    public static final String ARG_PROFILE_ID = CommonHelper.concatTwoStrings(TAG, "profileID");
    public static final String ARG_OWNER_ID = CommonHelper.concatTwoStrings(TAG, "ownerID");

    public VolleyRequestManager requestManager;
    public PhotoStabAdapter photoAdapter;
    public RecyclerView recyclerView;
    public ProgressBar loadingProgressBar, loadMoreProgressBar;
    public String entityId, profileId;

    public GridLayoutManager gridLayoutManager;

    public AppWarningView appWarningView;
    public LinearLayout photoContainerLayout;

    /**
     * A host activity implements this to hear about photo taps made while thumbnails are disabled.
     * It is the only callback this fragment sends to its host.
     */
    @SuppressWarnings("WeakerAccess")
    public interface IntruderListener
    {
        void onIntruderDetected();
    }

    public IntruderListener intruderListener;

    public long loadTimestamp;
    /**
     * Reset to 0 by every full reload in loadPhotos.
     */
    public int startRow;
    public long totalCount;
    /**
     * This is copied into the adapter's thumbnailsEnabled only in onCreateView, so changing this
     * field alone after the view exists has no effect until the view is rebuilt.
     */
    public boolean selectionEnabled = true;
    public String requestTag;

    /**
     * The first argument is stored under ARG_PROFILE_ID and read back as entityId, and the second
     * under ARG_OWNER_ID as profileId. Both must be non-blank, or loadPhotos only logs a warning.
     */
    public static PhotoStabFragment newInstance(String entityId, String profileID)
    {
        PhotoStabFragment fragment = new PhotoStabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PROFILE_ID, entityId);
        args.putString(ARG_OWNER_ID, profileID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both onAttach overloads take the host as the listener when it implements IntruderListener. A
     * host that doesn't simply gets no intruder callbacks.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        if (activity instanceof IntruderListener)
            intruderListener = (IntruderListener) activity;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if (context instanceof IntruderListener)
            intruderListener = (IntruderListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestManager = VolleyRequestManager.getInstance(getActivity());

        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance or given the same arguments.
        entityId = getArguments().getString(ARG_PROFILE_ID);
        profileId = getArguments().getString(ARG_OWNER_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.photo_stab_layout, container, false);

        // initialise the recycler view
        this.recyclerView = view.findViewById(R.id.photoStabRecyclerView);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        // Appending the current time in milliseconds gives each view creation its own tag, so
        // cancelling it in onDestroyView drops only this view's requests. The adapter is given the
        // same tag.
        requestTag = TAG + DateUtils.getNow().getTime();
        this.photoAdapter = new PhotoStabAdapter(getActivity(), entityId, profileId, requestTag, this::onItemClicked);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration(3, (int) getResources().getDimension(R.dimen.dp_2), false));
        recyclerView.setAdapter(photoAdapter);
        if (photoAdapter != null)
            photoAdapter.thumbnailsEnabled = selectionEnabled;

        loadMoreProgressBar = view.findViewById(R.id.loadMoreProgressBar);
        loadMoreProgressBar.setIndeterminate(true);

        loadingProgressBar = view.findViewById(R.id.loadingProgressBar);
        loadingProgressBar.setIndeterminate(true);

        appWarningView = view.findViewById(R.id.appWarningView);
        appWarningView.setRetryListener(true, this);

        photoContainerLayout = view.findViewById(R.id.photoContainerLayout);
        loadPhotos();

        return view;
    }

    public void loadPhotos()
    {
        // A blank ID stops the load with only a log line. No spinner or warning is shown, so the
        // grid stays empty.
        if (UtilCommon.isNullOrBlank(entityId) || UtilCommon.isNullOrBlank(profileId))
        {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "profileID not found");
        } else
        {
            // When offline, the photo container is hidden (INVISIBLE keeps its space) and the
            // warning is shown. Its retry comes back through onRetry into this method.
            if (BaseFragmentDagger_MembersInjector.isNetworkConnected(getActivity()))
            {
                photoContainerLayout.setVisibility(View.VISIBLE);
                appWarningView.setVisibility(View.GONE);
                SearchParameterLight searchParams = new SearchParameterLight();
                searchParams.setProfileID(profileId);
                searchParams.setEntityID(entityId);
                // Every full load asks for the first page: start row 0 and 50 rows.
                searchParams.setStart_Rows(0);
                searchParams.setTotal_Rows(50);
                startRow = 0;
                loadPhotoList(searchParams, startRow);
            } else
            {
                photoContainerLayout.setVisibility(View.INVISIBLE);
                appWarningView.showWarning(1);
            }
        }
    }

    @Override
    public void onRetry()
    {
        loadPhotos();
    }

    public final void loadPhotoList(SearchParameterLight searchParams, int startIndex)
    {
        String jsonString = searchParams.getJSon();
        CommonHelper.logConcatTwoStrings("photo list json @ ", jsonString, TAG);

        // The full-screen spinner is shown only for the first page (startIndex 0); later pages
        // leave it as it is.
        if (startIndex == 0)
            loadingProgressBar.setVisibility(View.VISIBLE);

        VolleyRequestManager manager = this.requestManager;
        PhotoListResponseListener responseListener = new PhotoListResponseListener(this, startIndex);
        // The query JSON goes to the endpoint with a listener that receives this fragment and the
        // start index. The builder and the manager are linked to each other before sending.
        JsonRequestBuilder builder = new JsonRequestBuilder(manager.context,
                "api/ProfileStatusContent/GetAllSatusImagesIdsForAProfile", jsonString, responseListener);
        manager.requestBuilder = builder;
        builder.requestManager = manager;
        // On any Volley error both progress bars are hidden and the same warning as the offline
        // case is shown, so a retry reruns the whole first-page load.
        builder.errorListener = new CustomVolleyErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                super.onErrorResponse(error);

                BaseFragmentDagger_MembersInjector.logWarnException(TAG, error);

                loadingProgressBar.setVisibility(View.GONE);
                loadMoreProgressBar.setVisibility(View.GONE);
                photoContainerLayout.setVisibility(View.INVISIBLE);
                appWarningView.showWarning(1);
            }
        };
        // Sending under requestTag is what lets onDestroyView cancel it.
        builder.sendWithTag(requestTag);
    }

    @Override
    public void onItemClicked(View view, int position, int gridColumn, int itemType, int viewType, Object object)
    {
        // Only item type 142 is handled; taps of every other type are ignored.
        if (itemType == 142)
        {
            // With no adapter or with thumbnails disabled, nothing opens. The tap is reported to
            // the host instead, if one is attached.
            if (photoAdapter == null || !photoAdapter.thumbnailsEnabled)
            {
                if (intruderListener != null)
                    intruderListener.onIntruderDetected();
                return;
            }

            // position must index photoAdapter.items, because the tapped item's SourceIDType is
            // read from it and the preview starts at that position.
            Intent intent = new Intent(view.getContext(), PhotoStatusPreviewActivity.class);
            intent.putExtra("ImagePosition", position);
            intent.putExtra("FamProfileID", profileId);
            intent.putExtra(PhotoStatusPreviewActivity.contentTypeKey,
                    photoAdapter.items.get(position).SourceIDType);

            // The whole item list is handed over through a static field rather than the intent, so
            // the preview shares the adapter's list object.
            PhotoStatusPreviewActivity.statusContents = (ArrayList) photoAdapter.items;

            ActivityOptionsCompat options;
            // The preview scales up from the tapped thumbnail's bounds.
            options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
            view.getContext().startActivity(intent, options.toBundle());
        }
    }

    @Override
    public void onDestroyView()
    {
        // Requests are cancelled before super, so a Volley response carrying this tag is no longer
        // delivered into views that are being torn down.
        requestManager.cancelAll(requestTag);
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        // Cleared so that a tap handled after detach cannot call into the old host.
        intruderListener = null;
        super.onDetach();
    }
}
