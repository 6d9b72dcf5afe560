/*
 * Searches kudos and lists the results, then reports the item the user picks to the host activity.
 * Every query change goes through performSearch, which copies the search parameters with the new
 * query and restarts a 700 ms delay before SearchKudosApplyFilterTask runs, so fast typing applies
 * only the last query. Results come from the view model's feedResults LiveData, which
 * SearchKudosResultObserver watches for as long as the view lives. The host's
 * KudosSelectionListener is captured in onAttach, handed to the adapter when the view is created,
 * and cleared on detach.
 */
package com.ixtevo.android.controlers.home;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragment;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.common.adapters.viewHolders.BaseTypeViewHolder;
import com.ixtevo.android.controlers.mycircle.adapters.viewholders.SubCategoryViewHolder;
import com.ixtevo.android.databinding.FragmentSearchKudosBinding;
import com.ixtevo.android.databinding.ItemStoreLayoutBinding;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.common.KudosSearchParams;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.utilities.ViewUtilities;
import com.ixtevo.android.viewmodels.KudosViewModel;
import com.ixtevo.android.views.common.custom.CCSearchView;

import app.home.listeners.SearchKudosApplyFilterTask;
import app.home.listeners.SearchKudosCloseClickListener;
import app.home.listeners.SearchKudosResultObserver;

public class SearchKudosFragment extends BaseFragment implements View.OnClickListener, CCSearchView.OnQueryChangeListener {
    public static final String TAG = SearchKudosFragment.class.getSimpleName();
    public FragmentSearchKudosBinding binding;
    public KudosSearchResultAdapter resultAdapter;
    public Handler handler;
    public KudosSearchParams searchParams;
    public KudosViewModel viewModel;
    /**
     * Set in onAttach only when the host implements it, so it may stay null.
     */
    public KudosSelectionListener selectionListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(KudosViewModel.class);
        // Observation starts here, and a search with a null query is queued at once, so the list
        // fills without the user typing.
        viewModel.feedResults.observe(getViewLifecycleOwner(), new SearchKudosResultObserver(this));
        performSearch(null);
        CCSearchView searchView = binding.searchView;
        ViewUtilities.showKeyboard(searchView.getContext(), searchView.binding.editText);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof KudosSelectionListener) {
            selectionListener = (KudosSelectionListener) context;
        } else {
            BaseFragmentDagger_MembersInjector.logWarn(TAG, "interaction listener not found");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        // The arguments must carry a KudosSearchParams under kudos_search_param, because
        // performSearch clones this field without a null check.
        searchParams = getArguments().getParcelable("kudos_search_param");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a BadgeTheme wrapper makes the layout's theme attributes resolve
        // against that style.
        final LayoutInflater contextInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.BadgeTheme));
        binding = DataBindingUtil.inflate(contextInflater, R.layout.fragment_search_kudos, container, false);
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            // Mutated before tinting so the badge colour stays on this copy and does not reach
            // other users of the drawable.
            Drawable up_arrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_action_navigation_arrow_back, null).mutate();
            up_arrow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorBadgePrimary), PorterDuff.Mode.SRC_IN);
            supportActionBar.setHomeAsUpIndicator(up_arrow);
        }
        binding.toolbar.setContentInsetStartWithNavigation(0);
        binding.toolbar.setTitle("");
        binding.toolbar.setSubtitle("");
        binding.toolbar.setNavigationOnClickListener(new SearchKudosCloseClickListener(this));
        binding.searchView.setOnQueryChangeListener(this);
        binding.searchView.setHint(R.string.search_kudos);
        binding.searchView.setFilterColor(R.color.colorBadgePrimary);
        // Created after onAttach, so the adapter receives the host callback, or null if the host
        // does not implement it.
        resultAdapter = new KudosSearchResultAdapter(selectionListener);
        binding.recyclerView.setAdapter(resultAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any change of scroll state hides the keyboard.
                ViewUtilities.hideKeyboard(getActivity(), binding.searchView);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Drops the fragment's reference to the host once it is detached.
        selectionListener = null;
        super.onDetach();
    }

    @Override
    public void onQueryChanged(String query) {
        performSearch(query);
    }

    @Override
    public void onQuerySubmitted(String query) {
        performSearch(query);
    }

    /**
     * Cloning gives each search its own params object. removeCallbacksAndMessages(null) then drops
     * any pending task on this handler, so only a query left unchanged for 700 ms is applied. For
     * example, typing a, ab and abc 200 ms apart runs the filter once, for abc.
     */
    public void performSearch(String query) {
        searchParams = searchParams.clone();
        searchParams.setSearchQuery(query);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new SearchKudosApplyFilterTask(this), 700);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Binds each FeedContent through a SubCategoryViewHolder over the store item layout, and
     * registers itself as the holder's click listener.
     */
    public static class KudosSearchResultAdapter extends ListAdapter<FeedContent, BaseTypeViewHolder> implements ItemClickListener {
        public KudosSelectionListener listener;

        public KudosSearchResultAdapter(KudosSelectionListener listener) {
            super(new KudosDiffUtil());
            this.listener = listener;
        }

        @Override
        public void onBindViewHolder(BaseTypeViewHolder holder, int position) {
            ((SubCategoryViewHolder) holder).bind(getItem(position));
        }

        @Override
        public BaseTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemStoreLayoutBinding binditem = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_store_layout, parent, false);
            SubCategoryViewHolder holder = new SubCategoryViewHolder(binditem, 1);
            holder.listener = this;
            return holder;
        }

        @Override
        public void onItemClicked(View itemView, int position, int parentPosition, int actionId, int childPosition, Object viewData) {
            // A negative position is ignored, and so is a missing host listener.
            if (position >= 0 && listener != null) {
                listener.onKudosSelected(getItem(position));
            }
        }
    }

    /**
     * Matches items by ID and compares their contents with equals, so an entry that changes but
     * keeps its ID is rebound in place instead of being removed and inserted.
     */
    public static class KudosDiffUtil extends DiffUtil.ItemCallback<FeedContent> {
        @Override
        public boolean areContentsTheSame(FeedContent oldItem, FeedContent newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(FeedContent oldItem, FeedContent newItem) {
            // NOTE: if you use equals operator, make sure to implement `equals`
            return oldItem.ID.equals(newItem.ID);
        }
    }

    /**
     * Implemented by the host activity to receive the kudos item tapped in the result list.
     */
    public interface KudosSelectionListener {
        void onKudosSelected(FeedContent selectedKudos);
    }
}
