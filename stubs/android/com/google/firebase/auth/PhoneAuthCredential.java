/*
 * Stand-in for com.google.firebase:firebase-auth (PhoneAuthCredential), which Maven Central does
 * not serve. A verification id with the SMS code the user entered.
 */
package com.google.firebase.auth;

public class PhoneAuthCredential {

    final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
