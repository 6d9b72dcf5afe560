/*
 * Shows, in a dialog, the feelings expressed under one feelings id, fetched from the server.
 * showDialog stores the id and source type in fields and in the arguments. onCreate restores them,
 * loads a font and the current profile's fam list. onCreateDialog builds the view and, when the
 * network is connected, queues a Volley request whose response or error feeds a DataFetchListener.
 * That listener either sorts the feelings newest first and binds them to the list with the count
 * set in the loaded font in the title, or shows a warning. The request carries the fragment's TAG,
 * so onDestroyView can cancel it.
 */
package com.ixtevo.android.controlers.home.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.R;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.adapter.FeelingsExpressedListAdapter;
import com.ixtevo.android.dal.DBHelperFam;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.models.home.FeelingsCollection;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.utilities.CustomTypefaceSpan;
import com.ixtevo.android.utilities.TextHelper;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import com.ixtevo.android.views.common.custom.WrapToItemCountLinearLayoutManager;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FeelingsListInCommentDialog extends DialogFragment {

    public static final String TAG = FeelingsListInCommentDialog.class.getSimpleName();

    public String feelingsId;
    public int sourceType;
    /**
     * Loaded in onCreate for the current profile and handed to the list adapter.
     */
    public List<FamLocal> famList;
    /**
     * Replaced by each response and read afterwards by the fetch listener and by setTitle; it is
     * null until a response arrives.
     */
    public FeelingsCollection feelingsCollection;
    public Typeface typeface;

    public TextView warningView;
    public CircularProgressBar progressBar;

    public RecyclerView recyclerView;

    public TextView titleView;

    /**
     * Reports whether the fetched collection can be shown. Both the response handler and the error
     * listener call it.
     */
    public interface DataFetchListener {
        void onFetchResult(boolean isSuccess);
    }


    /**
     * feelingsId and sourceType are also kept in the arguments, so they are restored if the
     * fragment is recreated.
     */
    public static void showDialog(String feelingsId, int sourceType, FragmentManager fragmentManager) {
        FeelingsListInCommentDialog dlg = new FeelingsListInCommentDialog();
        dlg.feelingsId = feelingsId;
        dlg.sourceType = sourceType;
        Bundle args = new Bundle();
        args.putString("feelingsId", feelingsId);
        args.putInt("sourceType", sourceType);
        dlg.setArguments(args);
        dlg.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            feelingsId = getArguments().getString("feelingsId");
            sourceType = getArguments().getInt("sourceType");
        }
        typeface = TextHelper.loadFont(getActivity(), R.font.roboto_medium);
        DBHelperFam dbHelperFam = new DBHelperFam(getActivity());
        // getCurrentProfile() is dereferenced without a check, so a current profile must exist
        // when the dialog is created.
        famList = dbHelperFam.getFamLocals(GlobalCache.getInstance(getActivity()).getCurrentProfile().getProfileID(), true);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_feelings_expressed_list, null);

        titleView = popupView.findViewById(R.id.dialog_title);
        warningView = popupView.findViewById(R.id.warning_tv);
        progressBar = popupView.findViewById(R.id.progressBar);
        recyclerView = popupView.findViewById(R.id.list_recyclerView);

        WrapToItemCountLinearLayoutManager layoutManager = new WrapToItemCountLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        int itemCount = 4;
        layoutManager.itemCount = itemCount;
        recyclerView.setLayoutManager(layoutManager);

        FeelingsListInCommentDialog.DataFetchListener listener = new FeelingsListInCommentDialog.DataFetchListener() {
            @Override
            public void onFetchResult(boolean isSuccess) {
                if (isSuccess) {

                    warningView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // setTitle reads feelingsCollection, which the response handler assigned
                    // before it called this listener.
                    setTitle();

                    // newest feelings first
                    Collections.sort(feelingsCollection.getFeelingsList(), new Comparator<Feelings>() {
                        @Override
                        public int compare(Feelings o1, Feelings o2) {
                            // Comparing o2 to o1 reverses the natural order of the times.
                            return o2.getFeelingsTime().compareTo(o1.getFeelingsTime());
                        }
                    });

                    // The sort runs before the adapter is created, so the adapter starts from the
                    // sorted list.
                    FeelingsExpressedListAdapter adapter = new FeelingsExpressedListAdapter(getActivity(), famList, feelingsCollection, 2);
                    recyclerView.setAdapter(adapter);

                } else {
                    // On failure the title falls back to a fixed string and the warning takes the
                    // list's place.
                    titleView.setText(getString(R.string.feelings_1));
                    warningView.setText(getString(R.string.something_happened_try_later));

                    warningView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                }
            }
        };

        if (BaseFragmentDagger_MembersInjector.isNetworkConnected(getContext())) {
            progressBar.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.str_loading));

            // The body is built by string concatenation, and sourceType is sent as a quoted
            // string. For example, id "abc" with type 3 gives {"FeelingsID": "abc",
            // "SourceIDType": "3"}.
            String request_1 = "{\n" +
                    "    \"FeelingsID\": \"" +
                    feelingsId +
                    "\",\n" +
                    "    \"SourceIDType\": \"" +
                    sourceType + "\"\n" +
                    "}";

            BaseFragmentDagger_MembersInjector.logDebug(TAG, "GetChildFeelingsDetailsWidFeelingsID request: " + request_1);
            VolleyRequestManager requestManager = VolleyRequestManager.getInstance(getContext());
            JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.context,
                    "api/Feelings/GetChildFeelingsDetailsWidFeelingsID", request_1,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String str_response) {
                            BaseFragmentDagger_MembersInjector.logDebug(TAG, "GetChildFeelingsDetailsWidFeelingsID response " + str_response);

                            progressBar.setVisibility(View.GONE);

                            feelingsCollection = FeelingsCollection.fromJson(str_response);
                            // A result counts only when the response reports success, has a
                            // non-empty feelings list and has a response code other than 35; every
                            // other case takes the failure branch.
                            if (feelingsCollection.isSuccess()) {
                                if (feelingsCollection.getFeelingsList() != null && !feelingsCollection.getFeelingsList().isEmpty() && feelingsCollection.getResponseCode() != 35) {
                                    listener.onFetchResult(true);
                                } else {
                                    listener.onFetchResult(false);
                                }

                            } else {
                                listener.onFetchResult(false);
                            }
                        }
                    });
            // Manager and builder are linked both ways before building, and the request is later
            // queued through requestBuilder.requestManager, which is this same manager.
            requestManager.requestBuilder = requestBuilder;
            requestBuilder.requestManager = requestManager;
            // Network or server errors hide the progress bar and take the same failure path as an
            // unusable response.
            requestBuilder.errorListener = new CustomVolleyErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    BaseFragmentDagger_MembersInjector.logWarnException(TAG, error);
                    progressBar.setVisibility(View.GONE);
                    listener.onFetchResult(false);
                }
            };
            requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
            // Tagging with TAG lets onDestroyView cancel this request, so no callback reaches the
            // views after they are gone.
            requestBuilder.tag = TAG;
            requestBuilder.build();
            // requestBuilder.request is read only after build() has run.
            requestBuilder.requestManager.addToRequestQueue(requestBuilder.request);
        } else {
            // Offline, no request is made: the warning replaces the list, and the progress bar and
            // title are left as inflated.
            warningView.setText(getString(R.string.str_please_check_your_internet_connection));
            warningView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }


        ImageView dialog_close = popupView.findViewById(R.id.remove_dialog);
        dialog_close.setOnClickListener(v -> dismiss());
        return new AlertDialog.Builder(getActivity()).setView(popupView).create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is available here because DialogFragment calls onCreateDialog before
        // onCreateView.
        getDialog().setCanceledOnTouchOutside(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        VolleyRequestManager.getInstance(getContext()).cancelAll(TAG);
        super.onDestroyView();
    }

    private void setTitle() {
        SpannableStringBuilder ssb_content = new SpannableStringBuilder();
        String str_read_more = getResources().getString(R.string.str_all_count_feelings, feelingsCollection.getFeelingsCount());
        String str_count = String.format(Locale.getDefault(), "%d", feelingsCollection.getFeelingsCount());
        // The count is formatted with %d in the default locale so its text can be found inside the
        // full title. If the title read "All 12 feelings", index would be 4 and index_Last 6, and
        // that range gets the loaded typeface. When the count text is not found, index is -1 and
        // no span is set.
        int index = str_read_more.indexOf(str_count);
        int index_Last = index + str_count.length();

        ssb_content.append(str_read_more);
        if (index >= 0 && index_Last >= 0) {
            ssb_content.setSpan(new CustomTypefaceSpan("", typeface), index, index_Last, 0);
        }
        titleView.setText(ssb_content);
    }
}
