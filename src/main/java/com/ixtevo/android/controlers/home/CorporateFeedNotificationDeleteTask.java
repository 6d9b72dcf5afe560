/*
 * Background task that removes the stored notifications tied to one timeline log. It loads
 * notifications of types 26 and 25, parses each content as Feelings, and deletes and cancels those
 * whose source id equals the given id.
 */
package com.ixtevo.android.controlers.home;

import android.os.AsyncTask;

import com.ixtevo.android.models.home.Feelings;
import com.ixtevo.android.notificationutility.NotificationData;
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo;

import java.util.ArrayList;

public class CorporateFeedNotificationDeleteTask extends AsyncTask<Void, Void, Void> {
    public final CorporateCircleFeedFragment fragment;
    public final String timeLineId;

    public CorporateFeedNotificationDeleteTask(CorporateCircleFeedFragment fragment, String timeLineId) {
        this.fragment = fragment;
        this.timeLineId = timeLineId;
    }

    @Override
    public Void doInBackground(Void... params) {
        NotificationManagerIxteVo adapter = NotificationManagerIxteVo.getInstance(this.fragment.getActivity());
        ArrayList<Integer> typesToSearch = new ArrayList<>();
        typesToSearch.add(Integer.valueOf(26));
        typesToSearch.add(Integer.valueOf(25));
        for (NotificationData notificationDatum : adapter.getNotificationsByTypes(typesToSearch)) {
            Feelings content = Feelings.setJSon(notificationDatum.content);
            // Contents that do not parse to a Feelings object are skipped.
            if (content != null && content.getSourceID().equals(this.timeLineId)) {
                // Both the stored entry and the notification shown by the system are removed.
                adapter.deleteNotification(notificationDatum, false);
                adapter.cancelSystemNotification(notificationDatum);
            }
        }
        return null;
    }
}
