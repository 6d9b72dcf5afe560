package com.ixtevo.android.utilities;

/**
 * Types used when reporting a post or comment, or blocking a user.
 */
public final class ReportUtil {

    private ReportUtil() {
    }

    /** Told whether a report or block request succeeded. */
    public interface ReportStatusListener {
        void onResult(boolean success);
    }

    /** A reason the user can pick: code is sent to the server, text is shown (or typed for "other"). */
    public static class ReportReason {
        public final String code;
        public String text;
        public final int id;

        public ReportReason(String code, String text, int id) {
            this.code = code;
            this.text = text;
            this.id = id;
        }
    }
}
