/*
 * An open base exception whose text embeds the response code and the message; a null message
 * appears as "null".
 */
package com.ixtevo.android.models.common

open class ServerException(
        val responseCode : Int,
        message : String?
): Exception("response code @" + responseCode + ", message @" + message)
