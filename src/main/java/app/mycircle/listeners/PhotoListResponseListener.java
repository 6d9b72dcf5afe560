/*
 * Handles one page of a photo list response for PhotoStabFragment. loadMode 0 replaces the adapter
 * items and records the total count, and it requests the next page with loadMode 2 if more rows
 * remain. loadMode 2 appends its page. An empty first page shows warning 5, a failed response
 * shows warning 2, and both progress bars are hidden in every case.
 */
package app.mycircle.listeners;

import android.view.View;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.mycircle.PhotoStabFragment;
import com.ixtevo.android.controlers.mycircle.adapters.PhotoStabAdapter;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.mycircle.ProfileStatusContent;
import com.ixtevo.android.models.mycircle.ProfileStatusContents;

import java.util.List;

public final class PhotoListResponseListener implements Response.Listener<String> {
    public final PhotoStabFragment fragment;
    public final int loadMode;
    public PhotoListResponseListener(PhotoStabFragment fragment, int loadMode){
        this.fragment = fragment;
        this.loadMode = loadMode;
    }

    @Override
    public void onResponse(String response) {
        BaseFragmentDagger_MembersInjector.logDebug(PhotoStabFragment.TAG, "getPhotoListFromServer @" + response);
        ProfileStatusContents result = ProfileStatusContents.fromJson(response);
        if (result.isSuccess()) {
            // we need to convert id list to status contents, and then store them
            result.convertIDListToProfileStatusContent(this.fragment.profileId, 2);

            // An empty first page hides the photo container and skips the startRow advance below.
            if (this.loadMode == 0 && (result.getProfileStatusContentList() == null
                    || result.getProfileStatusContentList().size() == 0)) {
                this.fragment.photoContainerLayout.setVisibility(View.INVISIBLE);
                this.fragment.appWarningView.showWarning(5);
            } else {
                if (this.loadMode == 0) {
                    PhotoStabAdapter adapter = this.fragment.photoAdapter;
                    List<ProfileStatusContent> contents = result.getProfileStatusContentList();
                    if (contents != null) {
                        // A null list keeps the old items, but totalCount is still updated from
                        // the response.
                        adapter.items = contents;
                        adapter.notifyDataSetChanged();
                    }
                    this.fragment.totalCount = result.getCount();
                } else if (this.loadMode == 2) {
                    PhotoStabAdapter adapter = this.fragment.photoAdapter;
                    List<ProfileStatusContent> contents = result.getProfileStatusContentList();
                    // The inserted range starts at the old size: with 50 items shown and 30
                    // arriving, rows 50 to 79 are announced. This branch needs a non-null list.
                    int start = adapter.items.size();
                    adapter.items.addAll(contents);
                    adapter.notifyItemRangeInserted(start, contents.size());
                }
                // startRow grows by 50 after each page that gets here, whatever the page's real
                // size, and the new value is stored and reused for the next request. Any loadMode
                // other than 0 and 2 also advances it without touching items. Example: first page,
                // startRow 0 becomes 50; with totalCount 120 a request starting at row 50 follows.
                int startRow = this.fragment.startRow += 50;
                // keep loading the next page until all photos are fetched
                if (this.loadMode == 0) {
                    long startRows = startRow;
                    if (startRows < this.fragment.totalCount) {
                        String entityId = this.fragment.entityId;
                        String profileId = this.fragment.profileId;
                        SearchParameterLight searchParameterLight = new SearchParameterLight();
                        searchParameterLight.setProfileID(profileId);
                        searchParameterLight.setEntityID(entityId);
                        searchParameterLight.setStart_Rows(startRows);
                        searchParameterLight.setTotal_Rows(-1);
                        this.fragment.loadPhotoList(searchParameterLight, 2);
                    }
                }
            }
        } else {
            BaseFragmentDagger_MembersInjector.logWarn(PhotoStabFragment.TAG, "server error @" + result.getMessage());
            this.fragment.appWarningView.showWarning(2);
        }
        // Both bars are hidden whether the response succeeded or not.
        this.fragment.loadingProgressBar.setVisibility(View.GONE);
        this.fragment.loadMoreProgressBar.setVisibility(View.GONE);
    }
}
