/*
 * Mutable holder that pairs a FamProfile with an int action type and a message string, read and
 * written only through getters and setters. It adds no logic, and a fresh instance holds 0 and two
 * nulls until the setters are called.
 */
package com.ixtevo.android.models.home;

import android.annotation.SuppressLint;

import com.ixtevo.android.models.mycircle.FamProfile;

@SuppressLint("ParcelCreator")
public class FamProfileView {

    private int actionType;

    private String viewMessage;

    private FamProfile famProfile;

    public int getActionType() {
        return actionType;
    }

    public FamProfile getFamProfile() {
        return famProfile;
    }

    public String getViewMessage() {
        return viewMessage;
    }


    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setFamProfile(FamProfile famProfile) {
        this.famProfile = famProfile;
    }

    public void setViewMessage(String viewMessage) {
        this.viewMessage = viewMessage;
    }
}
