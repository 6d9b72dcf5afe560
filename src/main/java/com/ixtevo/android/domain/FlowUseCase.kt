/*
 * Base for Flow-returning use cases, carrying a dispatcher for subclasses.
 */
package com.ixtevo.android.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

abstract class FlowUseCase<in P, R>(val dispatcher: CoroutineDispatcher) {
    abstract fun execute(parameters: P): Flow<R>
}
