package com.ixtevo.android.upSDK.datamodel;

/**
 * The "meta" block of an UP API answer. Nothing reads it; it is kept so the answer maps whole.
 */
public class Meta {
}
