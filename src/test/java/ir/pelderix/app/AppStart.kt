package ir.pelderix.app

import android.view.View
import ir.pelderix.app.ui.MainActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

// Starts the app under Robolectric, its host here (README: mvn -q test -Dtest=AppStart), on an
// online device whose user allowed notifications, with the token upload going to a local server.
// Prints what the screen shows.
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = MockWebServer()
        prepareDevice(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs tasks queued on the main looper during setup, so the load and upload have started
        // before the checks.
        ShadowLooper.idleMainLooper()
        val web = shadowOf(activity.webView)
        // The host has no web engine: it reports the page loaded, as the WebView would.
        web.webChromeClient.onProgressChanged(activity.webView, 100)
        // Passes the URL the view was told to load, so the client finishes the same page.
        web.webViewClient.onPageFinished(activity.webView, web.lastLoadedUrl)
        val b = activity.binding!!
        println("WebView loaded: ${web.lastLoadedUrl}")
        // isShown is true only if the view and every ancestor are visible.
        for ((name, view) in listOf("webview" to b.webview, "progressBar" to b.progressBar, "loadingView" to b.loadingView, "contentView" to b.contentView)) {
            println("$name: " + if (view.isShown) "visible" else "hidden")
        }
        println("toast: ${ShadowToast.getTextOfLatestToast()}")
        // Waits up to 10 seconds; prints null when no upload arrived in that time.
        println("token upload: ${server.takeRequest(10, TimeUnit.SECONDS)?.body?.readUtf8()}")
        server.shutdown()
    }
}
