/*
 * Turns a FirebaseAuthException into one of 36 constants, each carrying a fixed English message.
 * fromException matches the exception's error code against the constant names, and callers may
 * then show getDescription or switch on the ordinal.
 */
package com.ixtevo.android.utilities.firebase;

import com.google.firebase.auth.FirebaseAuthException;

/**
 * The error codes FirebaseAuthException.getErrorCode() gives, in a fixed order: callers switch on
 * the ordinal (15 too many requests, 25 invalid phone number, 27 invalid verification code,
 * 31 session expired, 32 quota exceeded).
 */
public enum FirebaseAuthError {
    /**
     * Constant names must equal the code strings exactly, because fromException compares them with
     * name(). Renaming a constant stops that code from matching.
     */
    ERROR_INVALID_CUSTOM_TOKEN("The custom token is invalid."),
    ERROR_CUSTOM_TOKEN_MISMATCH("The custom token belongs to another project."),
    ERROR_INVALID_CREDENTIAL("The credential is malformed or has expired."),
    ERROR_INVALID_EMAIL("The email address is not valid."),
    ERROR_WRONG_PASSWORD("The password is wrong."),
    ERROR_USER_MISMATCH("The credential belongs to another user."),
    ERROR_REQUIRES_RECENT_LOGIN("Please sign in again to do this."),
    ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL("An account with this email exists with another sign-in method."),
    ERROR_EMAIL_ALREADY_IN_USE("This email address is already used by another account."),
    ERROR_CREDENTIAL_ALREADY_IN_USE("This credential is already used by another account."),
    ERROR_USER_DISABLED("This account has been disabled."),
    ERROR_USER_TOKEN_EXPIRED("Your sign-in has expired. Please sign in again."),
    ERROR_USER_NOT_FOUND("No account matches this identifier."),
    ERROR_INVALID_USER_TOKEN("Your sign-in is no longer valid. Please sign in again."),
    ERROR_OPERATION_NOT_ALLOWED("This sign-in method is not enabled."),
    /**
     * Index 15, counting ERROR_INVALID_CUSTOM_TOKEN as 0. Inserting one constant above it would
     * move it to 16 and send callers that switch on 15 down the wrong branch.
     */
    ERROR_TOO_MANY_REQUESTS("Too many requests from this device. Please try again later."),
    ERROR_WEAK_PASSWORD("The password is too weak."),
    ERROR_EXPIRED_ACTION_CODE("The code has expired."),
    ERROR_INVALID_ACTION_CODE("The code is not valid."),
    ERROR_INVALID_MESSAGE_PAYLOAD("The email template is not valid."),
    ERROR_INVALID_RECIPIENT_EMAIL("The recipient email address is not valid."),
    ERROR_INVALID_SENDER("The sender of the email template is not valid."),
    ERROR_MISSING_EMAIL("An email address is needed."),
    ERROR_MISSING_PASSWORD("A password is needed."),
    ERROR_MISSING_PHONE_NUMBER("A phone number is needed."),
    ERROR_INVALID_PHONE_NUMBER("The phone number is not in a valid format."),
    ERROR_MISSING_VERIFICATION_CODE("The verification code is empty."),
    ERROR_INVALID_VERIFICATION_CODE("The verification code is not valid."),
    ERROR_MISSING_VERIFICATION_ID("The verification ID is empty."),
    ERROR_INVALID_VERIFICATION_ID("The verification ID is not valid."),
    ERROR_RETRY_PHONE_AUTH("Phone sign-in failed. Please try again."),
    ERROR_SESSION_EXPIRED("The code has expired. Please send a new code."),
    ERROR_QUOTA_EXCEEDED("The SMS quota has been used up."),
    ERROR_APP_NOT_AUTHORIZED("This app may not use this sign-in."),
    ERROR_API_NOT_AVAILABLE("This sign-in needs Google Play services."),
    /**
     * Fallback returned by fromException when no name matches; keep it last so the ordinals above
     * stay unchanged.
     */
    ERROR_UNKNOWN("An unknown error occurred.");

    /**
     * Fixed English text chosen per constant; it does not depend on the exception's own message.
     */
    private final String description;

    FirebaseAuthError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The error named by the exception's code, or ERROR_UNKNOWN for a code not listed.
     */
    public static FirebaseAuthError fromException(FirebaseAuthException exception) {
        // Linear scan over every constant on each call, and values() returns a fresh array each
        // time.
        for (FirebaseAuthError error : values()) {
            // Calling equals on name() means a null error code matches nothing and falls through
            // to ERROR_UNKNOWN; a null exception throws NullPointerException. The match is
            // case-sensitive.
            if (error.name().equals(exception.getErrorCode())) {
                return error;
            }
        }
        return ERROR_UNKNOWN;
    }
}
