/*
 * Forwards each get() to the wrapped LoggerRepoImpl provider and returns its result unchanged,
 * with no caching done here.
 */
package com.ixtevo.android.di

import com.ixtevo.android.data.log.LoggerRepoImpl

import javax.inject.Provider

class LoggerModule_ProvideLoggerRepoFactory(
    private val module: LoggerModule,
    private val loggerRepoProvider: Provider<LoggerRepoImpl>
) : Provider<LoggerRepoImpl> {
    override fun get(): LoggerRepoImpl = loggerRepoProvider.get()
}
