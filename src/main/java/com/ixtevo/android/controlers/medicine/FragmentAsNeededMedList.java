/*
 * Lists the as-needed medications of one profile in a RecyclerView and shows a placeholder view
 * instead when that list is empty. The list is read from the database when the view is created,
 * and read again whenever the hosting activity calls onListUpdated through
 * MedicationListActivity.UpdateListener. The profile is the cache's selected profile, or the
 * current profile if none is selected. The database helper is made in onCreate and made again
 * later only if it is missing.
 */
package com.ixtevo.android.controlers.medicine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.medicine.adapters.MedListAdapter;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;
import com.ixtevo.android.models.medicine.Medication;

import java.util.List;

public class FragmentAsNeededMedList extends Fragment implements MedicationListActivity.UpdateListener {

    public View emptyView;
    public DBHelperTallaVo dbHelper;
    public MedListAdapter adapter;
    public List<Medication> medications;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new DBHelperTallaVo(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scheduled_medication_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        emptyView = view.findViewById(R.id.noLogView);

        if (dbHelper == null) {
            dbHelper = new DBHelperTallaVo(getActivity());
        }

        // With no profile selected yet, the current profile is stored in the cache as the selected
        // one, so later reads of the selected profile get the same profile.
        if (GlobalCache.getInstance(getActivity()).getSelectedProfile() == null) {
            GlobalCache.getInstance(getActivity()).setSelectedProfile(GlobalCache.getInstance(getActivity()).getCurrentProfile());
        }
        medications = dbHelper.getAsNeededMedications(GlobalCache.getInstance(getActivity()).getSelectedProfile().getProfileID());
        adapter = new MedListAdapter(getActivity(), medications);

        recyclerView.setAdapter(adapter);

        // Zero medications shows the placeholder, and one or more hides it with GONE, so it takes
        // no space in the layout.
        if (medications.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onListUpdated() {

        if (dbHelper == null) {
            dbHelper = new DBHelperTallaVo(getActivity());
        }

        // Unlike onCreateView, this fallback to the current profile is kept in a local variable
        // and is not written back to the cache.
        Profile profile = GlobalCache.getInstance(getActivity()).getSelectedProfile();
        if (profile == null) {
            profile = GlobalCache.getInstance(getActivity()).getCurrentProfile();
        }
        medications = dbHelper.getAsNeededMedications(profile.getProfileID());

        // adapter and emptyView are assigned only in onCreateView, so an update that arrives
        // before the view exists just reloads the medications field.
        if (adapter != null) {
            // The adapter's own list is emptied and refilled in place and then notified, instead
            // of a new adapter being built and set.
            adapter.medications.clear();
            adapter.medications.addAll(medications);
            adapter.notifyDataSetChanged();
        }

        if (emptyView != null) {
            if (medications.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

    }
}
