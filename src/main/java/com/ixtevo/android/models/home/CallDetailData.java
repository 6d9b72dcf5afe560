/*
 * Groups the logged calls for one phone number and offers a display name that falls back to that
 * number. Instances round-trip through JSON via the Gson that CustomGsonBuilder builds, and both
 * directions swallow any exception.
 */
package com.ixtevo.android.models.home;

import com.ixtevo.android.utilities.CustomGsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class CallDetailData implements Serializable {

    private String name;
    public String number;
    public ArrayList<CallLogData> callLogDatas;

    public CallDetailData(String number) {
        this.number = number;
        this.callLogDatas = new ArrayList<>();
    }

    /**
     * Returns the empty string rather than throwing when serialisation fails.
     */
    public String getJSon() {

        try {
            return new CustomGsonBuilder().createGson(988).toJson(this);
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Returns null on malformed input or any other parse failure, so callers must check the result
     * before use.
     */
    public static CallDetailData fromJSon(String json) {

        try {
            return new CustomGsonBuilder().createGson(988).fromJson(json, CallDetailData.class);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Yields 0 when callLogDatas is null, so counting never throws.
     */
    public int getCount() {

        if (this.callLogDatas != null) {
            return this.callLogDatas.size();
        }

        return 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null or whitespace-only name falls back to the number; for example, a name of "  " with
     * number "123" returns "123".
     */
    public String getName() {

        if (this.name == null) {
            return this.number;
        } else if (this.name.trim().equals("")) {
            return this.number;
        } else {
            return this.name;
        }
    }
}
