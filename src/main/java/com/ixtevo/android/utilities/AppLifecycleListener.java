/*
 * Callback pair that AppLifecycleHandler calls when the whole app moves to background or
 * foreground.
 */
package com.ixtevo.android.utilities;

import android.app.Activity;

public interface AppLifecycleListener {
    void onWentToBackground(Activity activity);
    void onCameToForeground(Activity activity);
}
