/*
 * Lists step ranking entries in StepsRankingViewHolder cells, binding each through its ranking
 * layout together with the family members. The constructor opens a DBHelperFam and reads the
 * members for familyId once, so later family changes are not reloaded here. ranks starts null and
 * is filled through the public field; getRanks replaces null with an empty list.
 */
package com.ixtevo.android.controlers.dalranex.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.adapter.feedViewHolders.StepsRankingViewHolder;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.home.RanksInfo;
import com.ixtevo.android.models.mycircle.FamLocal;

import java.util.ArrayList;
import java.util.List;

public class StepRankingAdapter extends RecyclerView.Adapter {

    public ArrayList<RanksInfo> ranks;
    public DBHelperFam dbHelper;
    public String familyId;
    public List<FamLocal> familyMembers;

    public StepRankingAdapter(final Context context, String familyId) {
        this.familyId = familyId;
        dbHelper = new DBHelperFam(context);
        // Loaded once with the flag true and reused on every bind.
        familyMembers = dbHelper.getFamLocals(familyId, true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder resultHolder;

        View cell = CommonHelper.inflateView(viewGroup, R.layout.item_step_ranking_view_holder, viewGroup, false);
        resultHolder = new StepsRankingViewHolder(cell);
        ((StepsRankingViewHolder) resultHolder).feedPosition = 16;

        return resultHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        StepsRankingViewHolder viewHolder = (StepsRankingViewHolder) holder;
        RanksInfo ranksInfo = getRanks().get(position);
        viewHolder.rankingLayout.bindRankInfo(ranksInfo, familyMembers , false, viewHolder.feedPosition);
    }

    @Override
    public int getItemCount() {
        // No ranks means no rows; unlike the log book adapter, there is no placeholder row.
        return getRanks() == null ? 0 : getRanks().size();
    }

    public ArrayList<RanksInfo> getRanks() {
        if (ranks == null) {
            ranks = new ArrayList<>();
        }
        return ranks;
    }
}
