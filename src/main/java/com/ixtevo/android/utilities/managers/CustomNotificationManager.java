/*
 * Keeps one shared instance holding the context it was first created with and an initially empty
 * list of notification strings. Later getInstance calls ignore their context argument.
 */
package com.ixtevo.android.utilities.managers;

import android.content.Context;

import java.util.ArrayList;

public class CustomNotificationManager {

    public Context context;
    public static CustomNotificationManager instance;
    public ArrayList<String> notifications;

    public CustomNotificationManager(Context ctx) {
        this.context = ctx;
        this.notifications = new ArrayList<>();
    }

    public static synchronized CustomNotificationManager getInstance(Context context) {
        if (instance == null) {
            instance = new CustomNotificationManager(context);
        }
        return instance;
    }

}
