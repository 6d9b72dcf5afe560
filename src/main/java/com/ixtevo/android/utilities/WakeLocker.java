/*
 * Keeps a single PowerManager wake lock in a static field shared across the process.
 */
package com.ixtevo.android.utilities;

import android.os.PowerManager;

public abstract class WakeLocker {
    public static PowerManager.WakeLock wakeLock;
}
