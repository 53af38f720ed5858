/*
 * Drives the WebView page lifecycle for MainActivity. When a page finishes, it swaps the loading
 * view for the content view, copies a token value from that page's cookies into preferences as
 * authToken, and requests a messaging token. Links containing ChooseBank are handed to an external
 * app instead of loading in place.
 */
package app.web

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import ir.pelderix.app.ui.MainActivity
import java.util.regex.Pattern

class MainWebViewClient(val activity: MainActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url.isNullOrEmpty()) {
            return
        }
        val cookies = CookieManager.getInstance().getCookie(url)

        // Assumes the activity's binding is set, since binding!! throws if it is null.
        if (activity.binding!!.loadingView.visibility == View.VISIBLE) {
            activity.binding!!.loadingView.visibility = View.GONE
        }
        activity.binding!!.contentView.visibility = View.VISIBLE

        if (cookies != null) {
            val mainViewModel = activity.viewModel

            // For example, cookies "a=1; token=abc; b=2" yield group 1 = "abc".
            val pattern = Pattern.compile("token=([^;]+)") // Capture the value after "token="
            val matcher = pattern.matcher(cookies)
            if (matcher.find()) {
                val token = matcher.group(1)

                Log.i("TAG", "getAndExtractCookieImportantInfo: token received")
                mainViewModel.preferences.sharedPreferences.edit().apply { putString("authToken", token!!);apply() }
            }

            // Runs whenever the page has any cookies, even if no token matched.
            activity.fetchFcmToken()
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {

        if (request == null || request.url == null) {
            return false
        }
        val url = request.url.toString()
        return when {
            url.contains("ChooseBank") -> {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(i)
                // Returning true stops the WebView from loading the URL itself.
                true

            }

            else -> false
        }

    }
}
