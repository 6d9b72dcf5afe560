/*
 * Base for suspending operations that map parameters P to a result R.
 */
package com.cyleto.pingplacepicker.helper

abstract class UseCase<in P, R> {
    abstract suspend fun execute(params: P): R
}
