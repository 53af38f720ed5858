/*
 * Builds the Hilt application component once at startup. On Android 8.0 and later, it also
 * registers a notification channel obtained from ChannelFactory.
 */
package ir.pelderix.app

import android.app.Application
import android.app.NotificationManager
import android.os.Build
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import di.AppComponentSupplier
import di.AppInjector
import notification.ChannelFactory

class App: Application(), GeneratedComponentManager<Any> {
    /**
     * Guards inject so the component is requested only on the first call, however often inject
     * runs.
     */
    var injected = false
    val componentManager = ApplicationComponentManager(AppComponentSupplier(this))

    // Hilt injection; also runs Application.onCreate.
    fun inject() {
        if (!injected) {
            injected = true
            componentManager.generatedComponent() as AppInjector
        }
        super.onCreate()
    }

    override fun generatedComponent(): Any {
        return componentManager.generatedComponent()
    }

    override fun onCreate() {
        inject()
        // Notification channels exist only from API 26. The channel is prepared, created and
        // configured through ChannelFactory in that order before the system registers it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelFactory.prepare()
            val channel = ChannelFactory.create()
            ChannelFactory.configure(channel)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }
}
