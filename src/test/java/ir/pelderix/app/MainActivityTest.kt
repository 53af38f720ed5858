/*
 * Drives MainActivity under Robolectric and checks what it loads, shows and starts. Before each
 * test, prepareDevice grants the notification permission, marks the network online, starts a local
 * MockWebServer and publishes its address in the portal.server system property. The launch helper
 * then builds the activity through setup and idles the main looper. Tests act on the WebView's
 * clients, its JavaScript bridge or on intents, and read results from shadows: the last loaded
 * URL, started activities, toasts, dialogs, permission requests and view visibility.
 */
package ir.pelderix.app

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import app.web.ActivityCallback
import app.web.JsActionBridge
import dialog.FavoriteDialog
import dialog.QuestDialog
import ir.pelderix.app.ui.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The address the WebView is expected to load when no other link applies.
 */
const val PORTAL = "https://portal.example/gds/app/"

// Brings the device online and points the token upload at a local server, as a device and its
// settings would be before the app starts.
fun prepareDevice(server: MockWebServer) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    setOnline(true)
    // Every request gets an empty MockResponse, whose status is 200, so uploads sent during a test
    // succeed.
    server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = MockResponse()
    }
    server.start()
    // server.url("/") ends in a slash; trimming it leaves only the scheme, host and port.
    System.setProperty("portal.server", server.url("/").toString().trimEnd('/'))
}

/**
 * Builds fresh capabilities for the active network. Online adds the Wi-Fi transport, and offline
 * leaves capabilities with no transport at all.
 */
