package com.ixtevo.android.domain

/**
 * Subclasses declare their suspend execute; invoke runs it.
 */
abstract class UseCase<in P, R> () {
    abstract suspend fun execute(param: P): R

    suspend operator fun invoke(param: P): R = execute(param)
}
