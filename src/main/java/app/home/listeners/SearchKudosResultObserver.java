/*
 * Observes kudos search results and switches the fragment between its progress bar and a message
 * line based on the resource status, then hands the result data to the list adapter. A status of 4
 * shows only the progress bar. Statuses 0 to 3 hide it and set or clear the message, and any other
 * status leaves the message as it was.
 */
package app.home.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixtevo.android.R;
import com.ixtevo.android.controlers.home.SearchKudosFragment;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.ArrayList;
import java.util.List;

public final class SearchKudosResultObserver implements Observer {
    public final SearchKudosFragment fragment;

    @Override
    public final void onChanged(Object searchKudosLiveData) {
        SearchKudosFragment fragment = this.fragment;
        Resource resource = (Resource) searchKudosLiveData;
        if (resource.status == 4) {
            fragment.binding.progressBar.setVisibility(View.VISIBLE);
            fragment.binding.messageText.setVisibility(View.GONE);
        } else {
            fragment.binding.progressBar.setVisibility(View.GONE);
            int status = resource.status;
            if (status == 0) {
                // Null data counts as an empty list, so it too shows the no-result message.
                if ((resource.data == null ? 0 : ((ArrayList) resource.data).size()) == 0) {
                    fragment.binding.messageText.setVisibility(View.VISIBLE);
                    fragment.binding.messageText.setText(R.string.no_search_result);
                } else {
                    fragment.binding.messageText.setVisibility(View.GONE);
                }
            } else if (status == 3) {
                // Response code 1001 hides the message, and any other code with status 3 shows the
                // server error text.
                if (resource.responseCode == 1001) {
                    fragment.binding.messageText.setVisibility(View.GONE);
                } else {
                    fragment.binding.messageText.setVisibility(View.VISIBLE);
                    fragment.binding.messageText.setText(R.string.server_error_msg);
                }
            } else if (status == 2) {
                fragment.binding.messageText.setVisibility(View.VISIBLE);
                fragment.binding.messageText.setText(R.string.str_please_check_your_internet_connection);
            } else if (status == 1) {
                fragment.binding.messageText.setVisibility(View.VISIBLE);
                fragment.binding.messageText.setText(R.string.server_error_msg);
            }
        }
        // The list is submitted on every change, including when status is 4, so the adapter always
        // shows the latest resource data.
        fragment.resultAdapter.submitList((List) resource.data);
    }

    public SearchKudosResultObserver(SearchKudosFragment fragment) {
        this.fragment = fragment;
    }
}
