/*
 * Holds the activity_main views, looked up once by bind from the root by their R.id values; an id
 * missing from the layout makes bind throw at the non-null parameters.
 */
package databinding

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import ir.pelderix.app.R

// View binding for layout activity_main.
class ActivityMainBinding(
    val root: View,
    val webview: WebView,
    val progressBar: ProgressBar,
    val loadingView: View,
    val contentView: View
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ActivityMainBinding(
            view,
            view.findViewById(R.id.webview),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.loadingView),
            view.findViewById(R.id.contentView)
        )
    }
}
