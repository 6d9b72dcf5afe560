/*
 * An exception that carries a famID and whose message says that ID is not connected.
 */
package com.ixtevo.android.models.common

class NotConnectedException(val famID: String) : Exception("$famID is not connected")
