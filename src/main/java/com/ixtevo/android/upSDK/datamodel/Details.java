package com.ixtevo.android.upSDK.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every numeric field is boxed, so a key missing from the JSON leaves null rather than zero.
 * Callers must null-check before unboxing or doing arithmetic.
 */
public class Details {
    @SerializedName("active_time")
    @Expose
    private Integer activeTime;
    @SerializedName("bg_calories")
    @Expose
    private Double bgCalories;
    @SerializedName("bmr")
    @Expose
    private Double bmr;
    @SerializedName("bmr_day")
    @Expose
    private Double bmrDay;
    @SerializedName("calories")
    @Expose
    private Double calories;
    /**
     * distance is an Integer while km is a Double. A JSON value with a fractional part, such as
     * 1.5, in an Integer field makes Gson throw rather than round.
     */
    @SerializedName("distance")
    @Expose
    private Integer distance;
    @SerializedName("inactive_time")
    @Expose
    private Integer inactiveTime;
    /**
     * km is kept as a separate Double, apart from distance. Nothing in this class converts one to
     * the other, so the two can disagree.
     */
    @SerializedName("km")
    @Expose
    private Double km;
    @SerializedName("longest_active")
    @Expose
    private Integer longestActive;
    @SerializedName("longest_idle")
    @Expose
    private Integer longestIdle;
    @SerializedName("steps")
    @Expose
    private Integer steps;
    /**
     * The key is "steps_3am", with a digit after the underscore. The Java name drops the
     * underscore, so only the annotation links the field to its key.
     */
    @SerializedName("steps_3am")
    @Expose
    private Integer steps3am;
    /**
     * sunrise and sunset are 32-bit Integers. A JSON number above 2147483647 makes Gson throw
     * instead of truncating.
     */
    @SerializedName("sunrise")
    @Expose
    private Integer sunrise;
    @SerializedName("sunset")
    @Expose
    private Integer sunset;
    /**
     * tz is the only String in this class. Any JSON value type maps here without a numeric parse
     * failure.
     */
    @SerializedName("tz")
    @Expose
    private String tz;
    @SerializedName("wo_active_time")
    @Expose
    private Integer woActiveTime;
    /**
     * woCalories is an Integer, unlike calories, which is a Double. A fractional wo_calories value
     * fails the whole parse, not just this field.
     */
    @SerializedName("wo_calories")
    @Expose
    private Integer woCalories;
    @SerializedName("wo_count")
    @Expose
    private Integer woCount;
    @SerializedName("wo_longest")
    @Expose
    private Integer woLongest;
    @SerializedName("wo_time")
    @Expose
    private Integer woTime;

    /**
     * 
     * @return
     *     The activeTime
     */
    public Integer getActiveTime() {
        return activeTime;
    }

    /**
     * 
     * @return
     *     The bgCalories
     */
    public Double getBgCalories() {
        return bgCalories;
    }

    /**
     * 
     * @return
     *     The bmr
     */
    public Double getBmr() {
        return bmr;
    }

    /**
     * 
     * @return
     *     The bmrDay
     */
    public Double getBmrDay() {
        return bmrDay;
    }

    /**
     * 
     * @return
     *     The calories
     */
    public Double getCalories() {
        return calories;
    }

    /**
     * 
     * @return
     *     The distance
     */
    public Integer getDistance() {
        return distance;
    }

    /**
     * 
     * @return
     *     The inactiveTime
     */
    public Integer getInactiveTime() {
        return inactiveTime;
    }

    /**
     * 
     * @return
     *     The km
     */
    public Double getKm() {
        return km;
    }

    /**
     * 
     * @return
     *     The longestActive
     */
    public Integer getLongestActive() {
        return longestActive;
    }

    /**
     * 
     * @return
     *     The longestIdle
     */
    public Integer getLongestIdle() {
        return longestIdle;
    }

    /**
     * 
     * @return
     *     The steps
     */
    public Integer getSteps() {
        return steps;
    }

    /**
     * 
     * @return
     *     The steps3am
     */
    public Integer getSteps3am() {
        return steps3am;
    }

