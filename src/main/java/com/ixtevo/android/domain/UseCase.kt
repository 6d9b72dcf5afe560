package com.ixtevo.android.domain

/**
 * Holds no members; the subclasses shown each declare their own suspend execute.
 */
abstract class UseCase<in P, R> ()
