/*
 * Stand-in for io.branch.sdk.android:library (Defines): the project imports the name only.
 */
package io.branch.referral;

public class Defines {
}
