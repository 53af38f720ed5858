/*
 * Tests push token upload and push message handling under Robolectric, against a local
 * MockWebServer that prepareDevice sets up before each test. Upload tests start MainActivity or
 * the messaging service and wait for a matching request through requestMatching. The notification
 * test reads the posted notifications and their pending intents from the NotificationManager
 * shadow. The last test checks that a failed upload shows up in the view model's LiveData.
 */
package ir.pelderix.app

import android.app.NotificationManager
import android.content.Intent
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import ir.pelderix.app.base.AppFirebaseMessagingService
import ir.pelderix.app.ui.MainActivity
import ir.pelderix.app.ui.MainViewModel
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = MockWebServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Queried again on every access, so it lists what has been posted up to that point.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun online() = prepareDevice(server)

    @After
    fun stop() = server.shutdown()

    // Takes the server's requests until one matches; fails when none comes within the wait.
    private fun requestMatching(match: (RecordedRequest) -> Boolean): RecordedRequest {
        // The main looper is idled before each wait so that work posted there can send its
        // request. takeRequest gives null after ten seconds, and !! turns that into a failure.
        // Requests that do not match are discarded.
        while (true) {
            ShadowLooper.idleMainLooper()
            val request = server.takeRequest(10, TimeUnit.SECONDS)!!
            if (match(request)) return request
        }
    }

    @Test
    fun startSendsTheInstallationTokenWithAuthToken() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        // The auth token is stored between create and start, so it is in place once start leads to
        // the upload. The body carries the messaging token itself.
        controller.get().viewModel.preferences.sharedPreferences.edit().putString("authToken", "auth-1").commit()
        controller.start()
        val token = FirebaseMessaging.getInstance().token.result
        val request = requestMatching { it.getHeader("Authorization") == "Bearer auth-1" }
        assertEquals("POST", request.method)
        assertEquals("token=$token", request.body.readUtf8())
    }

    @Test
    fun newTokenReachesStartedActivityOverEventBus() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // A new token handed to the service leads to an upload whose body carries that token.
        Robolectric.setupService(AppFirebaseMessagingService::class.java).onNewToken("fresh-token")
        requestMatching { it.body.readUtf8() == "token=fresh-token" }
    }

    @Test
    fun messagesPostNotificationsThatOpenTheLink() {
        val service = Robolectric.setupService(AppFirebaseMessagingService::class.java)
        val notification = RemoteMessage.Notification("Title", "Body")
        service.onMessageReceived(RemoteMessage(mapOf("action_type" to "openInBrowser", "action_data" to "http://site.example/"), notification))
        service.onMessageReceived(RemoteMessage(mapOf("action_type" to "news", "action_data" to "http://portal.example/n"), notification))
        service.onMessageReceived(RemoteMessage(mapOf("action_type" to "news"), notification))
        service.onMessageReceived(RemoteMessage(mapOf("action_data" to "http://portal.example/n"), notification))
        // Only the messages with both action_type and action_data post a notification, so two of
        // the four appear.
        assertEquals(2, notifications.size)
        // The browser notification opens an ACTION_VIEW without a component. The news message
        // opens MainActivity instead, with action_type rewritten to openInApp and the same link.
        val browser = notifications.single { shadowOf(it.contentIntent).savedIntent.component == null }
        val inApp = notifications.single { it !== browser }
        assertEquals("DefaultNotificationChannel", browser.channelId)
        assertEquals("Title", browser.extras.getString("android.title"))
        assertEquals("Body", browser.extras.getString("android.text"))
        assertEquals(2131558400, browser.smallIcon.resId)
        val view = shadowOf(browser.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://site.example/", view.dataString)
        val open = shadowOf(inApp.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals("openInApp", open.getStringExtra("action_type"))
        assertEquals("http://portal.example/n", open.getStringExtra("action_data"))
    }

    @Test
    fun unreachableServerIsReportedThroughLiveData() {
        // Shutting the server down first makes the upload fail.
        server.shutdown()
        val result: LiveData<Result<Int>> = MainViewModel(app).updateFcmToken("t")
        // observeForever keeps the LiveData active. The loop then idles the main looper every 20
        // ms, for up to ten seconds, until a value arrives.
        result.observeForever { }
        val deadline = System.currentTimeMillis() + 10_000
        while (result.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(result.value!!.isFailure)
    }
}
