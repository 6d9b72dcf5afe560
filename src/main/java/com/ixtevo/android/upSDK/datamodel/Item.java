package com.ixtevo.android.upSDK.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {
    @SerializedName("date")
    @Expose
    private Integer date;
    /**
     * details is a nested object parsed with Details' own mappings. It is null when the key is
     * absent or JSON null, so check it before reading its getters.
     */
    @SerializedName("details")
    @Expose
    private Details details;
    /**
     * snapshotImage is kept as the raw String from the payload. This class does not validate or
     * resolve it.
     */
    @SerializedName("snapshot_image")
    @Expose
    private String snapshotImage;
    /**
     * The three time_ fields and date are 32-bit Integers. A JSON number above 2147483647 or with
     * a fractional part makes Gson throw, and the whole Item fails to parse.
     */
    @SerializedName("time_completed")
    @Expose
    private Integer timeCompleted;
    @SerializedName("time_created")
    @Expose
    private Integer timeCreated;
    @SerializedName("time_updated")
    @Expose
    private Integer timeUpdated;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * xid is read as a String. A numeric JSON value is still accepted here, because Gson's String
     * adapter takes numbers as text.
     */
    @SerializedName("xid")
    @Expose
    private String xid;

    /**
     * 
     * @return
     *     The date
     */
    public Integer getDate() {
        return date;
    }

    /**
     * 
     * @return
     *     The details
     */
    public Details getDetails() {
        return details;
    }

    /**
     * 
     * @return
     *     The snapshotImage
     */
    public String getSnapshotImage() {
        return snapshotImage;
    }

    /**
     * 
     * @return
     *     The timeCompleted
     */
    public Integer getTimeCompleted() {
        return timeCompleted;
    }

    /**
     * 
     * @return
     *     The timeCreated
     */
    public Integer getTimeCreated() {
        return timeCreated;
    }

    /**
     * 
     * @return
     *     The timeUpdated
     */
    public Integer getTimeUpdated() {
        return timeUpdated;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @return
     *     The type
     */
    public String getType() {
        return type;
    }

    /**
     * 
     * @return
     *     The xid
     */
    public String getXid() {
        return xid;
    }

    /**
     * 
     * @param date
     *     The date
     */
    public void setDate(Integer date) {
        this.date = date;
    }

    /**
     * 
     * @param details
     *     The details
     */
    public void setDetails(Details details) {
        this.details = details;
    }

    /**
     * 
     * @param snapshotImage
     *     The snapshot_image
     */
    public void setSnapshotImage(String snapshotImage) {
        this.snapshotImage = snapshotImage;
    }

    /**
     * 
     * @param timeCompleted
     *     The time_completed
     */
    public void setTimeCompleted(Integer timeCompleted) {
        this.timeCompleted = timeCompleted;
    }

    /**
     * 
     * @param timeCreated
     *     The time_created
     */
    public void setTimeCreated(Integer timeCreated) {
        this.timeCreated = timeCreated;
    }

    /**
     * 
     * @param timeUpdated
     *     The time_updated
     */
    public void setTimeUpdated(Integer timeUpdated) {
        this.timeUpdated = timeUpdated;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 
     * @param xid
     *     The xid
     */
    public void setXid(String xid) {
        this.xid = xid;
    }

}
