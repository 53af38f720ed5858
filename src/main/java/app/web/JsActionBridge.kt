/*
 * Exposes one method to page JavaScript that performs a native action named by its second argument
 * on the given URL or text. It can open the URL in an app the user chooses, share it as plain
 * text, or copy it trimmed to the clipboard and show a toast. Unknown action names do nothing, and
 * a null host makes every call a no-op.
 */
package app.web

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.widget.Toast
import ir.pelderix.app.R
import ir.pelderix.app.ui.MainActivity

class JsActionBridge(val host: ActivityHost?) {
    @JavascriptInterface
    fun onReceiveData(url: String, actionToBeDone: String) {
        if (host == null) {
            return
        }

        // Assumes the host is a MainActivity, so any other ActivityHost throws ClassCastException
        // here.
        val mainActivity = host as MainActivity

        when (actionToBeDone) {
            "openUrlInOutOfApp" -> {
                mainActivity.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                        mainActivity.getString(R.string.chooser_title)
                    )
                )
            }

            "SHARE" -> {
                val sharingIntent = Intent(Intent.ACTION_SEND)

                sharingIntent.putExtra(Intent.EXTRA_TEXT, url)
                sharingIntent.setType("text/plain")
                mainActivity.startActivity(Intent.createChooser(sharingIntent, "Share Via"))
            }

            "COPY" -> {
                val clipboard =
                    mainActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        "",
                        url.trim()
                    )
                )

                Toast.makeText(mainActivity, "Text Copied", Toast.LENGTH_LONG).show()
            }
        }
    }
}
