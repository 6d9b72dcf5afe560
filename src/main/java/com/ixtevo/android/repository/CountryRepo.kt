/*
 * Builds, on first access, Locale lookup maps from Locale.getISOCountries, keyed by two-letter
 * code and by uppercase three-letter code.
 */
package com.ixtevo.android.repository

import java.util.HashMap
import java.util.Locale

object CountryRepo {

    private val localesByIso2 = HashMap<String, Locale>()
    val localesByIso3 = HashMap<String, Locale>()

    init {
        for (iso in Locale.getISOCountries()) {
            val l = Locale("", iso)
            localesByIso2[iso] = l
            localesByIso3[l.isO3Country.uppercase()] = l
        }
    }
}
