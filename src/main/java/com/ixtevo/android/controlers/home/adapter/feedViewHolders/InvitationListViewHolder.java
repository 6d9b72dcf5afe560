/*
 * Renders one feed tile that holds a nested list of fam invitations. bindFeed stores the feed and
 * the fam list and points the inner InvitationListFeedAdapter at the famProfileList of the content
 * keyed by the feed's top action. It sets the title from that same content and refreshes both the
 * inner list and the see-all label. Each inner row sends taps on its action layout to accept,
 * which builds an FnfRepository, loads the invited fam profile and hands the result to an
 * InvitationResourceObserver along with the row, this holder, the adapter and the position. The
 * outer click listeners are built once in the constructor and get the holder itself rather than a
 * feed.
 */
package com.ixtevo.android.controlers.home.adapter.feedViewHolders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.adapter.FeedViewerAdapter;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.dal.DBHelperProfileConnection;
import com.ixtevo.android.databinding.ItemInvitationListBinding;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.repository.FnfRepository;
import com.ixtevo.android.utilities.FeedActionHelper;
import com.ixtevo.android.utilities.managers.AppExecutors;
import com.ixtevo.android.utilities.managers.AppFileManager;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import app.feed.actions.InvitationClickListener;
import app.feed.actions.InvitationClickListener2;
import app.feed.actions.InvitationResourceObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The received-invitations tile: the title, and the inviting fams of the tile's top content in a
 * list where each can be accepted. "See all" shows the count left; a tap on the title runs the
 * tile's feed action.
 */
public class InvitationListViewHolder extends FeedBaseViewHolder {
    public final FragmentManager fragmentManager;
    public final FeedActionHelper.IActionIDListeners feedActionListeners;
    /**
     * Null until setFeedItemClickListener is called.
     */
    public FeedViewerAdapter.FeedItemClickListener feedItemClickListener;
    public ProfileFeed feed;
    /**
     * Kept from the latest bindFeed, like feed.
     */
    public List<FamLocal> famLocals;
    public final TextView titleView;
    public final TextView seeAllView;
    /**
     * Created with the holder and kept across rebinds; bindFeed swaps the adapter's data instead
     * of making a new adapter.
     */
    public final InvitationListFeedAdapter listAdapter = new InvitationListFeedAdapter();

    public InvitationListViewHolder(View itemView, FragmentManager fragmentManager, FeedActionHelper.IActionIDListeners feedActionListeners) {
        super(itemView);
        this.fragmentManager = fragmentManager;
        this.feedActionListeners = feedActionListeners;
        titleView = itemView.findViewById(R.id.txtTitle);
        seeAllView = itemView.findViewById(R.id.seeAllTextView);
        RecyclerView list = itemView.findViewById(R.id.recyclerView);
        // The inner list gets its layout manager and adapter once, since a recycled holder keeps
        // the same RecyclerView.
        list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        list.setAdapter(listAdapter);
        titleView.setOnClickListener(new InvitationClickListener(this, itemView));
        seeAllView.setOnClickListener(new InvitationClickListener2(this));
    }

    public void setFeedItemClickListener(FeedViewerAdapter.FeedItemClickListener listener) {
        feedItemClickListener = listener;
    }

    public void bindFeed(ProfileFeed feed, int position, List<FamLocal> famLocals) {
        this.feed = feed;
        this.famLocals = famLocals;
        listAdapter.topAction = feed.getTopAction();
        // The list is taken by reference from the feed content. If getFeedContents has no entry
        // for the top action, this line throws.
        listAdapter.invitationList = feed.getFeedContents().get(feed.getTopAction()).famProfileList;
        titleView.setText(feed.getFeedContents().get(feed.getTopAction()).Tittle.TitleText);
        // A full refresh, because the whole list may have been replaced.
        listAdapter.notifyDataSetChanged();
        refreshSeeAll();
    }

    /**
     * Shows how many invitations the list holds.
     */
    public void refreshSeeAll() {
        // A null list counts as 0. For example, a list of five gives see_all_count filled with
        // "5".
        int count = listAdapter.invitationList == null ? 0 : listAdapter.invitationList.size();
        seeAllView.setText(getContext().getString(R.string.see_all_count, String.valueOf(count)));
    }

    /**
     * Non-static, so accept can reach the outer holder through InvitationListViewHolder.this and
     * use its activity.
     */
    public class InvitationListFeedAdapter extends RecyclerView.Adapter<InvitationListFeedAdapter.InvitationViewHolder> {
        public ArrayList<FamProfile> invitationList;
        public int topAction;

        @NonNull
        @Override
        public InvitationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemInvitationListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_invitation_list, parent, false);
            return new InvitationViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull InvitationViewHolder holder, int position) {
            // getItemCount returns 0 for a null list, so this line only runs with a list present.
            holder.binding.setFamProfile(invitationList.get(position));
            // Runs the binding at once, so the row shows the new fam before it is drawn instead of
            // on a later pass.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return invitationList == null ? 0 : invitationList.size();
        }

        /**
         * One inviting fam; its action layout accepts the invitation.
         */
        public class InvitationViewHolder extends RecyclerView.ViewHolder {
            public final ItemInvitationListBinding binding;
            public final LinearLayout actionLayout;
            public final ProgressBar progressBar;

            public InvitationViewHolder(ItemInvitationListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                actionLayout = binding.actionLayout;
                progressBar = binding.progressBar;
                // The lambda passes the row, so accept reads the row's adapter position at tap
                // time rather than the position it was bound at.
                actionLayout.setOnClickListener(v -> accept(this, v));
            }
        }

        /**
         * Accepts the row's invitation; the row follows the request's state.
         */
        public void accept(InvitationViewHolder row, View view) {
            // NO_POSITION means the row is not currently placed in the adapter; the tap is dropped
            // then.
            int position = row.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            FamProfile famProfile = invitationList.get(position);
            // activity comes from FeedBaseViewHolder; a host that is not a FragmentActivity makes
            // this cast throw ClassCastException.
            FragmentActivity host = (FragmentActivity) activity;
            // Each tap builds a new repository with new database helpers bound to the host.
            FnfRepository repository = new FnfRepository(host.getApplication(), AppExecutors.getInstance(), new DBHelperFam(host),
                    new DBHelperProfileConnection(host), VolleyRequestManager.getInstance(host), AppFileManager.getInstance(host));
            // Position and famProfile are fixed at tap time for the observer. Observing with the
            // host as lifecycle owner ends the updates when the host is destroyed, and each tap
            // adds another observer.
            repository.loadFamProfile(famProfile.getProfileID(), famProfile.getFamID())
                    .observe(host, new InvitationResourceObserver(row, InvitationListViewHolder.this, this, position, famProfile, view));
        }
    }
}
