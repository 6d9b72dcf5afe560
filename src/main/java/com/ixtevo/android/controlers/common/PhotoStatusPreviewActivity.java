/*
 * Shows a swipeable full-screen pager of status photos, one PhotoStatusFragment per entry of the
 * static statusContents list. onCreate only reads that list, so the pager stays empty unless it is
 * filled before the activity starts. Each fragment gets the same status, location, profile,
 * position and content-type arguments plus its own content and index, and reports back to this
 * activity as its listener. Feeling and comment changes coming back from the comments dialog or
 * from an activity result are passed to the page currently shown. Without a current profile the
 * activity finishes at once, and on destroy it cancels Volley requests tagged with each content's
 * ID.
 */
package com.ixtevo.android.controlers.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.CommentsPreviewDialog;
import com.ixtevo.android.databinding.ActivityPhotoStatusPreviewBinding;
import com.ixtevo.android.logger.model.CircleLog;
import com.ixtevo.android.logger.services.LoggerService;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.PhotoViewPagerHandler;
import com.ixtevo.android.views.common.custom.SwipeBackLayout;

import java.util.ArrayList;

public class PhotoStatusPreviewActivity extends SupportActivity implements PhotoStatusFragment.OnStatusImageClickListener,
        CommentsPreviewDialog.OnChangeFeelings {
    /**
     * Static and shared with whatever starts this activity; it is read in onCreate and again in
     * onDestroy, so it must still hold the same items when cancelling.
     */
    public static ArrayList<ProfileStatusContent> statusContents;
    public static final String TAG = PhotoStatusPreviewActivity.class.getSimpleName();
    public static final String fromDetailsKey = TAG + "_fromDetails";
    public static final String contentTypeKey = TAG + "_contentType";

    public ActivityPhotoStatusPreviewBinding binding;
    /**
     * Page to open first; defaults to 0 when the extra is absent.
     */
    public int imagePosition;
    public String famProfileId;
    public String status;
    public String location;
    public PhotoStatusPreviewAdapter adapter;
    public PhotoViewPagerHandler viewPagerHandler;

    public int adapterPosition;
    public boolean fromDetails;
    public int contentType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_photo_status_preview);
        Intent intent = getIntent();
        imagePosition = intent.getIntExtra("ImagePosition", 0);
        status = intent.getStringExtra("Status");
        location = intent.getStringExtra("lOCATION");
        famProfileId = intent.getStringExtra("FamProfileID");
        // Defaults to -1 when the extra is absent and is only forwarded to the fragments.
        adapterPosition = intent.getIntExtra("AdapterPosition", -1);
        fromDetails = intent.getBooleanExtra(fromDetailsKey, false);
        contentType = intent.getIntExtra(contentTypeKey, 0);
        Profile currentProfile = GlobalCache.getInstance(this).getCurrentProfile();
        // The profile ID is needed for the log event at the end, so without a profile nothing else
        // is set up.
        if (currentProfile == null) {
            finish();
            return;
        }

        // With a null or empty list no adapter is made, and the feeling and result handlers below
        // then do nothing because they check adapter for null.
        if (statusContents != null && statusContents.size() > 0) {
            ArrayList<PhotoStatusFragment> fragmentList = new ArrayList<>();
            for (int i = 0; i < statusContents.size(); i++) {
                PhotoStatusFragment statusFragment = new PhotoStatusFragment();
                Bundle arguments = new Bundle();
                arguments.putString("FamProfileID", famProfileId);
                arguments.putString(PhotoStatusFragment.ARG_STATUS, status);
                arguments.putString(PhotoStatusFragment.ARG_LOCATION, location);
                arguments.putParcelable(PhotoStatusFragment.ARG_STATUS_CONTENT, statusContents.get(i));
                arguments.putInt(PhotoStatusFragment.ARG_CONTENT_COUNT, statusContents.size());
                arguments.putInt(PhotoStatusFragment.ARG_CONTENT_INDEX, i);
                arguments.putInt(PhotoStatusFragment.ARG_ADAPTER_POSITION, adapterPosition);
                arguments.putBoolean(PhotoStatusFragment.ARG_FROM_DETAILS, fromDetails);
                arguments.putInt(PhotoStatusFragment.ARG_CONTENT_TYPE, contentType);
                statusFragment.setArguments(arguments);
                // Set directly here for the first creation; instantiateItem in the adapter sets it
                // again for fragments the pager restores.
                statusFragment.statusListener = this;
                fragmentList.add(statusFragment);
            }
            adapter = new PhotoStatusPreviewAdapter(getSupportFragmentManager(), fragmentList);
            viewPagerHandler = new PhotoViewPagerHandler(binding.statusPager);
            binding.statusPager.addOnPageChangeListener(viewPagerHandler);
            binding.statusPager.setAdapter(adapter);
            // Set after the adapter so the requested page exists; an index past the end is left to
            // the pager to handle.
            binding.statusPager.setCurrentItem(imagePosition);
        }

        binding.swipeBackLayout.setEnableFlingBack(true);
        binding.swipeBackLayout.setFinishAnchor(0.5f);
        // Configures the custom swipe layout for fling-back from the right edge, using 0.5 as its
        // finish anchor.
        binding.swipeBackLayout.setDragEdge(SwipeBackLayout.DragEdge.RIGHT);

        LoggerService.enqueueLog(this, CircleLog.createEvent(currentProfile.getProfileID(), "FULLSCREEN_PHOTO_VIEWED"));
    }

    @Override
    public void onDestroy() {
        if (statusContents != null && !statusContents.isEmpty()) {
            VolleyRequestManager requestManager = VolleyRequestManager.getInstance(this);
            for (int i = 0; i < statusContents.size(); i++) {
                // Each content ID is used as a request tag, so only queued requests tagged with
                // that ID are cancelled.
                requestManager.cancelAll(statusContents.get(i).getProfileStatusContentID());
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the comments dialog fragment is showing, back removes only that fragment and keeps
        // the activity open.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("CommentsPreviewDialog");
        if (fragment != null) {
            final FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
            return;
        }

        finish();
        // Must follow finish so the fade-in and scale-down animation replaces the default exit
        // transition.
        overridePendingTransition(android.R.anim.fade_in, R.anim.scaledown);
    }

    @Override
    public void onStop() {
        if (viewPagerHandler != null) {
            // The three toasts belong to the pager handler and are cancelled so none stays on
            // screen after the activity stops.
            viewPagerHandler.onlyItemToast.cancel();
            viewPagerHandler.firstItemToast.cancel();
            viewPagerHandler.lastItemToast.cancel();
        }
        super.onStop();
    }

    @Override
    public void onFeelingAdded(String id, Feelings feeling) {
        if (binding != null && adapter != null) {
            // instantiateItem returns the fragment the pager currently holds, so this reaches the
            // page currently shown. The adapter check covers the empty-content case.
            PhotoStatusFragment fragment = (PhotoStatusFragment) adapter.instantiateItem(binding.statusPager, binding.statusPager.getCurrentItem());
            fragment.refreshFeeling(feeling);
        }
    }

    @Override
    public void onFeelingRemoved(String id, Feelings feeling) {
        if (binding != null && adapter != null) {
            PhotoStatusFragment fragment = (PhotoStatusFragment) adapter.instantiateItem(binding.statusPager, binding.statusPager.getCurrentItem());
            fragment.refreshFeeling(feeling);
        }
    }

    @Override
    public void onCommentsChanged(String id, FeelingsCollection collection) {
        if (binding != null && adapter != null) {
            PhotoStatusFragment fragment = (PhotoStatusFragment) adapter.instantiateItem(binding.statusPager, binding.statusPager.getCurrentItem());
            fragment.updateCollection(collection);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1141 that carries data is handled, and only
        // when pages exist.
        if (requestCode == 1141 && resultCode == RESULT_OK && data != null && adapter != null) {
            FeelingsCollection collection = data.getParcelableExtra("FeelingsComments");

            PhotoStatusFragment fragment = (PhotoStatusFragment) adapter.instantiateItem(binding.statusPager, binding.statusPager.getCurrentItem());
            fragment.updateCollection(collection);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public class PhotoStatusPreviewAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<PhotoStatusFragment> fragments;

        public PhotoStatusPreviewAdapter(FragmentManager fm, ArrayList<PhotoStatusFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back a fragment restored from saved state rather than one
            // from the list, so the listener is attached again on every call.
            PhotoStatusFragment fragment = (PhotoStatusFragment) super.instantiateItem(container, position);
            fragment.statusListener = PhotoStatusPreviewActivity.this;
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
