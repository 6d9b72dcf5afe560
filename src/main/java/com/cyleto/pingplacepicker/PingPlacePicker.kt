package com.cyleto.pingplacepicker

/**
 * Process-wide settings; both stay empty strings until assigned.
 */
object PingPlacePicker {
    var apiKey: String = ""
    var locale: String = ""
}
