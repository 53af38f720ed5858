package notification

import android.app.NotificationChannel
import android.app.NotificationManager

// Builds the channel that push notifications are posted to (AppFirebaseMessagingService).
object ChannelFactory {
    const val CHANNEL_ID = "DefaultNotificationChannel"
    /**
     * IMPORTANCE_NONE until prepare() runs; create() reads the value at call time, so prepare()
     * must come first.
     */
    private var importance = NotificationManager.IMPORTANCE_NONE

    // Portal messages are shown and make a sound, so the channel takes the default importance.
    fun prepare() {
        importance = NotificationManager.IMPORTANCE_DEFAULT
    }

    fun create() = NotificationChannel(CHANNEL_ID, "Notifications", importance)

    fun configure(channel: NotificationChannel) {
        channel.description = "Messages from the portal"
        channel.setShowBadge(true)
    }
}
