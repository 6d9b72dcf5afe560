/*
 * A fragment lists medication sections for the chosen profile in a vertical RecyclerView, and
 * shows an empty view when there are none. The selected profile is used when set, otherwise the
 * current one. onCreateView loads the sections and builds the adapter; onListUpdated, called by
 * the host as an UpdateListener, queries again and refills the existing adapter.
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
import com.ixtevo.android.controlers.medicine.adapters.MedSectionListAdapter;
import com.ixtevo.android.dal.DBHelperTallaVo;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.Profile;

import java.util.List;

public class FragmentScheduledMedicationSectionList extends Fragment implements MedicationListActivity.UpdateListener {
    public RecyclerView recyclerView;
    public MedSectionListAdapter adapter;
    public List<MedSection> sections;
    public DBHelperTallaVo dbHelper;
    public View emptyView;

    @Override
    public void onListUpdated() {
        // Covers a call that arrives before onCreate has created the helper.
        if (dbHelper == null)
            dbHelper = new DBHelperTallaVo(getActivity());

        Profile selectedProfile = GlobalCache.getInstance(getActivity()).getSelectedProfile();
        if (selectedProfile == null)
            selectedProfile = GlobalCache.getInstance(getActivity()).getCurrentProfile();


        // Either the selected or the current profile must be non-null, since its ID is read
        // directly.
        sections = dbHelper.getMedSections(selectedProfile.getProfileID());

        // The adapter is null before onCreateView. Once it exists, its own list is cleared and
        // refilled, so it keeps the list instance it holds.
        if(adapter != null) {
            adapter.sections.clear();
            adapter.sections.addAll(sections);
            adapter.notifyDataSetChanged();
        }

        // Shows the empty view only when the query returned zero sections.
        if(emptyView != null){
            if(this.sections.isEmpty()){
                emptyView.setVisibility(View.VISIBLE);
            }else{
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so onCreateView can query right away.
        dbHelper = new DBHelperTallaVo(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scheduled_medication_list, container, false);

        // Initialize RecyclerView
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        emptyView = view.findViewById(R.id.noLogView);

        // Fetch and display data
        Profile selectedProfile = GlobalCache.getInstance(getActivity()).getSelectedProfile();
        if (selectedProfile == null)
            selectedProfile = GlobalCache.getInstance(getActivity()).getCurrentProfile();

        // Queries the sections for the chosen profile; the resulting list is handed to the adapter
        // below.
        sections = dbHelper.getMedSections(selectedProfile.getProfileID());

        // Set Adapter
        adapter = new MedSectionListAdapter(getActivity(), sections);
        recyclerView.setAdapter(adapter);

        // Show whether there are entries or not
        if(sections.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A plain holder for one section row as returned by the database helper.
     */
    public static class MedSection {
        public String title;
        public String subtitle;
        public String time;
        public String dose;
        public int count;
        public int sectionId;
    }
}
