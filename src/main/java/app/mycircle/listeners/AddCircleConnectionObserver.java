/*
 * Observes a profile connection Resource and updates AddCircleActivity. Status 4 shows the
 * progress bar; every other status hides it.
 */
package app.mycircle.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.utilities.volley.Resource;

import java.util.ArrayList;

public final class AddCircleConnectionObserver implements Observer {
    public final AddCircleActivity activity;

    public AddCircleConnectionObserver(AddCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        Resource result = (Resource) o;
        if (result.status == 4) {
            activity.progressBar.setVisibility(View.VISIBLE);
        } else if (result.isLoading()){
            activity.progressBar.setVisibility(View.INVISIBLE);
            // The connection is looked up in the local database by the id in result.data. A list
            // of at most one item goes to updateContactSections, and the list is empty when the
            // lookup finds nothing.
            final ArrayList<ProfileConnection> items = new ArrayList<>();
            final ProfileConnection item = activity.getDbHelper().getFamConnectionById(((ProfileConnection) result.data).getId());
            if (item != null) {
                items.add(item);
            }
            activity.updateContactSections(items);
        } else {
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
