/*
 * Wraps the application provider so that each get asks it for the application and hands that to
 * NotificationManagerIxteVo.
 */
package com.ixtevo.android.di

import com.ixtevo.android.IxteVoApplication
import com.ixtevo.android.notificationutility.NotificationManagerIxteVo

import java.util.Objects

import javax.inject.Provider

/**
 * Supplies the NotificationManagerIxteVo returned by getInstance for the current application.
 */
class AppModule_ProvideNotificationManagerIxteVoFactory(@JvmField val module: AppModule, @JvmField val provider: Provider<IxteVoApplication>) : Provider<NotificationManagerIxteVo> {

    override fun get(): NotificationManagerIxteVo {
        val application = provider.get()
        val notificationManagerIxteVo = NotificationManagerIxteVo.getInstance(application)
        // A null from getInstance throws a NullPointerException with this message, so injection
        // fails at once instead of passing null on.
        return Objects.requireNonNull(notificationManagerIxteVo, "Cannot return null from a non-@Nullable @Provides method")
    }
}
