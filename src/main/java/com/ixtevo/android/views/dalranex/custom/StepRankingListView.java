/*
 * Shows family step rankings as a horizontal list of ranked member cards followed by one add card,
 * and routes taps on them to a host ClickListener. The adapter keeps its own list and applies each
 * new list through a DiffUtil diff keyed on entity ID. Both view holders report clicks back to
 * this view through onItemClicked. That method either opens the own-profile screen directly or
 * forwards a command code to the listener. After each non-empty setData, a posted task finds the
 * user's own entry and smooth-scrolls toward it.
 */
package com.ixtevo.android.views.dalranex.custom;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.controlers.common.listeners.ClickListener;
import com.ixtevo.android.controlers.mycircle.MyProfileActivity;
import com.ixtevo.android.databinding.FamRankItemBinding;
import com.ixtevo.android.databinding.StepsFamAddItemBinding;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.common.ViewActionType;
import com.ixtevo.android.models.home.FamStepInformation;
import com.ixtevo.android.models.mycircle.FamProfile;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.ArrayList;

/**
 * Acts as its own ItemClickListener: the adapter hands this view to each holder it creates, so
 * item clicks pass through onItemClicked before they reach clickListener.
 */
public class StepRankingListView extends RecyclerView implements ItemClickListener {

    public static final String TAG = StepRankingListView.class.getSimpleName();

    /**
     * Receives forwarded commands; while it is null, clicks are only logged.
     */
    public ClickListener clickListener;
    public StepRankingListAdapter adapter;
    /**
     * The same horizontal manager installed on the view, kept so the posted scroll task can read
     * the visible range.
     */
    public LinearLayoutManager layoutManager;

    public StepRankingListView(Context context) {
        this(context, null);
    }

