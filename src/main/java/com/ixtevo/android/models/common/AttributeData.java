/*
 * Holds a name, a value and a reference ID as strings; the no-argument constructor leaves all
 * three null, and the others fill them through the setters.
 */
package com.ixtevo.android.models.common;

public class AttributeData {
    private String Name;
    private String ReferenceID;
    private String Value;

    public AttributeData() {
    }

    public String getName() {
        return Name;
    }

    public String getReferenceID() {
        return ReferenceID;
    }

    public String getValue() {
        return Value;
    }
    public void setName(String name) {
        Name = name;
    }
    public void setReferenceID(String referenceID) {
        ReferenceID = referenceID;
    }
    public void setValue(String value) {
        Value = value;
    }

    /**
     * Stores an empty reference ID instead of null, so getReferenceID returns a non-null string
     * until setReferenceID changes it.
     */
    public AttributeData(String name, String value) {
        setName(name);
        setValue(value);
        setReferenceID("");
    }
    public AttributeData(String name, String value, String refrenceID) {
        setName(name);
        setValue(value);
        setReferenceID(refrenceID);
    }
}
