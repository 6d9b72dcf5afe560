/*
 * Shows the store items of one subcategory in a grid and reports a tapped item to the host. The
 * host must implement OnFragmentInteractionListener, and the search parameters must arrive as a
 * parcelable argument. onCreateView shows the loading state and calls loadBadges. Its callback
 * either fills the adapter or leaves the refresher in its content state, and onRetry sends the
 * same request again. isDestroyed, set in onDestroy, makes late responses do nothing, and onStart
 * sets the action bar title from the subcategory each time the fragment starts.
 */
package com.ixtevo.android.controlers.mycircle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseActivity;
import com.ixtevo.android.controlers.BaseFragment;
import com.ixtevo.android.controlers.common.listeners.ResponseListener;
import com.ixtevo.android.controlers.mycircle.adapters.StoreCategoryItemAdapter;
import com.ixtevo.android.databinding.FragmentAllItemBadgeBinding;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.ItemClickListener;
import com.ixtevo.android.models.common.KudosSearchParams;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.FeedContents;
import com.ixtevo.android.utilities.ServerCallHelper;
import com.ixtevo.android.views.common.custom.NetworkRefresher;

import java.util.ArrayList;

public class SpecificItemBadgeFragment extends BaseFragment implements ItemClickListener, NetworkRefresher.RefreshListener
{
    public static final String TAG = SpecificItemBadgeFragment.class.getSimpleName();

    public KudosSearchParams searchParams;
    public FragmentAllItemBadgeBinding binding;
    public StoreCategoryItemAdapter badgeAdapter;
    
    /**
     * The host, set in onAttach and cleared in onDetach. It sets the title when the host isn't a
     * BaseActivity, and it receives the selected items.
     */
    public OnFragmentInteractionListener listener;
    /**
     * Set in onDestroy. The response callback checks it first, so a reply that arrives after
     * destruction never touches the binding or the adapter.
     */
    public boolean isDestroyed;

    public interface OnFragmentInteractionListener
    {
        void setActionBarTitle(String action);
        void onBadgeSelected(FeedContent item);
    }

    @Override
    public void onRetry(View v)
    {
        // Retry shows the message area again and sends the request again.
        binding.messageLayout.setVisibility(View.VISIBLE);

        loadBadges();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // A host that doesn't implement the listener is rejected at attach time with a
        // RuntimeException, instead of failing later on a null listener.
        if (context instanceof OnFragmentInteractionListener)
            listener = (OnFragmentInteractionListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The arguments must hold a KudosSearchParams under "kudos_search_param". Every later use
        // of searchParams assumes it is non-null.
        searchParams = (KudosSearchParams) getArguments().getParcelable("kudos_search_param");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_all_item_badge, container, false);

        badgeAdapter = new StoreCategoryItemAdapter(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.recyclerView.setAdapter(badgeAdapter);

        binding.refresher.setRefreshListener(this);

        // The fragment starts in the loading state, which only a successful response clears.
        binding.messageLayout.setVisibility(View.VISIBLE);
        binding.refresher.showLoading();

        loadBadges();

        return binding.getRoot();
    }

    public final void loadBadges()
    {
        // The request is filtered by profile, gender, country and subcategory, and is sent with
        // TAG.
        ServerCallHelper.issueStoreItem(getActivity(), TAG,
                searchParams.getProfileID(),
                searchParams.getGender(),
                searchParams.getCountry(),
                searchParams.getSubCategory(),
                new ResponseListener()
                {
                    @Override
                    public void onResponse(int resultCode, Common common)
                    {
                        if (isDestroyed)
                            return;

                        // Result code 0 means success. Codes 1 and 2 both call showLoading and
                        // then showContent, and code 2 also asks the user to connect to the
                        // internet. Any other code changes nothing, so the loading state stays
                        // visible.
                        if (resultCode == 0)
                        {
                            FeedContents contents = (FeedContents) common;

                            if (contents.getFeedContentList() == null || contents.getFeedContentList().size() == 0)
                            {
                                GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
                                // An empty result calls d2(1) on the grid's layout manager.
                                // A later non-empty load sets it back to three.
                                layoutManager.setSpanCount(1);
                            }
                            else
                            {
                                ((GridLayoutManager) binding.recyclerView.getLayoutManager()).setSpanCount(3);
                            }

                            ArrayList<FeedContent> feedContentList = contents.getFeedContentList();
                            // Contents are replaced, not appended: the list is cleared and then
                            // filled, so a null list leaves the grid empty.
                            badgeAdapter.getContents().clear();
                            if (feedContentList != null)
                                badgeAdapter.getContents().addAll(feedContentList);
                            badgeAdapter.notifyDataSetChanged();

                            // Only the success path hides the loading state and the message area.
                            binding.refresher.hideLoading();
                            binding.messageLayout.setVisibility(View.GONE);
                        }

                        else if (resultCode == 1)
                        {
                            binding.refresher.showLoading();
                            binding.refresher.showContent();
                        }
                        else if (resultCode == 2)
                        {
                            binding.refresher.showLoading();
                            binding.refresher.showContent();

                            Toast.makeText(getActivity(), R.string.str_connect_to_internet, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * The title is the subcategory. It is set directly on a BaseActivity's action bar and
     * otherwise passed to the host listener.
     */
    private void configActionBar()
    {

        Activity activity = getActivity();
        if (activity instanceof BaseActivity)
        {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(searchParams.getSubCategory());
        } else
        {
            listener.setActionBarTitle(searchParams.getSubCategory());
        }

    }

    @Override
    public void onDestroy()
    {
        isDestroyed = true;
        super.onDestroy();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onItemClicked(View view, int position, int gridColumn, int itemType, int viewType, Object object)
    {
        // Only item type 2 is forwarded, and position must index the adapter's current contents.
        if (itemType == 2)
        {
            if (listener != null) listener.onBadgeSelected(badgeAdapter.getContents().get(position));
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        configActionBar();
    }

    /**
     * This follows the same rule as the Context overload: a host without the listener throws.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        if (activity instanceof OnFragmentInteractionListener)
        {
            listener = (OnFragmentInteractionListener) activity;
        } else
        {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
}
