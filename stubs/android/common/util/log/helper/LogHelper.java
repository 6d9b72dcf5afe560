/*
 * Project helper that no library provides (the code names common.util.log.helper.LogHelper, which
 * exists nowhere), written from its callers in dal/DBHelperLogin: builds a log message and logs
 * an exception with it under a tag.
 */
package common.util.log.helper;

import android.util.Log;

public final class LogHelper {

    private LogHelper() {
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static void logException(Throwable throwable, StringBuilder message, String tag) {
        Log.e(tag, message.toString(), throwable);
    }
}
