// Stand-in for an analytics SDK's consent, session, event and upload internals.
package measurement

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import java.io.IOException
import menu.MenuEntry
import menu.MenuModel
import menu.PopupMenuInfo

enum class ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

enum class ConsentSource(val code: Char) { UNSET('0'), API('1'), MANIFEST('2'), INITIALIZATION('3') }

interface ErrorEventLogger {
    fun logError(origin: String?, name: String?, bundle: Bundle?)
}

interface ResponseListener {
    fun deliverResponse(source: String?, code: Int, error: IOException?, body: ByteArray?, responseHeaders: Map<*, *>?)
}

fun interface UploadHandler {
    fun handleResponse(source: String?, code: Int, error: IOException?, body: ByteArray?, responseHeaders: Map<*, *>?)
}

open class Component

class Flag

object Flags {
    @JvmField val resetOnNewSession = Flag()
    @JvmField val backgroundSessionParam = Flag()
    @JvmField val sessionExtraEvent = Flag()
}

// Flags switched on; the app id is not used, every app shares one set.
class Config {
    @JvmField val enabled = HashSet<Flag>()
    fun isFlagEnabled(appId: String?, flag: Flag) = flag in enabled
}

// Per-session state, dropped when a new session starts.
class SessionStore {
    @JvmField val values = HashMap<String, Any?>()
    fun resetForNewSession() = values.clear()
}

class MeasurementService(@JvmField val config: Config) {
    // Measurement switched on; when off nothing is recorded.
    @JvmField var active = true
    private val store = SessionStore()
    fun isActive() = active
    fun sessionStore() = store
}

// Keeps recorded events and user properties in memory, in order.
class EventRecorder {
    class Event(@JvmField val origin: String, @JvmField val name: String, @JvmField val params: Bundle?, @JvmField val time: Long)

    @JvmField val events = ArrayList<Event>()
    @JvmField val userProperties = HashMap<String, Any?>()

    @Synchronized
    fun setUserProperty(time: Long, value: Any?, origin: String, name: String) {
        userProperties[name] = value
    }

    fun logEvent(origin: String, name: String, time: Long, params: Bundle?) = recordEvent(origin, name, params, false, false, time)

    @Synchronized
    fun recordEvent(origin: String, name: String, params: Bundle?, isInternal: Boolean, flush: Boolean, time: Long) {
        events.add(Event(origin, name, params, time))
    }
}

class LogChannel(private val priority: Int) {
    fun logMessage(message: String) {
        Log.println(priority, "Measurement", message)
    }

    fun logValue(value: Any?, message: String) = logMessage("$message: $value")
}

class Logger {
    @JvmField val verbose = LogChannel(Log.VERBOSE)
}

class LongPref(private val prefs: SharedPreferences, private val key: String) {
    fun getLong() = prefs.getLong(key, 0L)
    fun setLong(value: Long) = prefs.edit().putLong(key, value).apply()
}

class BooleanPref(private val prefs: SharedPreferences, private val key: String) {
    fun getValue() = prefs.getBoolean(key, false)
    fun setValue(value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}

class StringPref(private val prefs: SharedPreferences, private val key: String) {
    fun getString(): String? = prefs.getString(key, null)
    fun setString(value: String?) = prefs.edit().putString(key, value).apply()
}

// Session values kept in preferences; a session times out after timeoutMillis without activity.
class SessionPrefs(prefs: SharedPreferences, private val timeoutMillis: Long) {
    @JvmField val lastActivityTime = LongPref(prefs, "last_activity_time")
    @JvmField val sessionId = LongPref(prefs, "session_id")
    @JvmField val sessionPending = BooleanPref(prefs, "session_pending")
    @JvmField val sessionExtra = StringPref(prefs, "session_extra")

    fun isSessionTimedOut(time: Long) = time - lastActivityTime.getLong() > timeoutMillis
}

// Session work must run on the thread that made the tracker, after it is initialized.
class SessionTracker(@JvmField val service: MeasurementService, private val prefs: SessionPrefs, private val events: EventRecorder) {
    private val worker = Thread.currentThread()
    private val log = Logger()
    @JvmField var initialized = false

    fun checkOnWorkerThread() = check(Thread.currentThread() === worker) { "Not on worker thread" }
    fun checkInitialized() = check(initialized) { "Not initialized" }
    fun prefs() = prefs
    fun log() = log
    fun events() = events
}

// A runnable whose job is chosen by kind; kind 6 is a delayed submenu hover.
class TaggedRunnable(@JvmField val owner: Any, private val next: PopupMenuInfo?, private val item: MenuEntry, private val menu: MenuModel, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 6) {
            // The menu shown after the hovered one is closed, then the hovered item's submenu opens.
            next?.menu?.close()
            menu.performItemAction(item)
        }
    }
}
