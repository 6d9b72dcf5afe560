/*
 * Describes one module by ID, name and group, read from the JSON keys ModuleID, ModuleName and
 * ModuleGroup, and passed between components as a Parcelable. A static helper maps a module ID to
 * a localized display name from string resources. Equality and hashing combine the three module
 * fields with the inherited Common state.
 */
package com.ixtevo.android.models.common;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixtevo.android.R;
import com.google.gson.annotations.SerializedName;

public class Modules extends Common implements Parcelable {

    @SerializedName("ModuleID")
    private String moduleID;

    @SerializedName("ModuleName")
    private String moduleName;

    @SerializedName("ModuleGroup")
    private int moduleGroup;


    /**
     * Compares the ID against eight fixed codes and returns the matching resource string. Any
     * other ID yields an empty string, and a null ID throws on the first equals call. For example,
     * "109" returns the sleep string.
     */
    public static String getModuleNameLocale(Context context, String moduleId){
        String name = "";
        if (moduleId.equals("103"))
            name = context.getString(R.string.str_steps);
        else if (moduleId.equals("107"))
            name = context.getString(R.string.blood_glucose);
        else if (moduleId.equals("101"))
            name = context.getString(R.string.str_blood_pressure);
        else if (moduleId.equals("111"))
            name = context.getString(R.string.str_medication);
        else if (moduleId.equals("114"))
            name = context.getString(R.string.str_contact);
        else if (moduleId.equals("102"))
            name = context.getString(R.string.weight);
        else if (moduleId.equals("109"))
            name = context.getString(R.string.sleep);
        else if (moduleId.equals("108"))
            name = context.getString(R.string.exercise);

        return name;
    }

    public int getModuleGroup() {
        return moduleGroup;
    }

    public String getModuleID() {
        return moduleID;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleGroup(int moduleGroup) {
        this.moduleGroup = moduleGroup;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.moduleID);
        dest.writeString(this.moduleName);
        dest.writeInt(this.moduleGroup);
    }

    public Modules() {
    }

    /**
     * Reads moduleID, moduleName and moduleGroup in the same order writeToParcel wrote them.
     */
    public Modules(Parcel in) {
        this.moduleID = in.readString();
        this.moduleName = in.readString();
        this.moduleGroup = in.readInt();
    }

    public static final Parcelable.Creator<Modules> CREATOR = new Parcelable.Creator<Modules>() {
        @Override
        public Modules createFromParcel(Parcel source) {
            return new Modules(source);
        }

        @Override
        public Modules[] newArray(int size) {
            return new Modules[size];
        }
    };

    /**
     * Folds the inherited hash in with the module fields, to match equals, which also checks
     * super.equals.
     */
    @Override
    public int hashCode() {
        return hash(super.hashCode(), moduleID, moduleName, moduleGroup);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        if (!super.equals(obj))
            return false;
        Modules objModule = (Modules) obj;
        return moduleGroup == objModule.moduleGroup &&
                equals(moduleID, objModule.moduleID) &&
                equals(moduleName, objModule.moduleName);
    }
}
