package ir.pelderix.app.ui

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class Preferences(context: Context) {
    /**
     * Private file "app"; updateFcmToken reads authToken from it.
     */
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)
}

class MainViewModel(application: Application) : AndroidViewModel(application) {
    val preferences = Preferences(application)

    // Sends the push token, with the saved authToken, to the portal's server once the result is
    // observed; the value is the HTTP code, or the failure. The system property portal.server
    // points it at another server.
    fun updateFcmToken(token: String): LiveData<Result<Int>> = liveData(Dispatchers.IO) {
        emit(runCatching {
            val server = System.getProperty("portal.server", "https://portal.example")
            val connection = URL("$server/gds/app/fcm-token").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            // With no saved authToken the request goes out without an Authorization header.
            preferences.sharedPreferences.getString("authToken", null)?.let {
                connection.setRequestProperty("Authorization", "Bearer $it")
            }
            // The token is URL-encoded, so characters such as & or = stay inside the form value.
            connection.outputStream.use { it.write("token=${URLEncoder.encode(token, "UTF-8")}".toByteArray()) }
            val code = connection.responseCode
            connection.disconnect()
            // Any code outside 200 to 299 becomes a failed Result, with the code in the message.
            if (code !in 200..299) throw IOException("HTTP $code")
            code
        })
    }
}
