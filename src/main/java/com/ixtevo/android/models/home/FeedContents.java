/*
 * Holds one page of feed entries together with a count and a wallet score total, parsed from JSON
 * by a Gson instance from CustomGsonBuilder that fills the private fields by reflection.
 */
package com.ixtevo.android.models.home;

import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;

import java.util.ArrayList;

public class FeedContents extends Common {

    private long Count;
    private ArrayList<FeedContent> FeedContentList;
    private long TotalWalletScore;


    /**
     * Returns null on any parsing failure instead of throwing.
     */
    public static FeedContents fromJson(String json) {
        try {
            return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).fromJson(json, FeedContents.class);
        } catch (Exception e) {
            return null;
        }
    }

    public long getCount() {
        return Count;
    }

    public ArrayList<FeedContent> getFeedContentList() {
        return FeedContentList;
    }

    public long getTotalWalletScore() {
        return TotalWalletScore;
    }

    /**
     * The count and list setters return this so calls can be chained; setTotalWalletScore returns
     * nothing.
     */
    public FeedContents setCount(long count) {
        Count = count;
        return FeedContents.this;
    }

    public FeedContents setFeedContentList(ArrayList<FeedContent> feedContentList) {
        FeedContentList = feedContentList;
        return FeedContents.this;
    }

    public void setTotalWalletScore(long totalWalletScore) {
        TotalWalletScore = totalWalletScore;
    }
}
