/*
 * Turns each Firebase Cloud Messaging message that carries both action_type and action_data into a
 * system notification. Tapping it opens action_data in an external browser when the type is
 * openInBrowser. Otherwise it starts MainActivity with extras that MainActivity's onCreate reads
 * to load the link in its WebView. Refreshed tokens are posted on EventBus as FcmPayload for
 * MainActivity to forward.
 */
package ir.pelderix.app.base

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ir.pelderix.app.R
import ir.pelderix.app.data.model.FcmPayload
import ir.pelderix.app.ui.MainActivity
import org.greenrobot.eventbus.EventBus
import java.security.SecureRandom
import java.util.Random

class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val map = remoteMessage.data
        val actionType = map["action_type"]
        val actionData = map["action_data"]
        // A message missing either key produces no notification at all.
        if (actionType != null && actionData != null) {

            lateinit var contentIntent: PendingIntent
            // Any type other than openInBrowser, including unknown ones, takes the in-app path,
            // which always relabels it as openInApp.
            if (actionType == "openInBrowser") {
                // Open link in external Browser
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(actionData))

                // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT
                // cannot overwrite the intent of an earlier notification that is still shown.
                contentIntent = PendingIntent.getActivity(
                    this,
                    SecureRandom().nextInt(),
                    browserIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )

            } else {
                // Open link in Webview
                val intent = Intent(
                    applicationContext,
                    MainActivity::class.java
                )
                intent.putExtra("shouldOpenLinkInApp", true)
                intent.putExtra("action_data", actionData)
                intent.putExtra("action_type", "openInApp")

                contentIntent = PendingIntent.getActivity(
                    this,
                    SecureRandom().nextInt(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            lateinit var builder: NotificationCompat.Builder
            lateinit var manager: NotificationManager
            lateinit var random: Random

            // From API 26 the builder needs a channel id; older versions use the deprecated
            // constructor without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "DefaultNotificationChannel"
                // Title and body come from the message's notification part and are null for a
                // data-only message.
                builder = NotificationCompat.Builder(this, channelId)
                    .setContentTitle(remoteMessage.notification?.title)
                    .setContentText(remoteMessage.notification?.body)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.mipmap.ic_notification)

                manager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                random = SecureRandom()

            } else {
                @Suppress("DEPRECATION")
                builder = NotificationCompat.Builder(this)
                    .setContentTitle(remoteMessage.notification?.title)
                    .setContentText(remoteMessage.notification?.body)
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setContentIntent(contentIntent)

                manager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                random = SecureRandom()
            }

            // A random id posts every message as a separate notification instead of replacing the
            // previous one.
            manager.notify(random.nextInt(), builder.build())
        }
    }

    /**
     * MainActivity receives this event only while it is registered on EventBus, between its
     * onStart and onStop.
     */
    override fun onNewToken(token: String) {
        EventBus.getDefault().post(FcmPayload(token))
    }
}
