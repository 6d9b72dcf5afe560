/*
 * Holds page metadata returned by the server on top of the shared Common response fields: type,
 * URL, title, description, image with its size, site name, locale, audio and an optional video
 * block.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.utilities.CustomGsonBuilder;

import app.util.CommonHelper;

import java.util.ArrayList;

public class OGMeta extends Common{
    public String AppId;
    public ArrayList<String>  UrlList;
    public String Type;
    public String Url;
    public int ResponseSizeInByte;
    public String Title;
    public String Description;
    public String Image;
    public String SiteName;
    public String Locale;
    public String Audio;
    public OGVideo Video;
    public double ImageWidth;
    public double ImageHeight;

    /**
     * Parses through the shared helper with date parsing and casts the result to this type.
     */
    public static OGMeta fromJson(String strJson) {
        return (OGMeta) CommonHelper.getObjectFromGson(CustomGsonBuilder.DATE_PARSING, strJson, OGMeta.class);
    }

    public class OGVideo {
        public String Tag;
        public String Type;
        public String Content;
        public String SecureUrl;
        public double Width;
        public double Height;

        private OGVideo() {
        }
    }


    @Override
    public String getJSon(){
        return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
    }
}
