/*
 * Groups several SearchParameterLight entries in one list and moves the whole group to and from
 * JSON with the date-parsing Gson.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SearchParametersLight extends Common {

  private ArrayList<SearchParameterLight> SearchParameterLightList;

  public SearchParametersLight(){
    setSearchParameterLightList(new ArrayList<SearchParameterLight>());
  }

  public void addSearchParameterLight(SearchParameterLight tempSearchPara) {
    // The list can be null after setJSon or setSearchParameterLightList, so it is recreated before
    // adding.
    if (getSearchParameterLightList()==null){
      setSearchParameterLightList(new ArrayList<SearchParameterLight>());
    }
    getSearchParameterLightList().add(tempSearchPara);
  }

  public ArrayList<SearchParameterLight> getSearchParameterLightList() {
    return SearchParameterLightList;
  }
  @Override
  public String getJSon() {
    final Gson gson = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING);
    return gson.toJson(this);
  }

  public void setJSon(String jSon) {
    try {

      final Gson gson = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING);
      final SearchParametersLight tempParameterLight =
          gson.fromJson(jSon, SearchParametersLight.class);
      if (tempParameterLight == null) {
        return;
      }
      // Replaces the current list with the parsed instance's list rather than merging, so earlier
      // entries are dropped.
      setSearchParameterLightList(tempParameterLight.getSearchParameterLightList());

    } catch (Exception ex) {
      // A parse error is only logged, and the current list stays unchanged.
      BaseFragmentDagger_MembersInjector.logDebugException("Tag", ex);
    }
  }

  public void setSearchParameterLightList(ArrayList<SearchParameterLight> searchParameterLightList) {
    SearchParameterLightList = searchParameterLightList;
  }
}
