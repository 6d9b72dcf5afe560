/*
 * Weather report for a city plus the Common response state (success, message, response code),
 * filled by hand from a JSON string in setJSon and written out with Gson in getJSon. setJSon
 * parses an org.json JSONObject and reads each field through a typed getter that logs and returns
 * a default (0, false, 0.0 or null) when the key is missing or of the wrong type, so one bad field
 * does not stop the rest. Only a string that is not valid JSON aborts setJSon. copy takes over
 * another summary's weather values and response state.
 */
package com.ixtevo.android.models.common;

import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector;
import com.ixtevo.android.utilities.CustomGsonBuilder;
import com.ixtevo.android.utilities.DateUtils;
import com.ixtevo.android.utilities.UtilCommon;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherSummary extends Common {
    /**
     * transient keeps the log tag out of the JSON that Gson writes, under Gson's default exclusion
     * of transient fields.
     */
    private final transient String TAG = "WeatherSummary";

    public String WeatherSummaryID;

    public String CityID;

    public String CityName;

    public String CountryName;

    public Date CreateDate;

    public long CurrentDate;

    public long SunRise;

    public long SunSet;

    public double Temparature;

    public double AtmosphericPressure;

    public double Humidity;

    public String WeatherID;

    public String Weather;

    public String WeatherDetails;

    public double WindSpeed;

    public double WindDirection;

    public double Cloudiness;

    public Date LocationReportingDate;

    public String TimeZoneID;

    public WeatherSummary() {

    }

    /**
     * A null source is ignored and leaves this object unchanged; the Common state is copied
     * through its getters and setters.
     */
    private void copy(WeatherSummary weatherSummary) {
        if (weatherSummary == null)
            return;

        this.WeatherSummaryID = weatherSummary.WeatherSummaryID;
        this.CityID  = weatherSummary.CityID;
        this.CityName = weatherSummary.CityName;
        this.CountryName  = weatherSummary.CountryName;
        this.CreateDate = weatherSummary.CreateDate;
        this.CurrentDate = weatherSummary.CurrentDate;
        this.Temparature = weatherSummary.Temparature;
        this.AtmosphericPressure = weatherSummary.AtmosphericPressure;
        this.Humidity = weatherSummary.Humidity;
        this.WeatherID = weatherSummary.WeatherID;
        this.Weather = weatherSummary.Weather;
        this.WeatherDetails = weatherSummary.WeatherDetails;
        this.WindSpeed = weatherSummary.WindSpeed;
        this.WindDirection = weatherSummary.WindDirection;
        this.Cloudiness = weatherSummary.Cloudiness;
        this.LocationReportingDate = weatherSummary.LocationReportingDate;
        this.TimeZoneID = weatherSummary.TimeZoneID;
        this.setSuccess(weatherSummary.isSuccess());
        this.setResponseCode(weatherSummary.getResponseCode());
        this.setServerTime(weatherSummary.getServerTime());
        this.setMessage(weatherSummary.getMessage());
    }

    /**
     * A missing key, JSON null or text that is not a number gives 0 after a debug log; org.json
     * also accepts numeric strings and truncates decimals, so 12.9 becomes 12.
     */
    public long getLongFromJson(JSONObject json, String name) {
        long result = 0;
        try {
            result = json.getLong(name);
        } catch (JSONException e) {
            result = 0;
            BaseFragmentDagger_MembersInjector.logDebug(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Same rules as getLongFromJson but narrowed to int; any failure returns 0 after a debug log.
     */
    public int getIntegerFromJson(JSONObject json, String name) {
        int result = 0;
        try {
            result = json.getInt(name);
        } catch (JSONException e) {
            result = 0;
            BaseFragmentDagger_MembersInjector.logDebug(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * org.json's getString turns non-string values into text, so the number 5 yields "5" and an
     * explicit JSON null yields the text "null"; only a missing key gives null.
     */
    public String getStringFromJson(JSONObject json, String name) {
        String result = null;
        try {
            result = json.getString(name);
        } catch (JSONException e) {
            result = null;
            BaseFragmentDagger_MembersInjector.logDebug(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Parses the text with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS, which includes milliseconds; a
     * missing key gives null, and only JSONException is caught here.
     */
    public Date getDateFromJson(JSONObject json, String name) {
        Date result = null;
        try {
            result = DateUtils.parseLocalized(json.getString(name), "yyyy-MM-dd'T'HH:mm:ss.SSS");
        } catch (JSONException e) {
            result = null;
            BaseFragmentDagger_MembersInjector.logDebug(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Accepts a JSON boolean or the strings "true"/"false"; anything else, or a missing key, gives
     * false.
     */
    public boolean getBooleanFromJson(JSONObject json, String name) {
        boolean result = false;
        try {
            result = json.getBoolean(name);
        } catch (JSONException e) {
            result = false;
            BaseFragmentDagger_MembersInjector.logDebug(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * The boxed result is never null, so assigning it to the double fields in setJSon cannot throw
     * on unboxing.
     */
    public Double getDoubleFromJson(JSONObject json, String name) {
        Double result = 0.0;
        try {
            result = json.getDouble(name);
        } catch (JSONException e) {
            result = 0.0;
            BaseFragmentDagger_MembersInjector.logDebug(TAG, e.getMessage());
        }
        return result;
    }

    @Override
    public String getJSon() {
        return new CustomGsonBuilder().createGson(CustomGsonBuilder.DATE_PARSING).toJson(this);
    }

    /**
     * Null or blank input returns without touching any field. The keys read here are spelled
     * exactly like the fields, Temparature included, so renaming a field needs the key string
     * changed too to keep setJSon and getJSon in step.
     */
    public void setJSon(String json) {
        if (UtilCommon.isNullOrBlank(json))
            return;

        try {
            // Every getter catches its own JSONException, so only this constructor can reach the
            // catch below; invalid JSON therefore aborts before any field is assigned.
            JSONObject jObject = new JSONObject(json);
            this.WeatherSummaryID = getStringFromJson(jObject, "WeatherSummaryID");
            this.CityID  = getStringFromJson(jObject, "CityID");
            this.CityName = getStringFromJson(jObject, "CityName");
            this.CountryName  = getStringFromJson(jObject, "CountryName");
            this.CreateDate = getDateFromJson(jObject, "CreateDate");
            this.CurrentDate = getLongFromJson(jObject, "CurrentDate");
            this.SunRise = getLongFromJson(jObject, "SunRise");
            this.SunSet = getLongFromJson(jObject, "SunSet");
            this.Temparature = getDoubleFromJson(jObject, "Temparature");
            this.AtmosphericPressure = getDoubleFromJson(jObject, "AtmosphericPressure");
            this.Humidity = getDoubleFromJson(jObject, "Humidity");
            this.WeatherID = getStringFromJson(jObject, "WeatherID");
            this.Weather = getStringFromJson(jObject, "Weather");
            this.WeatherDetails = getStringFromJson(jObject, "WeatherDetails");
            this.WindSpeed = getDoubleFromJson(jObject, "WindSpeed");
            this.WindDirection = getDoubleFromJson(jObject, "WindDirection");
            this.Cloudiness = getDoubleFromJson(jObject, "Cloudiness");
            this.LocationReportingDate = getDateFromJson(jObject, "LocationReportingDate");
            this.TimeZoneID = getStringFromJson(jObject, "TimeZoneID");
            this.setSuccess(getBooleanFromJson(jObject, "Success"));
            this.setMessage(getStringFromJson(jObject, "Message"));
            this.setResponseCode(getIntegerFromJson(jObject, "ResponseCode"));
        } catch (JSONException exception) {
            BaseFragmentDagger_MembersInjector.logDebugException(TAG, exception);
        }
    }

    /**
     * Debug text listing the weather fields only; the inherited Common response state is left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("WeatherSummary{");
        sb.append("WeatherSummaryID='").append(WeatherSummaryID).append('\'');
        sb.append(", CityID='").append(CityID).append('\'');
        sb.append(", CityName='").append(CityName).append('\'');
        sb.append(", CountryName='").append(CountryName).append('\'');
        sb.append(", CreateDate=").append(CreateDate);
        sb.append(", CurrentDate=").append(CurrentDate);
        sb.append(", SunRise=").append(SunRise);
        sb.append(", SunSet=").append(SunSet);
        sb.append(", Temparature=").append(Temparature);
        sb.append(", AtmosphericPressure=").append(AtmosphericPressure);
        sb.append(", Humidity=").append(Humidity);
        sb.append(", WeatherID='").append(WeatherID).append('\'');
        sb.append(", Weather='").append(Weather).append('\'');
        sb.append(", WeatherDetails='").append(WeatherDetails).append('\'');
        sb.append(", WindSpeed=").append(WindSpeed);
        sb.append(", WindDirection=").append(WindDirection);
        sb.append(", Cloudiness=").append(Cloudiness);
        sb.append(", LocationReportingDate=").append(LocationReportingDate);
        sb.append(", TimeZoneID=").append(TimeZoneID);
        sb.append('}');
        return sb.toString();
    }
}
