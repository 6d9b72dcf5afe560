/*
 * Carries the two parts of a response, meta and data, which Gson binds by their serialized names;
 * fromJson builds an instance from an already parsed object by turning it into a Gson tree and
 * binding that tree.
 */
package com.ixtevo.android.upSDK.datamodel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JawboneModel {
    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     *
     * @return
     *     The meta
     */
    public Meta getMeta() {
        return meta;
    }

    /**
     *
     * @param meta
     *     The meta
     */
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     *
     * @return
     *     The data
     */
    public Data getData() {
        return data;
    }

    /**
     *
     * @param data
     *     The data
     */
    public void setData(Data data) {
        this.data = data;
    }

    public static JawboneModel fromJson(Object json) {
        // Built with default settings, so @Expose is not checked and fields bind by
        // @SerializedName alone.
        Gson gson = new GsonBuilder().create();
        JsonElement jsonElement = gson.toJsonTree(json);
        return gson.fromJson(jsonElement.getAsJsonObject(), JawboneModel.class);
    }
}
