/*
 * Holds one search request: query strings, a sort list, paging values, and entity, event and
 * profile ids. It turns the request to and from JSON with the date-parsing Gson. getJSon writes
 * every field, while setJSon reads JSON into a temporary object and copies only some of its fields
 * onto this one.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

public class SearchParameterLight extends Common {

  private String ID;
  private Date SearchingDate;
  private Date SearchingLocalDate;

  private List<String> Sort_String;
  private String q_String;
  private String fl_String;
  private String df_String;
  private String fq_String;
  private long Start_Rows;
  /**
   * No setter changes it and setJSon does not copy it, so an instance keeps this value after
   * setJSon.
   */
  private long ClientID = 6765105000000001L;
  /**
   * Default page size. Gson builds the temporary object in setJSon with the no-argument
   * constructor, so JSON lacking this field leaves 1000 rather than 0.
   */
  private int Total_Rows = 1000;


  private String EntityTypeID;
  private String EntityID;
  private String EventTypeID;
  private String EventID;
  private String ProfileID;

  private int Type;

  public int getType() {
    return Type;
  }

  public void setType(int type) {
    Type = type;
  }

  public String getDf_String() {
    return df_String;
  }

  public void setDf_String(String df_String) {
    this.df_String = df_String;
  }

  /**
   * Written by getJSon but not copied by setJSon.
   */
  private List<AttributeData> AdditionalQuery;

  public SearchParameterLight() {

  }

  public List<AttributeData> getAdditionalQuery() {
    return AdditionalQuery;
  }

  public long getClientID() {
    return ClientID;
  }

  public String getEntityID() {
    return EntityID;
  }

  public String getEntityTypeID() {
    return EntityTypeID;
  }

  public String getEventID() {
    return EventID;
  }

  public String getEventTypeID() {
    return EventTypeID;
  }

  public String getFl_String() {
    return fl_String;
  }

  public String getFq_String() {
    return fq_String;
  }

  public String getID() {
    return ID;
  }

  /**
   * @return Search Parameter Light JSon
   */
  @Override
  public String getJSon() {
    // A new Gson is created on each call, and the whole object, including ClientID and
    // AdditionalQuery, is written.
    final Gson gson = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING);
    return gson.toJson(this);

  }

  public String getProfileID() {
    return ProfileID;
  }

  public String getQ_String() {
    return q_String;
  }

  public Date getSearchingDate() {
    return SearchingDate;
  }

  public Date getSearchingLocalDate() {
    return SearchingLocalDate;
  }

  public List<String> getSort_String() {
    return Sort_String;
  }

  public long getStart_Rows() {
    return Start_Rows;
  }

  public int getTotal_Rows() {
    return Total_Rows;
  }

  /**
   * Set additional query by giving list of Attribute Data
   *
   * @param additionalQuery Attribute Query
   */
  public void setAdditionalQuery(List<AttributeData> additionalQuery) {
    AdditionalQuery = additionalQuery;
  }

  public void setEntityID(String entityID) {
    EntityID = entityID;
  }

  public void setEntityTypeID(String entityTypeID) {
    EntityTypeID = entityTypeID;
  }

  public void setEventID(String eventID) {
    EventID = eventID;
  }

  public void setEventTypeID(String eventTypeID) {
    EventTypeID = eventTypeID;
  }

  public void setFl_String(String fl_String) {
    this.fl_String = fl_String;
  }

  public void setFq_String(String fq_String) {
    this.fq_String = fq_String;
  }

  public void setID(String id) {
    ID = id;
  }

  public void setJSon(String jSon) {
    try {

      final Gson gson = new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING);
      // Parsing into a separate instance means a parse failure throws before any setter runs.
      // Malformed JSON therefore leaves this object untouched, and only the exception is logged.
      final SearchParameterLight tempParameterLight =
          gson.fromJson(jSon, SearchParameterLight.class);
      // Gson yields null for empty input, and the object is then left as it was.
      if (tempParameterLight == null) {
        return;
      }
      // Only these thirteen values are copied; SearchingDate, SearchingLocalDate, ProfileID,
      // ClientID and AdditionalQuery keep their current values.
      setID(tempParameterLight.getID());
      setQ_String(tempParameterLight.getQ_String());
      setFq_String(tempParameterLight.getFq_String());
      setSort_String(tempParameterLight.getSort_String());
      setFl_String(tempParameterLight.getFl_String());
      setDf_String(tempParameterLight.getDf_String());
      setStart_Rows(tempParameterLight.getStart_Rows());
      setTotal_Rows(tempParameterLight.getTotal_Rows());

      setEntityID(tempParameterLight.getEntityID());
      setEntityTypeID(tempParameterLight.getEntityTypeID());
      setEventID(tempParameterLight.getEventID());
      setEventTypeID(tempParameterLight.getEventTypeID());
      setType(tempParameterLight.getType());

    } catch (Exception ex) {
      // The exception is passed to logDebugException with the label "Tag" and is not rethrown, so
      // callers get no signal that parsing failed.
      BaseFragmentDagger_MembersInjector.logDebugException("Tag", ex);
    }
  }

  public void setProfileID(String profileID) {
    ProfileID = profileID;
  }

  public void setQ_String(String q_String) {
    this.q_String = q_String;
  }

  public void setSearchingDate(Date searchingDate) {
    SearchingDate = searchingDate;
  }

  public void setSearchingLocalDate(Date searchingLocalDate) {
    SearchingLocalDate = searchingLocalDate;
  }

  public void setSort_String(List<String> sort_String) {
    Sort_String = sort_String;
  }

  public void setStart_Rows(long start_Rows) {
    Start_Rows = start_Rows;
  }

  public void setTotal_Rows(int total_Rows) {
    Total_Rows = total_Rows;
  }
}