fun setOnline(online: Boolean) {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

val MainActivity.webView: WebView get() = binding!!.webview

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own server, started in
     * online and shut down in stop.
     */
    private val server = MockWebServer()

    @Before
    fun online() = prepareDevice(server)

    @After
    fun stop() = server.shutdown()

    /**
     * setup runs the activity through create, start, resume and visible. Idling the main looper
     * afterwards runs work posted during startup before any assertion. A null intent leaves
     * Robolectric's default launch intent.
     */
    private fun launch(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { ShadowLooper.idleMainLooper() }

    @Test
    fun launchSetsUpWebViewAndLoadsPortal() {
        val activity = launch().get()
        val web = shadowOf(activity.webView)
        assertTrue(activity.webView.settings.javaScriptEnabled)
        // The bridge must be registered under the name Android, the app's own clients must be
        // installed, and startup must have created the default notification channel.
        assertTrue(web.getJavascriptInterface("Android") is JsActionBridge)
        assertTrue(web.webViewClient is app.web.MainWebViewClient)
        assertTrue(web.webChromeClient is app.web.MainWebChromeClient)
        assertEquals(PORTAL, web.lastLoadedUrl)
        val nm = activity.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        assertTrue(nm.getNotificationChannel("DefaultNotificationChannel") != null)
    }

    @Test
    fun offlineShowsToastAndLoadsNothing() {
        // With the network offline at launch, nothing is loaded and a toast with the error text
        // appears.
        setOnline(false)
        val activity = launch().get()
        assertNull(shadowOf(activity.webView).lastLoadedUrl)
        assertEquals("خطا در اتصال به اینترنت", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun notificationPermissionIsAskedFirstThenPortalLoadsOnEitherAnswer() {
        for (answer in intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED)) {
            // Denying the permission before each launch makes the activity ask for it and hold
            // back the portal until the answer arrives. Both a denial and a grant then load the
            // portal.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
            val activity = launch().get()
            assertNull(shadowOf(activity.webView).lastLoadedUrl)
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
            assertEquals(PORTAL, shadowOf(activity.webView).lastLoadedUrl)
        }
        val activity = launch().get()
        // An ActivityCallback built with 1 and given a true result sends the WebView to a second
        // site instead of the portal.
        ActivityCallback(activity, 1).onActivityResult(true)
        assertEquals("https://booking.example/gds/app/", shadowOf(activity.webView).lastLoadedUrl)
    }

    @Test
    fun backGoesBackInWebViewElseFinishes() {
        val activity = launch().get()
        // With history available, back goes back in the WebView and the activity stays. Without
        // history, back finishes the activity.
        shadowOf(activity.webView).setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(activity.webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(activity.webView).setCanGoBack(false)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deepLinkLoadsAndOpensItsDialogOnce() {
        val controller = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/0")))
        val activity = controller.get()
        assertEquals("https://portal.example/0", shadowOf(activity.webView).lastLoadedUrl)
        // The dialog check follows a pause and resume, and exactly one FavoriteDialog is expected,
        // so resuming again does not add a second one.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(FavoriteDialog::class.java), activity.supportFragmentManager.fragments.map { it.javaClass })
        // A path of /1 opens QuestDialog, where /0 opened FavoriteDialog.
        val quest = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/1"))).get()
        assertEquals(listOf(QuestDialog::class.java), quest.supportFragmentManager.fragments.map { it.javaClass })
        // newIntent on the running activity loads portal links as well.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/news")))
        assertEquals("https://portal.example/news", shadowOf(activity.webView).lastLoadedUrl)
        // Links to other sites are not loaded, at start or later.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/news")))
        assertEquals("https://portal.example/news", shadowOf(activity.webView).lastLoadedUrl)
        // A foreign link at launch falls back to the portal address rather than leaving the
        // WebView empty.
        val other = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/0"))).get()
        assertEquals(PORTAL, shadowOf(other.webView).lastLoadedUrl)
    }

    @Test
    fun notificationExtrasOpenInAppOrInBrowser() {
        // openInApp loads a portal-host link from action_data. A link to another host falls back
        // to the portal address.
        val inApp = Intent().putExtra("action_type", "openInApp").putExtra("action_data", "https://portal.example/offer")
        assertEquals("https://portal.example/offer", shadowOf(launch(inApp).get().webView).lastLoadedUrl)
        inApp.putExtra("action_data", "https://other.example/offer")
        assertEquals(PORTAL, shadowOf(launch(inApp).get().webView).lastLoadedUrl)
        // openInBrowser loads nothing in the app and instead starts an outside ACTION_VIEW for the
        // link.
        val inBrowser = Intent().putExtra("action_type", "openInBrowser").putExtra("action_data", "http://site.example/")
        val started = shadowOf(launch(inBrowser).get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("http://site.example/", started.dataString)
    }

    @Test
    fun pageFinishedShowsContentAndSavesCookieToken() {
        val activity = launch().get()
        val client = shadowOf(activity.webView).webViewClient
        val prefs = activity.viewModel.preferences.sharedPreferences
        // A finished page hides loadingView and shows contentView. Without a token cookie, nothing
        // is saved under authToken.
        client.onPageFinished(activity.webView, "http://portal.example/none")
        assertNull(prefs.getString("authToken", null))
        assertEquals(View.GONE, activity.binding!!.loadingView.visibility)
        assertEquals(View.VISIBLE, activity.binding!!.contentView.visibility)
        // Once the portal address holds a token cookie, the next finished page copies its value,
        // abc123, into authToken.
        CookieManager.getInstance().setCookie(PORTAL, "token=abc123")
        client.onPageFinished(activity.webView, PORTAL)
        assertEquals("abc123", prefs.getString("authToken", null))
    }

    @Test
    fun chooseBankOpensOutsideTheApp() {
        val activity = launch().get()
        val client = shadowOf(activity.webView).webViewClient
        // Returning false lets the WebView load the ordinary portal page itself, with nothing
        // started. Returning true for the ChooseBank link means the app handled it by starting an
        // outside view of that address.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, request("http://portal.example/gds/app/home")))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("http://bank.example/ChooseBank?id=1")))
        assertEquals("http://bank.example/ChooseBank?id=1", shadowOf(activity).nextStartedActivity.dataString)
    }

    /**
     * A main-frame GET with a gesture and no headers; only the URL differs between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun jsBridgeActions() {
        val activity = launch().get()
        // onReceiveData takes the data first and the action second.
        val bridge = shadowOf(activity.webView).getJavascriptInterface("Android") as JsActionBridge
        bridge.onReceiveData("http://site.example/a", "openUrlInOutOfApp")
        // nextStartedActivity removes the intent it returns, so each check reads the one started
        // by the action just before it.
        var chooser = shadowOf(activity).nextStartedActivity
        // Opening outside wraps a VIEW intent for the link in a chooser titled with a string
        // resource. SHARE wraps a plain-text send the same way.
        assertEquals(activity.getString(2131689501), chooser.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals("http://site.example/a", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.dataString)
        bridge.onReceiveData("some text", "SHARE")
        chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", send.type)
        assertEquals("some text", send.getStringExtra(Intent.EXTRA_TEXT))
        // COPY trims the text before putting it on the clipboard and confirms with a toast. An
        // unknown action starts nothing.
        bridge.onReceiveData("  copied  ", "COPY")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("copied", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast())
        bridge.onReceiveData("x", "OTHER")
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun progressIsShownThenHidden() {
        val activity = launch().get()
        val chrome = shadowOf(activity.webView).webChromeClient
        // Progress below 100 shows the bar at that value; reaching 100 hides the bar.
        chrome.onProgressChanged(activity.webView, 40)
        assertEquals(View.VISIBLE, activity.binding!!.progressBar.visibility)
        assertEquals(40, activity.binding!!.progressBar.progress)
        chrome.onProgressChanged(activity.webView, 100)
        assertEquals(View.GONE, activity.binding!!.progressBar.visibility)
    }

    @Test
    fun fileChooserAnswersThePageForOneSeveralOrNoFiles() {
        val activity = launch().get()
        val chrome = shadowOf(activity.webView).webChromeClient
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = true
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        }
        val one = Uri.parse("content://files/1")
        val two = Uri.parse("content://files/2")
        val several = Intent()
        several.clipData = ClipData.newRawUri("", one).apply { addItem(ClipData.Item(two)) }
        val answers = mutableListOf<List<Uri>?>()
        // Runs four rounds, each with a fresh callback: one URI in data, two URIs in clipData, OK
        // with no data, and cancel. Each round must start a GET_CONTENT for a result, and
        // receiving that result answers the page.
        for ((code, data) in listOf(Activity.RESULT_OK to Intent().setData(one), Activity.RESULT_OK to several, Activity.RESULT_OK to null, Activity.RESULT_CANCELED to null)) {
            assertTrue(chrome.onShowFileChooser(activity.webView, ValueCallback { answers.add(it?.toList()) }, params))
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
            shadowOf(activity).receiveResult(started.intent, code, data)
        }
        // The answers are [one], [one, two], null and null, so an empty or cancelled pick still
        // answers with null. Afterwards no callback is left pending, and the camera permission was
        // requested along the way.
        assertEquals(listOf(listOf(one), listOf(one, two), null, null), answers)
        assertNull(activity.filePathCallback)
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
    }

    @Test
    fun locationRequestIsAnsweredAtOnceWhenGranted() {
        // With fine location already granted, the page's origin is allowed at once and nothing is
        // started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = launch().get()
        val answers = mutableListOf<Boolean>()
        shadowOf(activity.webView).webChromeClient.onGeolocationPermissionsShowPrompt(PORTAL) { origin, allow, _ ->
            assertEquals(PORTAL, origin); answers.add(allow)
        }
        assertEquals(listOf(true), answers)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun locationRequestWithoutPermissionAsksInTheDialog() {
        val activity = launch().get()
        val answers = mutableListOf<Boolean>()
        // The prompt is raised twice. Each time it starts an activity for a result, and after the
        // OK result the page has been answered false and a Locations dialog is showing.
        val dialogs = List(2) {
            shadowOf(activity.webView).webChromeClient.onGeolocationPermissionsShowPrompt(PORTAL) { _, allow, _ -> answers.add(allow) }
            val started = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
            ShadowAlertDialog.getLatestAlertDialog().also { assertEquals("Locations", shadowOf(it).title) }
        }
        assertEquals(listOf(false, false), answers)
        // The positive button of the first dialog requests ACCESS_FINE_LOCATION.
        dialogs[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        // The negative button closes the second dialog and asks for nothing new: the last request
        // is still the same object.
        dialogs[1].getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialogs[1].isShowing)
        assertTrue(asked === shadowOf(activity).lastRequestedPermission)
    }
}
