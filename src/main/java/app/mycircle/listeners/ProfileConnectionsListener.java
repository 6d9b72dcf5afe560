/*
 * Handles the profile connections fetched for AddCircleActivity's phone-contact update. On status
 * 0 it writes them through ProfileConnectionHelper into the activity's database. It then reads
 * each one back by id and passes the stored rows to updateContactSections. The progress bar is
 * hidden whatever the status.
 */
package app.mycircle.listeners;

import android.view.View;

import com.ixtevo.android.controlers.mycircle.AddCircleActivity;
import com.ixtevo.android.models.common.ProfileConnection;
import com.ixtevo.android.models.common.ProfileConnections;
import com.ixtevo.android.utilities.ProfileConnectionHelper;

import java.util.ArrayList;

public final class ProfileConnectionsListener implements ProfileConnectionHelper.ProfileConnectionApiListener{
    public final AddCircleActivity.UpdatePhoneContactsTask task;
    public ProfileConnectionsListener(AddCircleActivity.UpdatePhoneContactsTask task){
        this.task = task;
    }

    @Override
    public void onResult(int status, ProfileConnections data) {
        if(status == 0) {
            ProfileConnectionHelper.updateConnections(this.task.getActivity().getDbHelper(), data.getProfileConnectionList());
            // Get the new update data from db
            if (data.getProfileConnectionList() != null) {
                ArrayList<ProfileConnection> connections = new ArrayList<>();
                // Reading back after the write makes each entry match the database row for that
                // id, and the list keeps the server's order.
                for (ProfileConnection connection : data.getProfileConnectionList()) {
                    connections.add(this.task.getActivity().getDbHelper().getConnection(connection.getId()));
                }
                // updateContactSections is called only when the server list is non-null.
                this.task.getActivity().updateContactSections(connections);
            }
            this.task.getActivity().progressBar.setVisibility(View.INVISIBLE);
        }else{
            this.task.getActivity().progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
