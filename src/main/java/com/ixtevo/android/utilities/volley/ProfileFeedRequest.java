/*
 * Posts a profile-feed query and then decrypts each feed of the ProfileFeeds reply in place, using
 * a list of fams held by the request. Static helpers build the endpoint URLs with a token query
 * parameter, and getFeedsUrl picks one of three feed paths. The fams list from the constructor is
 * kept by reference. It is used both to check a feed's source profile and to decrypt the feed.
 */
package com.ixtevo.android.utilities.volley;

import android.content.Context;

import com.android.volley.Response;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.models.mycircle.FamLocal;
import com.ixtevo.android.utilities.FeedHelper;

import java.util.ArrayList;
import java.util.List;

public class ProfileFeedRequest extends VolleyBaseRequest {
    public final static String TAG14 = ProfileFeedRequest.class.getSimpleName();
    /**
     * Read by handleParsedResponse for the source-profile lookup and for decryption; whatever was
     * passed in, null included, goes to those calls unchanged.
     */
    public final List<FamLocal> fams;

    public ProfileFeedRequest(final Context context, String tag,
                             String requestBody, List<FamLocal> fams,
                             Response.Listener<ProfileFeeds> listener,
                             String urlString, Response.ErrorListener errorListener) {
        super(context, tag, Method.POST, urlString, requestBody, ProfileFeeds.class, listener, errorListener);
        this.fams = fams;
    }

    public static String getPublicGroupFeedsUrl(){
        StringBuilder builder = new StringBuilder();
        builder.append(Constants.ACTIVITY_PROFILE_SERVER).append("api/ProfileFeed/").append("GetFeedsOfAPublicGroup").append("?token=");
        return builder.append("YOUR_API_TOKEN").toString();
    }

    public static String getPinnedFeedsUrl(){
        return Constants.ACTIVITY_PROFILE_SERVER + "api/ProfileFeed/GetProfilePinedFeeds" + "?token=" + "YOUR_API_TOKEN";
    }

    /**
     * isPast wins over useSearch. (true, true) and (true, false) both give GetProfileFeedsDelta,
     * (false, true) gives the hash-or-challenge search path, and (false, false) gives plain
     * GetProfileFeeds.
     */
    public static String getFeedsUrl(boolean isPast, boolean useSearch) {
        String NameSpace = "";
        if (isPast) {
            NameSpace = "api/ProfileFeed/GetProfileFeedsDelta";
        } else {
            NameSpace = useSearch ? "api/ProfileFeed/GetFeedsWithHashORChallengeType" : "api/ProfileFeed/GetProfileFeeds";
        }

        return Constants.ACTIVITY_PROFILE_SERVER + NameSpace + "?token=" + "YOUR_API_TOKEN";
    }

    @Override
    public void handleParsedResponse(final Common response) {
        ProfileFeeds profileFeeds = (ProfileFeeds) response;

        // A null reply, a null list or an empty list leaves nothing to do. Otherwise the feeds are
        // handled in list order and changed in place, and nothing is returned.
        if (profileFeeds != null && null != profileFeeds.getProfileFeedList() && profileFeeds.getProfileFeedList().size() > 0) {
            final ArrayList<ProfileFeed> profileFeedList = profileFeeds.getProfileFeedList();
            for (int i = 0; i < profileFeedList.size(); i++) {
                ProfileFeed profileFeed = profileFeedList.get(i);

                // Skip feeds whose source profile is not one of the known fams.
                if (profileFeed.getSourceProfileInfo()==null&&profileFeed.getSourceProfileID()!=null) {
                    // The lookup runs only when the source profile info is missing and an ID is
                    // present. Feeds that already carry info, or that have no ID, go straight to
                    // decryption.
                    FamLocal matchedFam = FamLocal.getMatchedFam(context, fams, profileFeed.getSourceProfileID());
                    if (matchedFam == null) {
                        continue;
                    }
                }
                try {
                    FeedHelper.decryptFeed(context, profileFeed, fams);
                } catch (Exception e) {
                    // A failure on one feed is logged with its id and message, and the loop moves
                    // on to the next feed.
                    BaseFragmentDagger_MembersInjector.logError(TAG14, "Could not prepare feed id: " + profileFeed.getProfileFeedId() + ". Due to: " + e.getMessage());
                }
            }
        }
    }
}
