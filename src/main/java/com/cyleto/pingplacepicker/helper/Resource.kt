package com.cyleto.pingplacepicker.helper

/**
 * This class is to store the state of the incoming LiveData state.
 * Can be used anywhere, it is not bonded to `LocationLiveData`.
 */

data class Resource<out T>(
    val status: Status, val data: T? = null, val error: Throwable? = null
) {
    /**
     * SUCCESS carries data, ERROR carries error, and LOADING carries neither.
     */
    enum class Status { LOADING, SUCCESS, ERROR }
}
