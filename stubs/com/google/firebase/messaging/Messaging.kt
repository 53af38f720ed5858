// Stand-in for the push messaging client (see README): the push service calls the service's
// members, and the token is this installation's own, made here; no outside server is reached.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}

class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {
    class Notification(val title: String?, val body: String?)
}

class FirebaseMessaging private constructor() {
    /**
     * Unlike Firebase, a new random token is made each process start and never persisted.
     */
    private val installationToken = UUID.randomUUID().toString()

    val token: Task<String>
        get() = Tasks.forResult(installationToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
