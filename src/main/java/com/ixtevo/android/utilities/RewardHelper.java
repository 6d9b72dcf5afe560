/*
 * Static helpers for the reward screens: shipping-address text, locale-based choice of JSON items
 * and images, launching the redeem screen, reward network calls, expired-feed pruning and a stored
 * wish-list counter. The five network methods share one flow: build a JSON body, get the
 * VolleyRequestManager, wrap body and response listener in a JsonRequestBuilder, link builder and
 * manager to each other, attach an error listener, set serverUrl to
 * Constants.ACTIVITY_PROFILE_SERVER and call sendWithTimeout. Each reports status 0 on a
 * successful parse, 1 on a parsed failure and 2 on a network error, a forced timeout or, for the
 * redeem calls, an unparseable body.
 */
package com.ixtevo.android.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Constants;
import com.ixtevo.android.models.common.GlobalCache;
import com.ixtevo.android.models.common.RedeemStat;
import com.ixtevo.android.models.common.SearchParameterLight;
import com.ixtevo.android.controlers.home.RedeemRewardActivity;
import com.ixtevo.android.models.home.FeedContent;
import com.ixtevo.android.models.home.ImageResource;
import com.ixtevo.android.models.home.JsonItem;
import com.ixtevo.android.models.home.ProfileFeed;
import com.ixtevo.android.models.home.ProfileFeeds;
import com.ixtevo.android.models.home.RewardCatergory;
import com.ixtevo.android.models.home.ShippingAddress;
import com.ixtevo.android.settingsutility.AppSettingDefaultValue;
import com.ixtevo.android.utilities.volley.CustomVolleyErrorListener;
import com.ixtevo.android.utilities.volley.JsonRequestBuilder;
import com.ixtevo.android.utilities.volley.VolleyRequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class RewardHelper {

    /**
     * Same literal as the tag in the ProfileStats listener classes, so all reward logs share one
     * tag.
     */
    private static final String TAG = "RewardHelper";

    // status: 0 success, 1 failure, 2 network error or timeout
    public interface RewardResponseListener {
        /**
         * profileFeeds is the parsed body on status 0 and 1 and null on status 2.
         */
        void onResult(int status, ProfileFeeds profileFeeds);
    }

    /**
     * Used by checkRedeemable; redeemStat is null on status 2, which also covers a body that
     * getRedeemStatFromJson returns null for.
     */
    public interface RedeemAbleResponseListener {
        void onResult(int status, RedeemStat redeemStat);
    }

    /**
     * Used by redeemReward with the same status mapping and null rules as
     * RedeemAbleResponseListener.
     */
    public interface RedeemRewardResponseListener {
        void onResult(int status, RedeemStat redeemStat);
    }

    /**
     * Same status codes as RewardResponseListener. On status 2 profileStats is null.
     */
    public interface ProfileStatsUpdateListener{
        /**
         * Called with 0 or 1 by ProfileStatsResponseListener, and with 2 by
         * ProfileStatsErrorListener and ProfileStatsTimeoutListener.
         */
        void onResult(int status, com.ixtevo.android.models.common.ProfileStats profileStats);
    }

    public static String formatAddress(ShippingAddress shippingAddress) {
        String localShippingAddress = "";

        if (!UtilCommon.isNullOrBlank(shippingAddress.getContactName())) {
            localShippingAddress += shippingAddress.getContactName();
        }
        if (!UtilCommon.isNullOrBlank(shippingAddress.getStreetAddressLine1())) {
            localShippingAddress += "\n" + shippingAddress.getStreetAddressLine1();
        }
        if (!UtilCommon.isNullOrBlank(shippingAddress.getStreetAddressLine2())) {
            localShippingAddress += ", " + shippingAddress.getStreetAddressLine2();
        }
        if (!UtilCommon.isNullOrBlank(shippingAddress.getCity())) {
            localShippingAddress += ", " + shippingAddress.getCity();
        }
        if (!UtilCommon.isNullOrBlank(shippingAddress.getState())) {
            localShippingAddress += "\n" + shippingAddress.getState();
        }
        if (!UtilCommon.isNullOrBlank(shippingAddress.getZipCode())) {
            localShippingAddress += ", " + shippingAddress.getZipCode();
        }
        if (!UtilCommon.isNullOrBlank(shippingAddress.getCountry())) {
            localShippingAddress += "\n" + shippingAddress.getCountry();
        }
        if (!UtilCommon.isNullOrBlank(shippingAddress.getPhoneNo())) {
            localShippingAddress += "\n" + shippingAddress.getPhoneNo();
        }
        if (!UtilCommon.isNullOrBlank(shippingAddress.getEmailAddress())) {
            localShippingAddress += "\n" + shippingAddress.getEmailAddress();
        }
        return localShippingAddress;
    }

    /**
     * Item names have the form {lang}_{unit}_{sex}; "0" as unit or sex matches any value.
     * Falls back to the first "en" item, then to the last item of the list.
     */
    public static JsonItem findItemForLocale(Context context, List<JsonItem> jsonItemList) {
        String defaultLang = AppSettingDefaultValue.defaultSettingOne;
        // Language, unit and profile sex are turned into strings so they can be compared with the
        // three name parts; getCurrentProfile() must return a profile here.
        String localLang = GlobalCache.Language;

        String localUnit = String.valueOf(GlobalCache.Unit);

        String localSex = String.valueOf(GlobalCache.getInstance(context).getCurrentProfile().getSex());

        JsonItem selectedJsonItem = null;

        for (JsonItem jsonItem : jsonItemList) {
            String name = jsonItem.getName();
            // Names that do not split into exactly three parts are ignored by both passes, though
            // one can still be returned by the last-item fallback.
            String[] targetKeys = name.split("_");

            if (targetKeys.length == 3) {
                String targetLang = targetKeys[0];
                String targetUnit = targetKeys[1];
                String targetSex = targetKeys[2];

                BaseFragmentDagger_MembersInjector.logDebug(TAG, "lang, unit, sex -- " + targetLang + ", " + targetUnit + ", " + targetSex);

                // The four branches cover every mix of "0" and non-"0" in unit and sex, so the
                // language always has to match and only the non-"0" parts are compared. The first
                // item in list order that matches wins, not the most specific one: with language
                // "de", unit 1 and sex 2, the list [de_0_0, de_1_2] yields de_0_0.
                if (targetUnit.equals("0") && targetSex.equals("0")) {
                    if (localLang.equals(targetLang)) {
                        selectedJsonItem = jsonItem;
                        break;
                    }
                } else if (!targetUnit.equals("0") && targetSex.equals("0")) {
                    if (localLang.equals(targetLang) && localUnit.equals(targetUnit)) {
                        selectedJsonItem = jsonItem;
                        break;
                    }
                } else if (targetUnit.equals("0") && !targetSex.equals("0")) {
                    if (localLang.equals(targetLang) && localSex.equals(targetSex)) {
                        selectedJsonItem = jsonItem;
                        break;
                    }
                } else if (!targetUnit.equals("0") && !targetSex.equals("0")) {
                    if (localLang.equals(targetLang) && localUnit.equals(targetUnit) && localSex.equals(targetSex)) {
                        selectedJsonItem = jsonItem;
                        break;
                    }
                }
            }
        }

        // Second pass: the first three-part item whose language is "en", whatever its unit and
        // sex.
        if (selectedJsonItem == null) {
            for (JsonItem jsonItem : jsonItemList) {
                String name = jsonItem.getName();
                String[] targetKeys = name.split("_");

                if (targetKeys.length == 3) {
                    String targetLang = targetKeys[0];
                    String targetUnit = targetKeys[1];
                    String targetSex = targetKeys[2];

                    BaseFragmentDagger_MembersInjector.logDebug(TAG, "lang, unit, sex -- " + targetLang + ", " + targetUnit + ", " + targetSex);

                    if ("en".equals(targetLang)) {
                        selectedJsonItem = jsonItem;
                        break;
                    }
                }
            }
        }

        // The last resort is the final list element; an empty list leaves the result null.
        if (selectedJsonItem == null) {
            if (!jsonItemList.isEmpty()) {
                selectedJsonItem = jsonItemList.get(jsonItemList.size() - 1);
            }
        }

        return selectedJsonItem;
    }

    /**
     * Returns the first image whose Lang equals the app language, else the first one in "en", else
     * the first element. The list must not be empty, since the final fallback calls get(0);
     * openRedeemReward checks this before it calls.
     */
    public static ImageResource pickImageResource(ArrayList<ImageResource> imageResourcesArray) {
        ImageResource imageResource = null;

        String localLang = GlobalCache.Language;
        String defaultLang = AppSettingDefaultValue.defaultSettingOne;

        for (ImageResource item : imageResourcesArray) {
            // Null or blank Lang entries never match in either pass.
            if (!UtilCommon.isNullOrBlank(item.Lang)) {
                if (item.Lang.equals(localLang)) {
                    imageResource = item;
                    break;
                }
            }
        }

        if (imageResource == null) {
            for (ImageResource item : imageResourcesArray) {
                if (!UtilCommon.isNullOrBlank(item.Lang)) {
                    if (item.Lang.equals("en")) {
                        imageResource = item;
                        break;
                    }
                }
            }
        }

        if (imageResource == null) imageResource = imageResourcesArray.get(0);
        return imageResource;
    }

    /**
     * Opens the redeem screen of a reward feed with the text and colours of its top content.
     */
    public static void openRedeemReward(Activity activity, ProfileFeed feed) {
        // The content shown is the one at the feed's top action; its Action must be present, while
        // Tittle and TittleBackground are optional and their extras are left out when missing.
        FeedContent content = feed.getFeedContents().get(feed.getTopAction());
        Intent intent = new Intent(activity, RedeemRewardActivity.class);
        intent.putExtra("feed_ID", feed.getProfileFeedId());
        intent.putExtra("is_Shippable", feed.isShippable());
        // Creation time is passed as epoch milliseconds, and 0 is passed when the feed has no
        // creation time.
        intent.putExtra("created_Date", feed.getCreateTime() == null ? 0 : feed.getCreateTime().getTime());
        intent.putExtra("feed_Action_text", content.Action.ActionBtnText);
        intent.putExtra("btn_Text_Color", content.Action.ActionBtnTextColor);
        intent.putExtra("btn_Color", content.Action.ActionBtnColor);
        if (content.Tittle != null) {
            intent.putExtra("text_Color", content.Tittle.TitleTextColor);
            intent.putExtra("feed_Subtitile_text", content.Tittle.SubTitleText);
        }
        if (content.TittleBackground != null) {
            intent.putExtra("bg_Color", content.TittleBackground.FeedBgRefColor);
            // The image extra is added only for a non-empty list, which keeps pickImageResource
            // from reaching get(0) on an empty list.
            if (content.TittleBackground.ImageResourceList != null && !content.TittleBackground.ImageResourceList.isEmpty())
                intent.putExtra("image_Res", pickImageResource(content.TittleBackground.ImageResourceList));
        }
        activity.startActivity(intent);
    }

    /**
     * Posts the search parameters to api/Rewards/GetLatestRewards; the result reaches listener
     * asynchronously.
     */
    public static void fetchLatestRewards(final Context context, SearchParameterLight searchParameterLight, String requestTag, final RewardResponseListener listener){
        String requestJson = searchParameterLight.getJSon();
        String method = "api/Rewards/GetLatestRewards";

        BaseFragmentDagger_MembersInjector.logDebug(TAG, "Method url: " + method + "\nRequest:" + requestJson);
        VolleyRequestManager requestManager = VolleyRequestManager.getInstance(context);
        Response.Listener responseListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // getProfileFeedsFromResponse parses the String body and isSuccess picks status 0
                // or 1, with the parsed object passed either way.
                String responseString = (String) response;
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Response: " + responseString);

                ProfileFeeds profileFeeds = ProfileFeeds.getProfileFeedsFromResponse(responseString);
                if (profileFeeds.isSuccess()) {
                    listener.onResult(0, profileFeeds);
                } else {
                    listener.onResult(1, profileFeeds);
                }
            }
        };
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.appContext, method, requestJson, responseListener);
        // Builder and manager hold references to each other; the manager's requestBuilder field
        // keeps whichever builder was assigned last.
        requestManager.requestBuilder = requestBuilder;
        requestBuilder.requestManager = requestManager;
        // Runs the base CustomVolleyErrorListener handling first, then reports status 2 with null
        // feeds.
        requestBuilder.errorListener = new CustomVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                listener.onResult(2, null);
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Network Error :: " + error.getMessage());
            }
        };
        // serverUrl is set before sending so the request goes to the activity profile server.
        requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        // 10L is the timeout value given to JsonRequestBuilder, and requestTag travels with the
        // request; onTimeout reports the same status 2 with null as a network error.
        requestBuilder.sendWithTimeout(requestTag, 10L, new JsonRequestBuilder.ResponseListener() {
            @Override
            public void onTimeout() {
                listener.onResult(2, null);
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Network Error :: Forced timeout");
            }
        });
    }

    /**
     * Reads the language-dependent "RewardCategory" setting, splits it on "<&>" and wraps each
     * piece in a RewardCatergory through setJson. A blank or missing setting returns null, not an
     * empty list. Example: "{a}<&>{b}" gives two categories; String.split drops trailing empty
     * pieces, so "{a}<&>" gives one.
     */
    public static ArrayList<RewardCatergory> loadRewardCategories(Context context){
        String rewardCategoryJSons = "";
        ArrayList<String> rewardCategoryList = null;

        rewardCategoryJSons = AppSettingDefaultValue.LanguageValueEnum.getDefaultStringValue(context, "RewardCategory", "");
        if (!UtilCommon.isNullOrBlank(rewardCategoryJSons)) {
            rewardCategoryList = new ArrayList<>(Arrays.asList(rewardCategoryJSons.split("<&>")));
        }
        if (rewardCategoryList != null) {
            ArrayList<RewardCatergory> rewardCatergoryArray = new ArrayList<>();
            for (final String json : rewardCategoryList) {
                RewardCatergory item = new RewardCatergory();
                item.setJson(json);
                rewardCatergoryArray.add(item);
            }
            return rewardCatergoryArray;
        }
        return null;
    }

    /**
     * Same request flow as fetchLatestRewards, sent to api/Rewards/GetRedeemHistory, with the same
     * parsing and status mapping.
     */
    public static void fetchRedeemHistory(final Context context, SearchParameterLight searchParameterLight, String requestTag, final RewardResponseListener listener){
        String requestJson = searchParameterLight.getJSon();
        String method = "api/Rewards/GetRedeemHistory";

        BaseFragmentDagger_MembersInjector.logDebug(TAG, "Method url: " + method + "\nRequest:" + requestJson);
        VolleyRequestManager requestManager = VolleyRequestManager.getInstance(context);
        Response.Listener responseListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseString = (String) response;
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Response: " + responseString);

                ProfileFeeds profileFeeds = ProfileFeeds.getProfileFeedsFromResponse(responseString);
                if (profileFeeds.isSuccess()) {
                    listener.onResult(0, profileFeeds);
                } else {
                    listener.onResult(1, profileFeeds);
                }
            }
        };
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.appContext, method, requestJson, responseListener);
        requestManager.requestBuilder = requestBuilder;
        requestBuilder.requestManager = requestManager;
        requestBuilder.errorListener = new CustomVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                listener.onResult(2, null);
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Network Error :: " + error.getMessage());
            }
        };
        requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        requestBuilder.sendWithTimeout(requestTag, 10L, new JsonRequestBuilder.ResponseListener() {
            @Override
            public void onTimeout() {
                listener.onResult(2, null);
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Network Error :: Forced timeout");
            }
        });
    }



    /**
     * Same request flow as fetchLatestRewards, sent to api/Rewards/GetMyWishList; the reply is
     * parsed as ProfileFeeds too.
     */
    public static void fetchWishList(final Context context, SearchParameterLight searchParameterLight, String requestTag, final RewardResponseListener listener) {
        String requestJson = searchParameterLight.getJSon();
        String method = "api/Rewards/GetMyWishList";

        BaseFragmentDagger_MembersInjector.logDebug(TAG, "Method url: " + method + "\nRequest:" + requestJson);
        VolleyRequestManager requestManager = VolleyRequestManager.getInstance(context);
        Response.Listener responseListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseString = (String) response;
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Response: " + responseString);

                ProfileFeeds profileFeeds = ProfileFeeds.getProfileFeedsFromResponse(responseString);
                if (profileFeeds.isSuccess()) {
                    listener.onResult(0, profileFeeds);
                } else {
                    listener.onResult(1, profileFeeds);
                }
            }
        };
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.appContext, method, requestJson, responseListener);
        requestManager.requestBuilder = requestBuilder;
        requestBuilder.requestManager = requestManager;
        requestBuilder.errorListener = new CustomVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                listener.onResult(2, null);
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Network Error :: " + error.getMessage());
            }
        };
        requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        requestBuilder.sendWithTimeout(requestTag, 10L, new JsonRequestBuilder.ResponseListener() {
            @Override
            public void onTimeout() {
                listener.onResult(2, null);
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Network Error :: Forced timeout");
            }
        });
    }




    /**
     * Asks the server whether the feed can be redeemed.
     * Status passed to the listener:
     * 0 for pass
     * 1 for fail
     * 2 for network error or timeout
     */

    public static void checkRedeemable(Context context, String profileFeedId, String pId, String requestTag, final RedeemAbleResponseListener listener) {
        // The body is built by string concatenation, with both IDs inserted as given between
        // quotes: IDs "F1" and "P1" give {"ProfileFeedId": "F1", "pID": "P1"} with added
        // whitespace.
        String requestJson = "{\n" +
                "    \"ProfileFeedId\": \"" + profileFeedId + "\",\n" +
                "    \"pID\": \"" + pId + "\"\n" +
                "}";
        String method = "api/Rewards/IsRedeemable";

        BaseFragmentDagger_MembersInjector.logDebug(TAG, "Method url: " + method + "\nRequest:" + requestJson);
        VolleyRequestManager requestManager = VolleyRequestManager.getInstance(context);
        Response.Listener responseListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseString = (String) response;
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Response: " + responseString);

                RedeemStat redeemStat = RedeemStat.getRedeemStatFromJson(responseString);
                // A body that cannot be read as a RedeemStat is reported as status 2 with null,
                // the same as a network error, so the listener cannot tell the two apart.
                if (redeemStat == null) {
                    listener.onResult(2, null);
                } else if (redeemStat.isSuccess()) {
                    listener.onResult(0, redeemStat);
                } else {
                    listener.onResult(1, redeemStat);
                }
            }
        };
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.appContext, method, requestJson, responseListener);
        requestManager.requestBuilder = requestBuilder;
        requestBuilder.requestManager = requestManager;
        requestBuilder.errorListener = new CustomVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                listener.onResult(2, null);
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Network Error :: " + error.getMessage());
            }
        };
        requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        requestBuilder.sendWithTimeout(requestTag, 10L, new JsonRequestBuilder.ResponseListener() {
            @Override
            public void onTimeout() {
                listener.onResult(2, null);
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Network Error :: Forced timeout");
            }
        });
    }

    public static void redeemReward(Context context, String profileFeedId, String pId, Date date, ShippingAddress shippingAddress,  String requestTag, final RedeemRewardResponseListener listener) {
        // The ProfileFeed is filled only with the fields the redeem call needs, so its getJSon
        // output serves as the request body.
        ProfileFeed profileFeed = new ProfileFeed();
        profileFeed.setProfileFeedId(profileFeedId);
        profileFeed.setpID(pId);
        profileFeed.setCreateTime(date);
        profileFeed.setShippingAddress(shippingAddress);
        String requestJson = profileFeed.getJSon();
        String method = "api/Rewards/RedeemAReward";

        BaseFragmentDagger_MembersInjector.logDebug(TAG, "Method url: " + method + "\nRequest:" + requestJson);
        VolleyRequestManager requestManager = VolleyRequestManager.getInstance(context);
        Response.Listener responseListener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String responseString = (String) response;
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Response: " + responseString);

                RedeemStat redeemStat = RedeemStat.getRedeemStatFromJson(responseString);
                // If the response cannot be turned into a RedeemStat, status 2 is reported with null.
                if (redeemStat != null) {
                    if (redeemStat.isSuccess()) {
                        listener.onResult(0, redeemStat);
                    } else {
                        listener.onResult(1, redeemStat);
                    }
                } else {
                    listener.onResult(2, null);
                }

            }
        };
        JsonRequestBuilder requestBuilder = new JsonRequestBuilder(requestManager.appContext, method, requestJson, responseListener);
        requestManager.requestBuilder = requestBuilder;
        requestBuilder.requestManager = requestManager;
        requestBuilder.errorListener = new CustomVolleyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                listener.onResult(2, null);
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Network Error :: " + error.getMessage());
            }
        };
        requestBuilder.serverUrl = Constants.ACTIVITY_PROFILE_SERVER;
        // Together with the error listener and the unparseable-body case, this makes status 2
        // always arrive with a null RedeemStat.
        requestBuilder.sendWithTimeout(requestTag, 10L, new JsonRequestBuilder.ResponseListener() {
            @Override
            public void onTimeout() {
                listener.onResult(2, null);
                BaseFragmentDagger_MembersInjector.logDebug(TAG, "Network Error :: Forced timeout");
            }
        });
    }

    public static void removeExpiredFeeds(ArrayList<ProfileFeed> profileFeeds){
        // Expired feeds are gathered first and removed afterwards, because removing from the list
        // inside the for-each loop would throw ConcurrentModificationException. The caller's list
        // is changed in place.
        ArrayList<ProfileFeed> expiredFeeds = new ArrayList<>();
        for(ProfileFeed profileFeed: profileFeeds){
            if(profileFeed.isExpired()){
               expiredFeeds.add(profileFeed);
            }
        }

        profileFeeds.removeAll(expiredFeeds);
    }

    /**
     * Keeps the stored "WishCount" in step with wish-list changes and sends a local
     * "WishRefresher" broadcast after each change. Increasing adds one; decreasing subtracts one
     * only when the count is above 0, so at 0 nothing is written and no broadcast goes out.
     * Example: a stored 3 becomes 4 on increase, or 2 on decrease.
     */
    public static void updateWishCount(Context context, boolean increase){
        long wishCount = AppSettingDefaultValue.LanguageValueEnum.getDefaultLong(context, "WishCount", 0L);
        if(increase){
            // The pre-increment makes the stored value the new count, not the old one.
            AppSettingDefaultValue.LanguageValueEnum.putDefaultLong(context, "WishCount", ++wishCount);

            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("WishRefresher"));
        }else {
            if(wishCount>0){
                AppSettingDefaultValue.LanguageValueEnum.putDefaultLong(context, "WishCount", --wishCount);

                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("WishRefresher"));
            }
        }
    }

    // Other names callers use for the helpers above.

    public static void loadRewards(final Context context, SearchParameterLight searchParameterLight, String requestTag, final RewardResponseListener listener) {
        fetchLatestRewards(context, searchParameterLight, requestTag, listener);
    }

    public static void setWishListUpdated(Context context, boolean increase) {
        updateWishCount(context, increase);
    }
}