    /**
     * 
     * @return
     *     The sunrise
     */
    public Integer getSunrise() {
        return sunrise;
    }

    /**
     * 
     * @return
     *     The sunset
     */
    public Integer getSunset() {
        return sunset;
    }

    /**
     * 
     * @return
     *     The tz
     */
    public String getTz() {
        return tz;
    }

    /**
     * 
     * @return
     *     The woActiveTime
     */
    public Integer getWoActiveTime() {
        return woActiveTime;
    }

    /**
     * 
     * @return
     *     The woCalories
     */
    public Integer getWoCalories() {
        return woCalories;
    }

    /**
     * 
     * @return
     *     The woCount
     */
    public Integer getWoCount() {
        return woCount;
    }

    /**
     * 
     * @return
     *     The woLongest
     */
    public Integer getWoLongest() {
        return woLongest;
    }

    /**
     * 
     * @return
     *     The woTime
     */
    public Integer getWoTime() {
        return woTime;
    }

    /**
     * 
     * @param activeTime
     *     The active_time
     */
    public void setActiveTime(Integer activeTime) {
        this.activeTime = activeTime;
    }

    /**
     * 
     * @param bgCalories
     *     The bg_calories
     */
    public void setBgCalories(Double bgCalories) {
        this.bgCalories = bgCalories;
    }

    /**
     * 
     * @param bmr
     *     The bmr
     */
    public void setBmr(Double bmr) {
        this.bmr = bmr;
    }

    /**
     * 
     * @param bmrDay
     *     The bmr_day
     */
    public void setBmrDay(Double bmrDay) {
        this.bmrDay = bmrDay;
    }

    /**
     * 
     * @param calories
     *     The calories
     */
    public void setCalories(Double calories) {
        this.calories = calories;
    }

    /**
     * 
     * @param distance
     *     The distance
     */
    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    /**
     * 
     * @param inactiveTime
     *     The inactive_time
     */
    public void setInactiveTime(Integer inactiveTime) {
        this.inactiveTime = inactiveTime;
    }

    /**
     * 
     * @param km
     *     The km
     */
    public void setKm(Double km) {
        this.km = km;
    }

    /**
     * 
     * @param longestActive
     *     The longest_active
     */
    public void setLongestActive(Integer longestActive) {
        this.longestActive = longestActive;
    }

    /**
     * 
     * @param longestIdle
     *     The longest_idle
     */
    public void setLongestIdle(Integer longestIdle) {
        this.longestIdle = longestIdle;
    }

    /**
     * 
     * @param steps
     *     The steps
     */
    public void setSteps(Integer steps) {
        this.steps = steps;
    }

    /**
     * 
     * @param steps3am
     *     The steps_3am
     */
    public void setSteps3am(Integer steps3am) {
        this.steps3am = steps3am;
    }

    /**
     * 
     * @param sunrise
     *     The sunrise
     */
    public void setSunrise(Integer sunrise) {
        this.sunrise = sunrise;
    }

    /**
     * 
     * @param sunset
     *     The sunset
     */
    public void setSunset(Integer sunset) {
        this.sunset = sunset;
    }

    /**
     * 
     * @param tz
     *     The tz
     */
    public void setTz(String tz) {
        this.tz = tz;
    }

    /**
     * 
     * @param woActiveTime
     *     The wo_active_time
     */
    public void setWoActiveTime(Integer woActiveTime) {
        this.woActiveTime = woActiveTime;
    }

    /**
     * 
     * @param woCalories
     *     The wo_calories
     */
    public void setWoCalories(Integer woCalories) {
        this.woCalories = woCalories;
    }

    /**
     * 
     * @param woCount
     *     The wo_count
     */
    public void setWoCount(Integer woCount) {
        this.woCount = woCount;
    }

    /**
     * 
     * @param woLongest
     *     The wo_longest
     */
    public void setWoLongest(Integer woLongest) {
        this.woLongest = woLongest;
    }

    /**
     * 
     * @param woTime
     *     The wo_time
     */
    public void setWoTime(Integer woTime) {
        this.woTime = woTime;
    }

}
