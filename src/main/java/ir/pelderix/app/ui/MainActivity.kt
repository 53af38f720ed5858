/*
 * Hosts the portal in a WebView and routes links from deep links and notifications into it.
 * onCreate inflates the layout and asks for notification permission on Android 13 and later. It
 * then configures the WebView with a JavaScript bridge and its clients, and loads the start page,
 * a portal deep link or a notification link, each through loadUrlIfOnline, which first requires an
 * active network. onStart fetches the FCM token and registers on EventBus, onStop unregisters, and
 * onResume opens a dialog chosen by the deep link's first path segment once.
 */
package ir.pelderix.app.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import databinding.ActivityMainBinding
import ir.pelderix.app.R
import dialog.FavoriteDialog
import dialog.QuestDialog
import ir.pelderix.app.data.model.FcmPayload
import app.web.ActivityCallback
import app.web.MainWebChromeClient
import app.web.MainWebViewClient
import app.web.ActivityHost
import app.web.JsActionBridge
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : AppCompatActivity(), ActivityHost, GeneratedComponentManager<Any> {

    var binding: ActivityMainBinding? = null
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock = Any()
    var injected = false
    /**
     * Set after the first deep-link route is handled in onResume and never reset here, so later
     * resumes or new intents show no dialog.
     */
    var deepLinkHandled: Boolean = false
    var pendingFlag: Boolean = false
    /**
     * Pending WebView file-chooser callback; fileChooserLauncher answers it once and then clears
     * it.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The context-available listener fires inside super.onCreate, so the component exists before
     * the rest of onCreate runs.
     */
    init {
        // Hilt injection once the context is available
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                generatedComponent()
            }
        }
    }

    /**
     * Launchers are registered as property initializers because registration must happen before
     * the activity reaches STARTED.
     */
    val filePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {

    }
    val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {

    }
    /**
     * Either answer loads the same start page; the first load only waits for the permission dialog
     * to close.
     */
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted)
            loadUrlIfOnline("https://portal.example/gds/app/")
        else loadUrlIfOnline("https://portal.example/gds/app/")
    }
    val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            (result.data?.dataString ?: "").let { dataString ->
                if (dataString.isNotEmpty()) {
                    // A non-empty dataString, such as a single picked file's content URI, is
                    // passed on as a one-element array.
                    filePathCallback?.onReceiveValue(arrayOf(Uri.parse(dataString)))
                } else {
                    result.data?.data?.let{ uri->
                        arrayOf(uri)
                    }.run {
                        // Here the callback receives one Uri per clipData item, for example three
                        // for three picked files, or null when clipData is absent.
                        filePathCallback?.onReceiveValue(
                            result.data?.clipData?.let {
                            var items = arrayOfNulls<Uri>(it.itemCount)
                            for (i in items.indices) {
                                items[i] = it.getItemAt(i).uri
                            }
                            @Suppress("UNCHECKED_CAST")
                            items as Array<Uri>
                        })
                    }
                }
            }
        } else {
            // A cancelled or failed pick answers null, which the WebView treats as no file chosen.
            filePathCallback?.onReceiveValue(null)
        }

        // Cleared so a result can reach a given callback only once.
        filePathCallback = null
    }
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        ActivityCallback(this, 3).onActivityResult(it)
    }
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

    }

    val viewModel: MainViewModel by viewModels()

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and bound afterwards. binding must be set before
        // loadUrlIfOnline, which dereferences it.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        binding = ActivityMainBinding.bind(view)

        setContentView(view)
        binding?.progressBar?.visibility = View.VISIBLE // I'm using a progress bar to
        // show the progress of the page loading.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // On Android 13 and later without POST_NOTIFICATIONS, the first page load is deferred
            // to the permission callback.
            notificationPermissionLauncher
                .launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            loadUrlIfOnline("https://portal.example/gds/app/")
        }

        binding?.let { b ->

            binding.let { binding ->

                // Requires the following setting
                val ws : WebSettings = binding!!.webview.settings
                ws.run {
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    allowFileAccess = true
                    allowContentAccess = true
                    builtInZoomControls = false
                    displayZoomControls = false
                    javaScriptEnabled = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                    setGeolocationEnabled(true) }
                // Page scripts reach JsActionBridge through the global object named Android.
                b.webview.addJavascriptInterface(JsActionBridge(this),
                    "Android"
                )
                b.webview.webChromeClient = MainWebChromeClient(this)
                b.webview.webViewClient = MainWebViewClient(this)

                // Back walks the WebView history first and closes the activity only when there is
                // no page to return to.
                onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        binding?.webview?.let { webView ->
                            if (webView.canGoBack()) webView.goBack() else finish()
                        }
                    }
                })
            }

            // A portal https link that launched the activity is requested after the start page;
            // other schemes or hosts are ignored here.
            if (isPortalUrl(intent.data)) {
                binding!!.progressBar.visibility = View.VISIBLE
                loadUrlIfOnline(intent.data.toString())
            }

            intent.extras?.let { extras ->

                val action_data: String? = extras.getString("action_data")
                val action_type: String? = extras.getString("action_type")
                if(action_data != null && action_type != null)
                    // openInApp loads the start page, then loads action_data only if it is a
                    // portal https URL. openInBrowser hands any URL to an external app, and other
                    // types do nothing.
                    when(action_type){
                        "openInApp" -> {
                            loadUrlIfOnline("https://portal.example/gds/app/")
                            if (isPortalUrl(Uri.parse(action_data))) loadUrlIfOnline(action_data)
                        }

                        "openInBrowser" ->{
                            // Open Link in External Browser
                            val browserIntent = Intent(Intent.ACTION_VIEW,
                                Uri.parse(action_data)
                            )
                            startActivity(browserIntent)
                        }
                    }
            }
        }
    }

    // Links and notifications open only the portal's own https pages in the app.
    fun isPortalUrl(uri: Uri?): Boolean = uri?.scheme == "https" && uri.host == "portal.example"

    /**
     * Loads only when the active network has Wi-Fi, cellular, Ethernet or Bluetooth transport.
     * With no active network, as in airplane mode, or with another transport, a long toast is
     * shown and nothing loads.
     */
    fun loadUrlIfOnline(url: String) {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null && (
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
            ) {
                binding!!.webview.loadUrl(url)
                return
            }
        }
        Toast.makeText(this ,"خطا در اتصال به اینترنت", Toast.LENGTH_LONG).show()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so token events reach this activity only while
        // it is started.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    fun fetchFcmToken() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            updateFcmToken(token)
            // While pendingFlag is false, the token is also posted on EventBus. If this activity
            // is registered, onFirebaseNewTokenReceived passes it to updateFcmToken a second time.
            if(!pendingFlag)
                EventBus.getDefault().post(
                    FcmPayload(
                        token
                    )
                )
        }
    }

    /**
     * Each call adds a new observer bound to this activity's lifecycle, so that observer is
     * removed when the activity is destroyed.
     */
    fun updateFcmToken(token: String) {
        // Observing is what starts the update request.
        viewModel.updateFcmToken(token).observe(this) {
        }
    }

    /**
     * Events come from AppFirebaseMessagingService.onNewToken and fetchFcmToken and are delivered
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFirebaseNewTokenReceived(fcmPayload: FcmPayload) {
        updateFcmToken(fcmPayload.token)
    }

    override fun onStart() {
        super.onStart()

        fetchFcmToken()

        // EventBus throws when a subscriber registers twice, hence the check before registering.
        EventBus.getDefault().let { eventBus->
            if(!eventBus.isRegistered(this))
                eventBus.register(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Handle deep link routes
        if (!deepLinkHandled && intent.data?.pathSegments != null
            && intent.data.let { uri ->
                uri!!.pathSegments.size > 0
            }
        ) {
            when (intent.data!!.pathSegments[0].toIntOrNull()) {
                0 -> FavoriteDialog().show(supportFragmentManager, null)
                1 -> QuestDialog().show(supportFragmentManager, null)
            }

            deepLinkHandled = true
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // setIntent makes onResume and later reads of intent see this link instead of the
        // launching one.
        setIntent(intent)

        // Only portal https links are loaded, and the start page is not requested first.
        if (intent != null && isPortalUrl(intent.data)) {
            loadUrlIfOnline(intent.data.toString())
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
