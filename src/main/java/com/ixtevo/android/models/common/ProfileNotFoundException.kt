/*
 * A ServerException subtype that always passes 6 as its response code.
 */
package com.ixtevo.android.models.common

class ProfileNotFoundException(message: String) : ServerException(6, message)
