/*
 * Serves as one callback object whose behavior is picked by the integer type given at
 * construction. Its activity-result handler branches on type to accept a Boolean result, reload
 * the web content, deliver picked files to the page's file chooser, or prompt for location access.
 * Its task-completion handler receives a messaging token and forwards it to the activity only when
 * an authToken is already stored in preferences, which MainWebViewClient writes after pulling it
 * from page cookies.
 */
package app.web

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import ir.pelderix.app.ui.MainActivity

class ActivityCallback(val activity: MainActivity, val type: Int) :
    ActivityResultCallback<Any?>, OnCompleteListener<String> {


    override fun onActivityResult(result: Any?) {

        with(activity) {

            // Each instance handles one kind of result, so the cast in each branch must match what
            // the launcher for that type returns, and a mismatch throws ClassCastException.
            when (type) {

                0 -> {
                    // The result is only required to be a non-null Boolean
                    result as Boolean
                }

                1 -> {
                    result as Boolean?
                    loadUrlIfOnline("https://booking.example/gds/app/")
                }

                2 -> {
                    val result = result as ActivityResult
                    // The parsed file Uris reach the page only if the activity holds a pending
                    // chooser callback; otherwise they are dropped.
                    filePathCallback?.onReceiveValue(
                        WebChromeClient.FileChooserParams.parseResult(
                            result.resultCode, result.data
                        )
                    )

                }

                else -> {
                    val result = result as ActivityResult

                    // Below Android 11 no prompt is shown, and the result itself is not read in
                    // this branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        val value = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)

                        if (value != PackageManager.PERMISSION_GRANTED) {
                            val builder = AlertDialog.Builder(activity)

                            builder.setTitle("Locations")
                            builder.setMessage("Would like to use your Current Location")
                                .setCancelable(true)
                                .setPositiveButton("Allow", DialogClickListener(activity, 0))
                                .setNegativeButton(
                                    "Don't Allow", DialogClickListener(activity, 1)
                                )

                            val dialog: Dialog = builder.create()
                            dialog.show()
                        }
                    }
                }
            }
        }
    }

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Toast.makeText(activity, task.exception.toString(), Toast.LENGTH_LONG).show()
            return
        }
        // Take the FCM token
        val token = task.result

        if (token != null) {
            val mainViewModel = activity.viewModel

            if (mainViewModel.preferences.sharedPreferences.getString("authToken", null) != null) {
                activity.updateFcmToken(token)
            }

        }
    }
}
