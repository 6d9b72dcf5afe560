/*
 * Logbook page of the glucose screen: it loads the selected profile's glucose readings through
 * DBHelperBloodGlucose and shows them in a RecyclerView with a button for adding a reading. The
 * list is reloaded in two ways. One is a local "UPDATE_LIST" broadcast, registered in onCreate and
 * unregistered in onDestroy. The other is onResume when BloodGlucoseDetailsActivity.needsRefresh
 * is set, which also clears that flag and scrolls to the reading named by highlightId. onCreate
 * loads glucoseList before onCreateView hands it to the adapter.
 */
package com.ixtevo.android.controlers.dalranex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.dalranex.adapters.GlucoseLogBookAdapter;
import com.ixtevo.android.dal.DBHelperBloodGlucose;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.dalranex.BloodGlucoseInfo;

import java.util.ArrayList;

public class GlucoseLogBookFragment extends Fragment {

    public static final String TAG = GlucoseLogBookFragment.class.getSimpleName();

    public GlucoseLogBookFragment() {
        // Starts with an empty list, so onCreateView has a list to show even when onCreate returns
        // early without loading.
        glucoseList = new ArrayList<>();
    }

    public RecyclerView recyclerView;
    public GlucoseLogBookAdapter adapter;
    public Profile selectedProfile;
    public int highlightPosition = -99;
    public ArrayList<BloodGlucoseInfo> glucoseList;

    /**
     * Replaces glucoseList with a new list rather than updating it, so callers must pass it to the
     * adapter again; selectedProfile must already be set.
     */
    public final void loadGlucoseList() {
        DBHelperBloodGlucose dbHelper = new DBHelperBloodGlucose(getActivity());

        glucoseList = (ArrayList<BloodGlucoseInfo>) dbHelper.getBloodGlucoseList(selectedProfile.getProfileID());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectedProfile = GlobalCache.getInstance(getActivity()).getSelectedProfile();
        // With no selected profile, the host activity is finished, and neither the load nor the
        // receiver registration happens.
        if (selectedProfile == null) {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "selectedProfile not found");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        loadGlucoseList();

        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_LIST"));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.glucose_logbook_layout, container, false);

        View newRecordsButton = rootView.findViewById(R.id.new_glucose_button);
        newRecordsButton.setOnClickListener(new GlucoseLogNewReadingClickListener(this));

        recyclerView = rootView.findViewById(R.id.glucose_logbook_lv);
        adapter = new GlucoseLogBookAdapter(getActivity(), new GlucoseLogListChangeListener(this));

        // Uses whatever glucoseList holds now: the rows loaded in onCreate, or the empty list from
        // the constructor.
        adapter.setItems(glucoseList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads and clears the activity's static flag, so one refresh request is used up by the
        // first resume that sees it.
        if (BloodGlucoseDetailsActivity.needsRefresh) {
            loadGlucoseList();
            adapter.setItems(glucoseList);

            BloodGlucoseDetailsActivity.needsRefresh = false;
            // Stops at the first row whose bloodGlucoseID matches; highlightId itself is not
            // cleared here.
            if (!BloodGlucoseDetailsActivity.highlightId.isEmpty()) {
                for (int i = 0; i < glucoseList.size(); i++) {
                    if (glucoseList.get(i).bloodGlucoseID.equals(BloodGlucoseDetailsActivity.highlightId)) {
                        highlightPosition = i;
                        glucoseList.get(i).needHighlight = true;
                        adapter.setItems(glucoseList);
                        recyclerView.smoothScrollToPosition(highlightPosition);
                        break;
                    }
                }
            }

        }
    }

    /**
     * Runs on the "UPDATE_LIST" local broadcast. It does nothing when the fragment is detached or
     * the activity is finishing. When onCreateView has not run yet, adapter is null, so only
     * glucoseList is refreshed and the adapter picks it up later.
     */
    public BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                loadGlucoseList();

                if (adapter != null) {
                    adapter.setItems(glucoseList);
                }
            }
        }
    };
}
