/*
 * Lets Gson read JSON into a List<String> by keeping the generic type.
 */
package com.ixtevo.android.utilities

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
