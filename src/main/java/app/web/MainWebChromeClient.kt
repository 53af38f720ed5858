/*
 * Routes a WebView's chrome callbacks to MainActivity: load progress drives its progress bar, file
 * choosers go through its launchers with the page's callback parked on the activity, and location
 * prompts are answered from the app's own location permission, checked by granted.
 */
package app.web

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import ir.pelderix.app.ui.MainActivity

class MainWebChromeClient(val activity: MainActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        val progressBar = activity.binding!!.progressBar
        progressBar.progress = newProgress
        // Shown below 100, for example at 40, and hidden at 100.
        progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }

    // The chosen files reach filePathCallback through the activity's fileChooserLauncher.
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // No params means no intent: returning false tells WebView no chooser is shown, and
        // filePathCallback is not stored.
        val intent = fileChooserParams?.createIntent() ?: return false
        activity.filePathCallback = filePathCallback
        // The permission launches do not wait for a result, so the chooser opens at once.
        if (Build.VERSION.SDK_INT < 33 && !granted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            activity.filePermissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        }
        if (fileChooserParams.isCaptureEnabled && !granted(Manifest.permission.CAMERA)) {
            activity.cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
        activity.fileChooserLauncher.launch(intent)
        return true
    }

    // The page gets the location only while the app holds the permission; without it, the
    // location settings are opened and, on their return, ActivityCallback asks the user.
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        val allowed = granted(Manifest.permission.ACCESS_FINE_LOCATION)
        // The final false asks WebView not to retain the answer, so the next request prompts
        // again.
        callback?.invoke(origin, allowed, false)
        if (!allowed) {
            activity.activityLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    private fun granted(permission: String) =
        activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
