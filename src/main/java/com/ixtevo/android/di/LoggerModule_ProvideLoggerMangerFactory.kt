/*
 * Supplies a LoggerManagerImpl by forwarding each get() to the wrapped provider. This factory
 * itself neither builds nor caches one.
 */
package com.ixtevo.android.di

import com.ixtevo.android.utilities.managers.LoggerManagerImpl

import javax.inject.Provider

class LoggerModule_ProvideLoggerMangerFactory(
    private val module: LoggerModule,
    private val loggerManagerProvider: Provider<LoggerManagerImpl>
) : Provider<LoggerManagerImpl> {
    override fun get(): LoggerManagerImpl = loggerManagerProvider.get()
}
