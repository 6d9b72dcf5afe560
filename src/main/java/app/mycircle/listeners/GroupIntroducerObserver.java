/*
 * Drives GroupIntroducerFragment from a fam-profiles result. Status 4 shows the progress dialog,
 * status 0 fills the group list, and any other status hides the list and shows the warning layout.
 * On status 0 the profiles are sorted with GroupIntroducerNameComparator, then split so that
 * default-selected profiles come first, each group keeping its sorted order.
 */
package app.mycircle.listeners;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.mycircle.GroupIntroducerFragment;
import com.ixtevo.android.controlers.mycircle.GroupIntroducerNameComparator;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.ArrayList;
import java.util.Collections;

public final class GroupIntroducerObserver implements Observer {
    public final GroupIntroducerFragment fragment;
    public GroupIntroducerObserver(GroupIntroducerFragment fragment){
        this.fragment = fragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onChanged(Object getFamProfilesResult) {
        Resource result = (Resource) getFamProfilesResult;
        int status = result.status;
        if (status == 4) {
            ProgressDialog progressDialog = this.fragment.progressDialog;
            if (progressDialog != null) {
                progressDialog.show();
            }
        } else if (status == 0) {
            ProgressDialog progressDialog = this.fragment.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.fragment.progressDialog.dismiss();
            }
            GroupIntroducerFragment.GroupListAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                ArrayList profiles = (ArrayList) result.data;
                // Collections.sort reorders resource.data itself; the cast needs data to be a
                // non-null list of FamProfile.
                Collections.sort(profiles, new GroupIntroducerNameComparator(adapter));
                // default selected profiles go first
                ArrayList<FamProfile> firstProfiles = new ArrayList<>();
                ArrayList<FamProfile> lastProfiles = new ArrayList<>();
                // Each profile's status is overwritten here: 1 if default-selected, 0 otherwise.
                // Example: sorted [Ann, Bob(default), Cy] becomes [Bob, Ann, Cy] with statuses 1,
                // 0, 0.
                for (FamProfile p : (ArrayList<FamProfile>) profiles) {
                    if (p.isDefaultSelected()) {
                        p.setStatus(1);
                        firstProfiles.add(p);
                        continue;
                    }
                    p.setStatus(0);
                    lastProfiles.add(p);
                }
                // A fresh list replaces the adapter's profiles instead of clearing the old one,
                // and notifyDataSetChanged redraws every row.
                adapter.profiles = new ArrayList<>();
                adapter.profiles.addAll(firstProfiles);
                adapter.profiles.addAll(lastProfiles);
                adapter.notifyDataSetChanged();
            }
            // The list is made visible even when the adapter is null.
            this.fragment.binding.groupList.setVisibility(View.VISIBLE);
            this.fragment.binding.warningLayout.setVisibility(View.GONE);
        } else {
            ProgressDialog progressDialog = this.fragment.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.fragment.progressDialog.dismiss();
            }
            this.fragment.binding.groupList.setVisibility(View.GONE);
            this.fragment.binding.warningLayout.setVisibility(View.VISIBLE);
        }
    }
}
