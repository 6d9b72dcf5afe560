/*
 * An empty class with no members; each LoggerModule_ factory takes an instance of it in its
 * constructor.
 */
package com.ixtevo.android.di

class LoggerModule
