/*
 * Reads step-count history from the Google Fit history client as a suspend call. fitnessOptions
 * declares read access to the two step data types. readFitnessData turns the client's success and
 * failure callbacks into a returned value or a thrown exception, and readSteps wraps it so any
 * failure becomes null.
 */
package com.ixtevo.android.services

import android.content.Context
import com.ixtevo.android.controlers.BaseFragmentDagger_MembersInjector
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Read-only access to both the raw step delta type and its aggregate form.
 */
val fitnessOptions: FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .build()

/**
 * suspendCoroutine resumes once, from whichever listener fires; it does not react to cancellation,
 * so the caller stays suspended until the task completes.
 */
suspend fun Context.readFitnessData(account: GoogleSignInAccount, readRequest: DataReadRequest): DataReadResponse
        = suspendCoroutine { cont ->
    Fitness.getHistoryClient(this, account)
            .readData(readRequest)
            .addOnSuccessListener { response ->
                cont.resume(response)
            }
            .addOnFailureListener { exception ->
                cont.resumeWithException(exception)
            }
}

// Returns null when reading the history fails.
suspend fun Context.readSteps(account: GoogleSignInAccount, readRequest: DataReadRequest): DataReadResponse? = coroutineScope {
    try {
        readFitnessData(account, readRequest)
    }
    catch (ex: Exception) {
        // The failure is logged under the tag readSteps before null is handed back.
        BaseFragmentDagger_MembersInjector.logErrorException("readSteps", ex)
        null
    }
}
