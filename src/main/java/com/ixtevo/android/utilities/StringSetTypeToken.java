/*
 * Guava TypeToken subclass that keeps the generic type Set<String> available at runtime.
 */
package com.ixtevo.android.utilities;

import com.google.common.reflect.TypeToken;

import java.util.Set;

public final class StringSetTypeToken extends TypeToken<Set<String>> {
}
