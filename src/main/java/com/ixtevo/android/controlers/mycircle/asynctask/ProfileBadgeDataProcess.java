/*
 * Turns a ProfileBadges result into a flat list of BadgeItem rows on a background thread and posts
 * that list to a Handler. doInBackground sorts the badges into three categories and sums each
 * category's counts. It then emits, for each non-empty category, a header item holding the sum
 * followed by one item per badge. onPostExecute wraps the list in a Message carrying the stored
 * what code, and because the Handler is held weakly, the result is dropped if the Handler is gone.
 */
package com.ixtevo.android.controlers.mycircle.asynctask;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ixtevo.android.models.common.ProfileBadge;
import com.ixtevo.android.models.common.ProfileBadges;
import com.ixtevo.android.models.mycircle.BadgeItem;
import com.ixtevo.android.models.mycircle.ProfileBadgeCategoryList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ProfileBadgeDataProcess extends AsyncTask {

    /**
     * Held weakly so that a pending task does not keep the Handler, and whatever it references,
     * alive.
     */
    public WeakReference<Handler> handlerRef;
    public int what;

    public ProfileBadgeDataProcess(int what, Handler handler){
        this.what = what;
        handlerRef = new WeakReference<>(handler);
    }

    @Override
    public Object doInBackground(Object[] objects) {
        int trophyCount = 0;
        int badgeCount = 0;
        int givenBadgeCount = 0;

        // objects[0] must be a ProfileBadges or null. A null value or a null badge list leads to
        // the single empty-state item built below.
        ProfileBadges profileBadges = (ProfileBadges)objects[0];
        ArrayList<ProfileBadge> categoryActivityTrophy = new ArrayList<>();
        ArrayList<ProfileBadge> categoryStepsBadge = new ArrayList<>();
        ArrayList<ProfileBadge> categoryGivenBadge = new ArrayList<>();
        if(profileBadges != null && profileBadges.getProfileBadgeList() != null){
            for(int i = 0; i < profileBadges.getProfileBadgeList().size(); i++) {
                // Cancelling ends the scan early, and the partial lists are then thrown away by
                // the cancellation check after the loop.
                if(isCancelled())
                    break;

                // badge category: 1 activity trophy, 2 steps badge, 3 given badge
                ProfileBadge profileBadge = profileBadges.getProfileBadgeList().get(i);
                // Badges whose category is not 1, 2 or 3 are neither listed nor counted.
                if(1 == profileBadge.getBadgeCategory()) {
                    categoryActivityTrophy.add(profileBadge);
                    trophyCount += profileBadge.getBadgeTypeCount();
                }
                else if(2 == profileBadge.getBadgeCategory()) {
                    categoryStepsBadge.add(profileBadge);
                    badgeCount += profileBadge.getBadgeTypeCount();
                }
                else if(3 == profileBadge.getBadgeCategory()) {
                    categoryGivenBadge.add(profileBadge);
                    givenBadgeCount += profileBadge.getBadgeTypeCount();
                }
            }
        }

        ProfileBadgeCategoryList profileBadgeCategoryList = new ProfileBadgeCategoryList();
        profileBadgeCategoryList.setCategoryActivityTrophy(categoryActivityTrophy);
        profileBadgeCategoryList.setCategoryStepsBadge(categoryStepsBadge);
        profileBadgeCategoryList.setCategoryGivenBadge(categoryGivenBadge);
        profileBadgeCategoryList.setTrophyCount(trophyCount);
        profileBadgeCategoryList.setBadgeCount(badgeCount);
        profileBadgeCategoryList.setGivenBadgeCount(givenBadgeCount);

        ArrayList<BadgeItem> badgeItems = new ArrayList<>();
        // A cancelled task returns an empty list instead of the partial result.
        if(isCancelled())
            return badgeItems;
        // When all three categories are empty, the list holds just one item of type 10 with count
        // -1.
        if(profileBadgeCategoryList.getCategoryActivityTrophy().isEmpty() && profileBadgeCategoryList.getCategoryStepsBadge().isEmpty()
                && profileBadgeCategoryList.getCategoryGivenBadge().isEmpty())
            badgeItems.add(new BadgeItem(10,null,-1));
        else {
            // Header types 1, 3 and 7 carry the category total, and the badge items after them use
            // types 2, 4 and 8 with count -1. For example, two trophies with counts 2 and 3 plus
            // one steps badge with count 1 give the types 1(5), 2, 2, 3(1), 4, in that order.
            if(!profileBadgeCategoryList.getCategoryActivityTrophy().isEmpty()){
                badgeItems.add(new BadgeItem(1,
                        null, profileBadgeCategoryList.getTrophyCount()));
                for(ProfileBadge profileBadge: profileBadgeCategoryList.getCategoryActivityTrophy())
                    badgeItems.add(new BadgeItem(2,profileBadge,-1));
            }
            if(!profileBadgeCategoryList.getCategoryStepsBadge().isEmpty()){
                badgeItems.add(new BadgeItem(3,
                        null, profileBadgeCategoryList.getBadgeCount()));
                for(ProfileBadge profileBadge: profileBadgeCategoryList.getCategoryStepsBadge())
                    badgeItems.add(new BadgeItem(4,profileBadge,-1));
            }
            if(!profileBadgeCategoryList.getCategoryGivenBadge().isEmpty()){
                badgeItems.add(new BadgeItem(7,
                        null, profileBadgeCategoryList.getGivenBadgeCount()));
                for(ProfileBadge profileBadge: profileBadgeCategoryList.getCategoryGivenBadge())
                    badgeItems.add(new BadgeItem(8,profileBadge,-1));
            }
        }
        return badgeItems;
    }

    @Override
    public void onPostExecute(Object object) {
        super.onPostExecute(object);
        // AsyncTask calls onCancelled instead of this method after a cancel, so the empty list
        // returned on cancellation is never posted. If the Handler has been collected, the result
        // is discarded without notice.
        Handler handler = handlerRef.get();
        if(handler != null) {
            Message msg = Message.obtain(handler, what, object);
            handler.sendMessage(msg);
        }
    }
}