    public StepRankingListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepRankingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        this.layoutManager = layoutManager;
        adapter = new StepRankingListAdapter();
        // The listener must be on the adapter before any holder exists, because onCreateViewHolder
        // copies it into each holder at creation.
        adapter.setClickListener(this);
        setAdapter(adapter);
    }

    @Override
    public void onItemClicked(View view, int position, int viewType, int cmd, int action, Object data) {
        BaseFragmentDagger_MembersInjector.logDebug(TAG, "add circle clicked");
        if (clickListener != null) {
            // 108 comes from the add item, 16546 from a ranked member item
            if (cmd == ViewActionType.GO_ADD_FAM_PAGE) {
                clickListener.onItemClick(view, ViewActionType.GO_ADD_FAM_PAGE, null);
            } else if (cmd == 16546 && position != RecyclerView.NO_POSITION) {
                Context context = view.getContext();
                // Only rank cards send 16546, and they sit at positions 0 to items.size()-1, so
                // the position indexes straight into items.
                FamProfile profile = adapter.items.get(position).getFamProfile();
                if (profile != null && !UtilCommon.isNullOrBlank(profile.getProfileID())) {
                    // The same profile and fam ID opens the user's own profile screen. Any other
                    // ID is reported as 109 with its step information (the host's poke sheet,
                    // which also opens the member's page), except fam type 9, which opens nothing.
                    if (profile.getProfileID().equals(profile.getFamID())) {
                        context.startActivity(new Intent(context, MyProfileActivity.class));
                    } else if (profile.getFamType() != 9) {
                        clickListener.onItemClick(view, ViewActionType.OPEN_POKE_FAM_PAGE, adapter.items.get(position));
                    }
                }
            }
        }
    }

    public void setListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Updates the adapter first, then posts the scroll so the visible range is read on a later
     * message-loop pass rather than during this call.
     */
    public void setData(ArrayList<FamStepInformation> stepInformation) {
        adapter.setData(stepInformation);
        if (stepInformation != null && stepInformation.size() != 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    // -1 remains when no entry is the user's own, and getRealPosition then returns
                    // 0 (first 0, last 3: target -2 is clamped to 0).
                    int position = -1;
                    for (int i = 0; i < stepInformation.size(); i++) {
                        if (stepInformation.get(i).isUserProfile()) {
                            position = i;
                            break;
                        }
                    }
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int last = layoutManager.findLastVisibleItemPosition();
                    position = getRealPosition(first, position, last, stepInformation.size());
                    smoothScrollToPosition(position);
                }
            });
        }
    }

    /**
     * Picks the index to pass to smoothScrollToPosition. A target strictly inside the visible
     * range returns first, an index already on screen. Otherwise the target is shifted by the
     * distance from first to the middle of the range: forward when the target is after first,
     * backward otherwise, so the own entry stops short of the edge it scrolls in from. Results
     * below 0 become 0, and results at or past size leave the target unchanged.
     */
    private int getRealPosition(int first, int position, int last, int size) {
        if (first < position && last > position) {
            position = first;
        } else {
            // (last + first) / 2 is integer division before ceil sees it, so first 2 and last 7
            // give 4, and the offset is 2.
            int offset = (int) Math.ceil(((last + first) / 2)) - first;
            int target;
            // Example: first 0, last 3, position 6, size 10 gives offset 1, target 7, and 7 is
            // returned.
            if (first < position) {
                target = position + offset;
            } else {
                target = position - offset;
            }
            int scrollTo = 0;
            if (target > 0) {
                scrollTo = target;
            }
            // A target at or past size keeps the original position: position 9 of size 10 with
            // offset 1 gives target 10, so 9 is returned.
            if (scrollTo < size) {
                position = scrollTo;
            }
        }
        return position;
    }

    /**
     * Adapter positions match list indices because the add card sits after all member cards, which
     * is why DiffUtil results can be dispatched without shifting.
     */
    public static class StepRankingListAdapter extends RecyclerView.Adapter {

        public ArrayList<FamStepInformation> items = new ArrayList<>();
        public ItemClickListener listener;

        public StepRankingListAdapter() {
        }

        void setClickListener(ItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * The diff must run before clear, because StepRankingDiffUtil is given this.items itself
         * and reads it during calculateDiff. The result, with moves detected, is then replayed
         * onto this adapter as range notifications. A null list is ignored and the current cards
         * stay.
         */
        void setData(ArrayList<FamStepInformation> items) {
            if (items != null) {
                final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new
                        StepRankingDiffUtil(this.items, items), true);
                this.items.clear();
                this.items.addAll(items);
                diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseTypeViewHolder viewHolder = null;
            // viewType 2 is a member card and 1 the add card; the listener is copied into each
            // holder here, so a listener set later does not reach holders already created.
            if (viewType == 2) {
                FamRankItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(
                        parent.getContext()), R.layout.fam_rank_item, parent, false);
                FamRankItemViewHolder viewHolder1 = new FamRankItemViewHolder(mBinding, 2);
                viewHolder1.listener = listener;
                viewHolder = viewHolder1;
            } else if (viewType == 1) {
                StepsFamAddItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(
                        parent.getContext()), R.layout.steps_fam_add_item, parent, false);
                FamAddItemViewHolder viewHolder1 = new FamAddItemViewHolder(mBinding, 1);
                viewHolder1.listener = listener;
                viewHolder = viewHolder1;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseTypeViewHolder viewHolder = (BaseTypeViewHolder) holder;
            if (viewHolder instanceof FamRankItemViewHolder) {
                FamRankItemViewHolder itemViewHolder = (FamRankItemViewHolder) viewHolder;
                FamStepInformation information = items.get(position);
                itemViewHolder.binding.setStepInformation(information);
                // Applies the binding now instead of on the next frame, so a recycled card does
                // not briefly show the previous member's values.
                itemViewHolder.binding.executePendingBindings();
            } else if (viewHolder instanceof FamAddItemViewHolder) {
                FamAddItemViewHolder addItemViewHolder = (FamAddItemViewHolder) viewHolder;
                addItemViewHolder.binding.setAddFamEnabled(true);
            }
        }

        // 1 is the trailing add item, 2 a ranked member
        @Override
        public int getItemViewType(int position) {
            int viewType = 2;
            // Position items.size() is the trailing add card; with an empty list that is position
            // 0, the only slot.
            if (position == 0 && (items == null || items.size() == 0)
                    || (position == items.size())) {
                viewType = 1;
            }
            return viewType;
        }

        @Override
        public int getItemCount() {
            // One extra slot for the add card, so an empty or null list still shows the add card
            // alone.
            return items != null && items.size() != 0 ? items.size() + 1 : 1;
        }
    }

    public static class StepRankingDiffUtil extends DiffUtil.Callback {

        public ArrayList<FamStepInformation> oldList;
        public ArrayList<FamStepInformation> newList;

        public StepRankingDiffUtil(ArrayList<FamStepInformation> oldList, ArrayList<FamStepInformation>
                newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            FamStepInformation oldStep = oldList.get(oldItemPosition);
            FamStepInformation newStep = newList.get(newItemPosition);
            // Identity is the entity ID, so the same members in a new order are reported as moves
            // rather than removals and inserts.
            return newStep.getEntityID().equals(oldStep.getEntityID());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            FamStepInformation oldStep = oldList.get(oldItemPosition);
            FamStepInformation newStep = newList.get(newItemPosition);
            // Only step count and rank decide whether a card is rebound; a change in any other
            // field of an existing member is not detected.
            boolean stepSame = oldStep.getStepCount() == newStep.getStepCount();
            boolean rankSame = oldStep.getRank() == newStep.getRank();
            return stepSame && rankSame;
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // No payload, so a changed card gets a full rebind through onBindViewHolder.
            return null;
        }
    }

    public static class FamAddItemViewHolder extends BaseTypeViewHolder implements View
            .OnClickListener {

        public ItemClickListener listener;
        public StepsFamAddItemBinding binding;

        public FamAddItemViewHolder(StepsFamAddItemBinding binding, int viewType) {
            super(binding.getRoot(), viewType);
            this.binding = binding;
            // Only the card root listens, and onClick checks the id, so taps are reported for the
            // whole card.
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == binding.getRoot().getId()) {
                if (listener != null) {
                    // Reports GO_ADD_FAM_PAGE with action -1 and no data; onItemClicked forwards
                    // it without reading the position.
                    listener.onItemClicked(v, getAdapterPosition(), viewType, ViewActionType.GO_ADD_FAM_PAGE,
                            -1, null);
                }
            }
        }
    }

    public static class FamRankItemViewHolder extends BaseTypeViewHolder implements View.OnClickListener {

        public ItemClickListener listener;
        public FamRankItemBinding binding;

        public FamRankItemViewHolder(FamRankItemBinding binding, int viewType) {
            super(binding.getRoot(), viewType);
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == binding.getRoot().getId()) {
                if (listener != null) {
                    // 16546 is the command onItemClicked treats as a member-card tap; it looks up
                    // the member from this position, since no data is passed.
                    listener.onItemClicked(v, getAdapterPosition(), viewType, 16546, -1, null);
                }
            }
        }
    }
}
