/*
 * Location case of StatusItemContent: an optional name plus latitude and longitude as doubles.
 */
package com.ixtevo.android.controlers.home.statusshare

class LocationContent(internal val name: String?, internal val latitude:Double, internal val longitude: Double): StatusItemContent()
