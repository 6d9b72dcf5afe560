/*
 * Declares no methods; both local profile key listeners cast it to AddNewLocalProfileKeysListener.
 */
package com.ixtevo.android.utilities.managers;

public interface UserConfidentialAPIListener {
}
