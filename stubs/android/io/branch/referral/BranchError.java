/*
 * Stand-in for io.branch.sdk.android:library (BranchError): the error a Branch call reports.
 * Only the members this project calls.
 */
package io.branch.referral;

public class BranchError {
    private final String message;
    private final int errorCode;

    public BranchError(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
