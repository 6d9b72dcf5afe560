/*
 * Holds a server response that carries a list of WishData along with the status fields it inherits
 * from Common, and converts it to and from JSON using the Gson instance from CustomGsonBuilder.
 * setJSon parses the text into a temporary object and then copies that object's fields across, so
 * a failed parse leaves this object unchanged.
 */
package com.ixtevo.android.models.mycircle;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.models.common.Common;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;

public class WishDataList extends Common{

    private ArrayList<WishData> WishList;

    @Override
    public String getJSon() {
        CustomGsonBuilder gsonbuilder = new CustomGsonBuilder();
        Gson gson = gsonbuilder.createGson(989);
        return gson.toJson(this);
    }

    public ArrayList<WishData> getWishList(){
        return WishList;
    }

    public void setJSon(String result) {
        Gson gson = new CustomGsonBuilder().createGson(989);

        try {
            WishDataList obj = gson.fromJson(String.valueOf(result), WishDataList.class);

            if (obj != null) {
                setMessage(obj.getMessage());
                setResponseCode(obj.getResponseCode());
                setSuccess(obj.isSuccess());
                setServerTime(obj.getServerTime());
                setWishList(obj.getWishList());
            }

        }catch (Exception ex){
            // Any parse exception is logged and swallowed, so callers get no error and every field
            // keeps its earlier value.
            BaseFragmentDagger_MembersInjector.logDebugException("Tag", ex);
        }
    }

    public void setWishList(ArrayList<WishData> wishList){
        this.WishList=wishList;

    }
}
