/*
 * Shows one of three feedback lists in a RecyclerView. The list type comes from the fragment
 * arguments and sets the query that loadFeedbacks builds. Each load sends a request through
 * VolleyRequestManager. A successful body goes to FeedbackResponseProcessor, which parses it off
 * the main thread and replaces the adapter's list; a failure goes to the matching error listener.
 * Both paths clear isLoading and the refresh indicators. Tapping an item opens
 * VoteFeedBackActivity, and a successful vote result raises that row's vote count locally without
 * reloading.
 */
package com.ixtevo.android.controlers.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.adapter.FeedbackAdapter;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.EntitiesLight;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.home.FeedBack;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import app.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class FragmentFeedBack extends Fragment
        implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /** Logging tag for the fragment */
    public final static String TAG = FragmentFeedBack.class.getSimpleName();

    /**
     * Argument key for the list type; newInstance writes it and onCreate reads it, defaulting to
     * 1.
     */
    private static final String ARG_FEEDBACK_TYPE = "FragmentFeedBack.FEEDBACK_TYPE";

    /** Feed back list type: 1 all, 2 the current profile's own, 3 up-voted by the current profile */
    public int feedbackType;


    /** Loading indicator */
    public boolean isLoading;



    /** Recycler View created to load feed back list */
    public RecyclerView recyclerView;

    /** Layout manager for the recycler view*/
    public LinearLayoutManager layoutManager;

    /** The adapter for the Feed Back RecyclerView* */
    public FeedbackAdapter adapter;

    public SwipeRefreshLayout swipeRefreshLayout;

    public ProgressBar progressBar;

    public FragmentFeedBack() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param feedbackType the feed back list type.
     * @return A new instance of fragment FragmentFeedBack.
     */
    public static FragmentFeedBack newInstance(int feedbackType) {
        FragmentFeedBack fragment = new FragmentFeedBack();
        Bundle args = new Bundle();
        args.putInt(ARG_FEEDBACK_TYPE, feedbackType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() is assumed to be non-null here, so the fragment is expected to be created
        // through newInstance.
        feedbackType = bundle.getInt(ARG_FEEDBACK_TYPE, 1);


        // The adapter is created before any view exists, so the load started below can fill it
        // even if the response arrives before onCreateView.
        adapter = new FeedbackAdapter(getActivity(), new ArrayList<FeedBack>());
        // The adapter reports item taps through this fragment's onItemClick.
        adapter.onItemClickListener = this;

        // load feed backs
        loadFeedbacks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);

        // Get a reference to the RecyclerView, and attach the adapter to it.
        recyclerView = (RecyclerView) view.findViewById(R.id.feedbackRecyclerView);
        // A vertical, non-reversed layout.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        // initialize swipe refresh layout
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);

        // changing animation color
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.YELLOW, Color.BLUE, Color.DKGRAY);

        // refresh listener
        swipeRefreshLayout.setOnRefreshListener(this);

        // The request started in onCreate may still be running when the view is built, so the
        // spinner is shown to match isLoading.
        if (isLoading) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setIndeterminate(true);
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            hideProgressBar();
        }

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // goto vote feed back page
        Intent intent = new Intent(getActivity(), VoteFeedBackActivity.class);
        // The item, its position and an owner flag go to VoteFeedBackActivity; onActivityResult
        // reads the position and the id back to find the row again.
        intent.putExtra("VoteFeedBackActivity.FEED_BACK", adapter.feedbackList.get(position));
        intent.putExtra("VoteFeedBackActivity.POSITION", position);
        // The owner flag is true for type 2 (own feedbacks) and type 3 (up-voted ones), and false
        // for the general list.
        intent.putExtra("VoteFeedBackActivity.IS_OWNER", ((feedbackType == 2) || (feedbackType == 3)));
        // Request code 213 is the only one that onActivityResult handles.
        startActivityForResult(intent, 213);
    }

    /**
     * Update UI after voting the feed back
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        switch (requestCode) {
            case 213: {
                if (resultCode == Activity.RESULT_OK) {
                    String feedBackID = resultIntent.getStringExtra("VoteFeedBackActivity.FEEDBACK_ID");
                    int position = resultIntent.getIntExtra("VoteFeedBackActivity.POSITION", -1);
                    // The position is range-checked and the id compared, so a row that moved or
                    // vanished after a refresh is left unchanged.
                    if (position != -1 && position < adapter.feedbackList.size()) {
                        // On a match the vote count is raised by one locally (for example 4
                        // becomes 5), the row is marked as voted and only that row is redrawn.
                        if (adapter.feedbackList.get(position).getFeedbackID().equals(feedBackID)) {
                            // update UI
                            adapter.feedbackList.get(position).setVotes(adapter.feedbackList.get(position).getVotes() + 1);
                            adapter.feedbackList.get(position).setCurrentProfileHasVote(true);
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
                break;
            }
        }
    }

    public final void loadFeedbacks() {
        int type = feedbackType;
        SearchParameterLight parameterLight = new SearchParameterLight();
        // Each load asks for the first 100 rows, starting at row 0; refreshes request this same
        // page again.
        parameterLight.setStart_Rows(0);
        parameterLight.setTotal_Rows(100);
        parameterLight.setProfileID(GlobalCache.getInstance(getActivity()).getCurrentProfile().getProfileID());
        // The same fixed entity-type id is sent for every list type.
        parameterLight.setEntityTypeID("535753e7-a6d7-430a-a6fe-78ea19975ee6");

        // Type 1 sorts by votes and then by creation date, newest first. Type 2 filters on the
        // current profile id. Type 3 sets neither and uses a different endpoint below. Any other
        // value gets the list endpoint with no sort or filter.
        if(type == 1) {
            // getting default feed backs, ordered by votes and creation date
            ArrayList<String> orderByList = new ArrayList<>();
            orderByList.add("Votes DESC");
            orderByList.add("CreateDate DESC");
            parameterLight.setSort_String(orderByList);
        } else if(type == 2) {
            // feed backs of the current profile
            parameterLight.setFq_String(CommonHelper.startBuilderWithString("ProfileID : ")
                    .append(GlobalCache.getInstance(getActivity()).getCurrentProfile().getProfileID()).toString());
        }

        // Both branches differ only in endpoint path, log label and listener classes; the response
        // path for both is FeedbackResponseProcessor.
        if (feedbackType == 3) {
            // get up voted feed backs

            isLoading = true;

            String json = parameterLight.getJSon();
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "UPVOTE json @" + json);

            VolleyRequestManager manager = VolleyRequestManager.getInstance(getActivity());
            JsonRequestBuilder builder = new JsonRequestBuilder(manager.context, "api/AppFeedback/GetProfileUpVotes",
                    parameterLight.getJSon(), new FeedBackUpVotedResponseListener(this));
            // The manager and the builder are linked in both directions before send() is called.
            manager.requestBuilder = builder;
            builder.requestManager = manager;
            builder.errorListener = new FeedBackUpVotedErrorListener(this);
            // Both endpoints are sent to Constants.ACTIVITY_PROFILE_SERVER.
            builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
            builder.send();

        } else {
            // All other feed back pages

            isLoading = true;

            String json = parameterLight.getJSon();
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "json @" + json);

            VolleyRequestManager manager = VolleyRequestManager.getInstance(getActivity());
            JsonRequestBuilder builder = new JsonRequestBuilder(manager.context, "api/AppFeedback/GetAppFeedbacks",
                    parameterLight.getJSon(), new FeedBackListResponseListener(this));
            manager.requestBuilder = builder;
            builder.requestManager = manager;
            builder.errorListener = new FeedBackListErrorListener(this);
            builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
            builder.send();
        }
    }

    /** Hide progress bar */
    public final void hideProgressBar() {
        // progressBar is null until onCreateView runs, and the listeners may call this before
        // then.
        if (progressBar == null)
            return;

        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setIndeterminate(false);
            // INVISIBLE keeps the bar's layout space, so the list does not shift when the bar
            // hides.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // A swipe reloads the same first page; its response replaces the adapter's list rather
        // than appending to it.
        loadFeedbacks();
    }


    /**
     * Handles the processing of responses from the server, including the deserialization
     * of the response to a list of feed backs.
     */
    public class FeedbackResponseProcessor extends AsyncTask<String, Void, List<FeedBack>> {

        @Override
        public List<FeedBack> doInBackground(String... responses) {

            // Runs on a worker thread; responses[0] is the body passed from the response
            // listener's execute call.
            EntitiesLight entitiesLight = new EntitiesLight();
            List<FeedBack> feedBacks = null;
            BaseFragmentDagger_MembersInjector.logDebug(TAG, "response @" + responses[0]);
            entitiesLight.setJSon(responses[0]);

            // Only a successful envelope is turned into feedbacks; otherwise the server message is
            // logged and null is returned.
            if (entitiesLight.isSuccess()) {
                feedBacks = FeedBack.getFeedBackList(entitiesLight);
            } else {
                BaseFragmentDagger_MembersInjector.logWarn(TAG, "server error @" + entitiesLight.getMessage());
            }
            return feedBacks;
        }

        @Override
        public void onPostExecute(List<FeedBack> feedBackList) {
            super.onPostExecute(feedBackList);
            // Runs on the main thread, so the fragment's fields can be updated here. The list
            // passed to the adapter is null after a server error.
            isLoading = false;
            swipeRefreshLayout.setRefreshing(false);

            // set feed backs to adapter
            adapter.setFeedbackList(feedBackList);
            hideProgressBar();
        }
    }
}
