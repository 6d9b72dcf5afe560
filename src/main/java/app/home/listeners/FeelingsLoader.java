/*
 * Starts loading the feelings for the comments preview dialog's source item. When run, it puts a
 * placeholder row at the top of the dialog's comment adapter. It then sends one request for the
 * current profile and the dialog's source id, with the response and any error handled by listeners
 * bound to the same dialog. The dialog is reached through the CommentsLoadTask given to the
 * constructor.
 */
package app.home.listeners;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.controlers.home.CommentsLoadTask;
import com.ixtevo.android.controlers.home.CommentsPreviewDialog;
import com.ixtevo.android.controlers.home.adapter.CommentViewerAdapter;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.models.common.SearchParametersLight;
import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;
import app.util.CommonHelper;

import java.util.ArrayList;

public final class FeelingsLoader implements Runnable { private final CommentsLoadTask owner;

public FeelingsLoader(CommentsLoadTask commentsLoadTask) {
        owner = commentsLoadTask;
    }

@Override
public final void run() {
        CommentViewerAdapter adapter = owner.dialog.commentsAdapter;
        // Without an adapter nothing is done: no placeholder row and no request.
        if (adapter != null) {
            // A missing list is replaced by an empty one so that the insert below has a list to
            // insert into.
            if (adapter.feelingsList == null) {
                adapter.feelingsList = new ArrayList<>();
            }
            // Sentinel row inserted at the top of the list
            Feelings placeholder = new Feelings();
            placeholder.setSourceType(-88888888);
            adapter.feelingsList.add(0, placeholder);
            // Must follow the insert so the RecyclerView learns that position 0 is new and that
            // the earlier rows moved down by one.
            adapter.notifyItemInserted(0);
            CommentsPreviewDialog dialog = owner.dialog;
            SearchParametersLight parameters = new SearchParametersLight();
            SearchParameterLight parameter = new SearchParameterLight();
            parameter.setEntityID(dialog.sourceId);
            parameter.setProfileID(GlobalCache.getInstance(dialog.getContext()).getCurrentProfile().getProfileID());
            // The request carries a single parameter entry, pairing the entity with the current
            // profile.
            parameters.getSearchParameterLightList().add(parameter);
            BaseFragmentDagger_MembersInjector.logDebug("CommentsPreviewDialog", parameters.getJSon());
            VolleyRequestManager manager = VolleyRequestManager.getInstance(dialog.getContext());
            String json = parameters.getJSon();
            // The response and error listeners wrap the same dialog that owns the adapter.
            CommentsPreviewResponseListener responseListener = new CommentsPreviewResponseListener(dialog);
            JsonRequestBuilder builder = new JsonRequestBuilder(manager.context,
                    "api/Feelings/GetFeelingsForMultipleSourceItems", json, responseListener);
            // Manager and builder point at each other; both links are set before sending.
            manager.requestBuilder = builder;
            builder.requestManager = manager;
            builder.errorListener = new CommentsPreviewErrorListener(dialog);
            // The server URL is set on the builder before sendWithTag is called.
            builder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
            // sendWithTag receives "GET_" followed by the entity id, so entity "abc" gives "GET_abc".
            builder.sendWithTag(CommonHelper.newBuilder("GET_").append(dialog.sourceId).toString());
        }
    }
}
