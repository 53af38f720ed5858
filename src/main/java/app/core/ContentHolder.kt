/*
 * ContentHolder is one class that plays many roles. The constructor used sets `kind` and fills
 * `payload` with the object for that role. Every other method casts `payload` to the one type it
 * needs, so each method works only on an instance built for that role; any other payload makes the
 * cast throw. Roles here include a header list, a consent-source map with a string form, a session
 * starter for a tracker, a key generator over a keyset builder, `ContentInfo` accessors, menu and
 * popup callbacks, and forwarders for responses and failures. Only the constructors and `toString`
 * read `kind`.
 */
package app.core

import api.FailureHandler

import android.app.ActivityManager
import android.content.ClipData
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.util.Preconditions

import menu.ActionMenuView
import menu.Toolbar

import client.FailureListener
import client.ProgressCallbacks
import client.ServiceClient

import com.google.android.gms.internal.measurement.r4
import com.google.android.gms.internal.measurement.t3
import com.google.android.gms.internal.measurement.u3

import common.ConnectionStatus

import content.ContentAccessor

import coroutines.ResumableTask

import emoji.TextViewHelper

import enums.EnumIndex

import headers.HeaderChecks

import http.HeaderList

import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashSet
import java.util.LinkedHashSet

import keyset.KeyEntry
import keyset.KeySpec
import keyset.KeysetBuilder

import measurement.Component
import measurement.ConsentSource
import measurement.ConsentType
import measurement.ErrorEventLogger
import measurement.EventRecorder
import measurement.Flags
import measurement.ResponseListener
import measurement.SessionTracker
import measurement.TaggedRunnable
import measurement.UploadHandler

import menu.CascadingPopup
import menu.MenuCallback
import menu.MenuEntry
import menu.MenuModel

import registry.KeyRegistry

import rest.RequestCall
import rest.RequestCallback
import rest.ResponseData

import results.Results

import text.Strings

import util.MultiHolder

import widget.ItemHoverListener

class ContentHolder : ContentAccessor, ErrorEventLogger, ResponseListener, RequestCallback, ItemHoverListener, MenuCallback, ProgressCallbacks, FailureListener {

    // Selects which role this instance plays and what payload holds.
    @JvmField
    val kind: Int
    /**
     * Untyped on purpose: its real type depends on the constructor used, and the methods cast it
     * without checking.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Kind 5 gives the `ArrayList` that the header methods cast to. Kind 7 gives a set that keeps
     * insertion order. Kind 8 gives the empty `EnumMap` used by the consent methods. Every other
     * kind gives a `HashSet`.
     */
    constructor(kind: Int) {
        this.kind = kind
        payload = when (kind) {
            5 -> ArrayList<Any>(20)
            7 -> LinkedHashSet<Any>()
            8 -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            else -> HashSet<Any>()
        }
    }

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * `payload` stays null here, so any method that casts it will fail.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Copies only the first `size` bytes, so later changes to `bytes` don't reach the copy; `size`
     * above `bytes.size` makes `arraycopy` throw.
     */
    constructor(size: Int, bytes: ByteArray) {
        this.kind = 19
        payload = ByteArray(size)
        System.arraycopy(bytes, 0, payload as ByteArray, 0, size)
    }

    constructor(component: Component) {
        kind = 9
        com.google.android.gms.common.internal.Preconditions.checkNotNull(component)
        payload = component
    }

    /**
     * The marker file sits in the no-backup directory, so it is missing after a restore even when
     * the preferences come back. Non-empty preferences with no marker are therefore cleared, once.
     * Later constructions find the file and skip this. If `createNewFile` returns false, nothing
     * is cleared, and an `IOException` is only logged at debug level.
     */
    constructor(context: Context) {
        kind = 4
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        payload = sharedPreferences
        val file = ContextCompat.getNoBackupFilesDir(context)
        val noBackupMarker = File(file, "com.google.android.gms.appid-no-backup")
        if (!noBackupMarker.exists()) {
            try {
                if (noBackupMarker.createNewFile()) {
                    val empty: Boolean
                    // Both locks are taken on this new instance, so they only order work against
                    // other code that locks this same holder.
                    synchronized(this) { empty = sharedPreferences.getAll().isEmpty() }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) { sharedPreferences.edit().clear().commit() }
                    }
                }
            } catch (io: IOException) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + io.message)
                }
            }
        }
    }

    constructor(info: ContentInfo) {
        this.kind = 2
        payload = info
    }

    constructor(view: TextView) {
        kind = 6
        Preconditions.checkNotNull(view, "textView cannot be null")
        payload = TextViewHelper(view)
    }

    /**
     * Copies the entries into a fresh map, so later edits to `map` don't change this holder.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        kind = 8
        payload = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        (payload as EnumMap<ConsentType, ConsentSource>).putAll(map)
    }

    /**
     * A timeout at `time` marks a session as pending and, behind a flag, resets the session store.
     * The last activity time is always updated. A pending flag left by an earlier call, such as
     * `checkForeground` in the background, also starts a session here.
     */
    fun onSessionStart(flag: Boolean, time: Long) {
        val tracker = payload as SessionTracker
        tracker.checkOnWorkerThread()
        tracker.checkInitialized()
        if (tracker.prefs().isSessionTimedOut(time)) {
            tracker.prefs().sessionPending.setValue(true)
            r4.a()
            val service = tracker.service
            if (service.config.isFlagEnabled(null, Flags.resetOnNewSession)) {
                service.sessionStore().resetForNewSession()
            }
        }
        tracker.prefs().lastActivityTime.setLong(time)
        if (tracker.prefs().sessionPending.getValue()) {
            beginSession(flag, time)
        }
    }

    /**
     * If the service is inactive it returns before clearing the pending flag, so a later call
     * retries. The session id is the time in whole seconds: 1_700_000_123_456 ms becomes
     * 1_700_000_123. That id is set as the `_sid` user property, stored, and sent with the `_s`
     * event.
     */
    fun beginSession(flag: Boolean, time: Long) {
        val tracker = payload as SessionTracker
        tracker.checkOnWorkerThread()
        val service = tracker.service
        if (!service.isActive()) {
            return
        }
        tracker.prefs().lastActivityTime.setLong(time)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val log = tracker.log()
        log.verbose.logValue(elapsedRealtime, "Session started, time")
        val seconds = time / 1000L
        tracker.events().setUserProperty(time, seconds, "auto", "_sid")
        tracker.prefs().sessionId.setLong(seconds)
        tracker.prefs().sessionPending.setValue(false)
        val bundle = Bundle()
        bundle.putLong("_sid", seconds)
        // `_aib` is added only when the caller passed true and the flag is on.
        if (service.config.isFlagEnabled(null, Flags.backgroundSessionParam) && flag) {
            bundle.putLong("_aib", 1L)
        }
        tracker.events().logEvent("auto", "_s", time, bundle)
        u3.k.get() as t3
        if (service.config.isFlagEnabled(null, Flags.sessionExtraEvent)) {
            val s = tracker.prefs().sessionExtra.getString()
            // `TextUtils.isEmpty` also treats null as empty, so the `_ssr` event needs a stored,
            // non-blank value.
            if (!TextUtils.isEmpty(s)) {
                val extraBundle = Bundle()
                extraBundle.putString("_ffr", s)
                tracker.events().logEvent("auto", "_ssr", time, extraBundle)
            }
        }
    }

    override fun setMenuCallback(menu: MenuModel) {
        val callback = (payload as ActionMenuView).menuBuilderCallback
        if (callback != null) {
            callback.setMenuCallback(menu)
        }
    }

    override fun dispatchEvent(status: ConnectionStatus) {
        (payload as FailureHandler).handleFailure(status)
    }

    override fun getClip(): ClipData {
        return (payload as ContentInfo).clip
    }

    /**
     * Removes only callbacks posted with `menu` as the token, which is how `postDelayedAction`
     * posts them.
     */
    override fun cancelPending(menu: MenuModel, item: MenuEntry) {
        (payload as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Code 0 requests the service with the client's scopes. Any other status goes to the failure
     * listener if one is set; otherwise it is dropped.
     */
    override fun handleEvent(status: ConnectionStatus) {
        val client = payload as ServiceClient
        if (status.code == 0) {
            client.requestService(null, client.scopes())
            return
        }
        val listener = client.failureListener
        if (listener != null) {
            listener.dispatchEvent(status)
        }
    }

    override fun getFlags(): Int {
        return (payload as ContentInfo).flags
    }

    override fun getContentInfo(): ContentInfo {
        return payload as ContentInfo
    }

    /**
     * Only a null or empty origin is recorded, as `_err` at the current wall-clock time; any other
     * origin throws. The cast runs first, so a wrong payload fails even before that check.
     */
    override fun logError(origin: String?, name: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(origin)
        val recorder = payload as EventRecorder
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        recorder.recordEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * All pending hover callbacks are cleared first, including when `menu` isn't found. The index
     * is found by identity; with showing menus [A, B, C] and `menu` B, index 1 gives next C, and C
     * gives null. The runnable is posted 200 ms ahead with `menu` as its token, so `cancelPending`
     * can remove it.
     */
    override fun postDelayedAction(menu: MenuModel, item: MenuEntry) {
        val popup = payload as CascadingPopup
        val handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(null)
        val menus = popup.showingMenus
        val size = menus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === menus[index].menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next = if (index < menus.size) menus[index] else null
        val runnable = TaggedRunnable(this@ContentHolder, next, item, menu, 6)
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.hoverHandler.postAtTime(runnable, menu, uptime)
    }

    /**
     * The click listener must be a `MultiHolder` holding a `Toolbar`. The first menu provider
     * whose dispatcher reports handled stops the loop. It returns false when there is no listener
     * or no provider handles the item.
     */
    override fun dispatchItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (payload as ActionMenuView).onMenuItemClickListener
        if (listener != null) {
            for (provider in ((listener as MultiHolder).payload as Toolbar).menuHostHelper.menuProviders) {
                if (provider.dispatcher.dispatchOptionsItemSelected()) {
                    return true
                }
            }
        }
        return false
    }

    override fun deliverResponse(source: String?, code: Int, error: IOException?, body: ByteArray?, responseHeaders: Map<*, *>?) {
        (payload as UploadHandler).handleResponse(source, code, error, body, responseHeaders)
    }

    override fun getSource(): Int {
        return (payload as ContentInfo).source
    }

    /**
     * The call is ignored; only the response resumes the task.
     */
    override fun handleCall(call: RequestCall, response: ResponseData) {
        (payload as ResumableTask).resume(response)
    }

    /**
     * Validates the name and the value before appending; `appendHeader` skips both checks.
     */
    fun addHeader(name: String, value: String) {
        HeaderChecks.checkName(name)
        HeaderChecks.checkValue(value, name)
        appendHeader(name, value)
    }

    /**
     * Keeps the alternating layout, with names at even indices and trimmed values at odd ones.
     */
    fun appendHeader(name: String, value: String) {
        val values = payload as ArrayList<String>
        values.add(name)
        values.add(Strings.trim(value).toString())
    }

    /**
     * The array keeps the same name, value, name, value order.
     */
    fun toHeaders(): HeaderList {
        return HeaderList(
            (payload as ArrayList<String>).toTypedArray()
        )
    }

    override fun onFailure(call: RequestCall, error: Throwable) {
        val failure = Results.failure(error)
        (payload as ResumableTask).resume(failure)
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun getKeysetHandle(): MultiHolder {
        // A keyset with no keys is rejected before it is wrapped as a kind 12 `MultiHolder`.
        val keyset = (payload as KeysetBuilder).build()
        if (keyset.keys.size <= 0) {
            throw GeneralSecurityException("empty keyset")
        }
        return MultiHolder(12, keyset)
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun generateKey(spec: KeySpec): KeyEntry {
        // The prefix index is mapped twice: 0 becomes 6, then 1 becomes 2, and other indices pass
        // through. So 0 gives 6, 1 gives 2 and 3 gives 3. The key is stored with status 1. Each
        // write to `builder.instance` comes right after a `copyOnWrite` call. The id comes from
        // `generateUniqueId`, so `payload` must be a `KeysetBuilder`.
        val keyData = KeyRegistry.newKeyData(spec)
        val keyId = generateUniqueId()
        var prefixIndex = EnumIndex.indexOf(spec.prefixType)
        if (prefixIndex == 0) {
            prefixIndex = 6
        }
        val outputIndex = if (prefixIndex == 1) 2 else prefixIndex
        val builder = KeyEntry.DEFAULT.newBuilder()
        builder.copyOnWrite()
        builder.instance.keyData = keyData
        builder.copyOnWrite()
        builder.instance.keyId = keyId
        builder.copyOnWrite()
        builder.instance.status = 1
        builder.copyOnWrite()
        builder.instance.prefixType = EnumIndex.valueAt(outputIndex)
        return builder.build()
    }

    // Re-rolls once per existing key whose id equals the current candidate.
    @Synchronized
    fun generateUniqueId(): Int {
        var id = nextNonZeroRandom()
        // The keys are read through a read-only view and compared by `keyId` only.
        for (key in Collections.unmodifiableList((payload as KeysetBuilder).instance.keys)) {
            if (key.keyId == id) {
                id = nextNonZeroRandom()
            }
        }
        return id
    }

    override fun toString(): String {
        // Kind 8 writes "1" and then one source code per consent type in enum order, with unset
        // types as the `UNSET` code; `fromString` reads this same form. Kind 2 wraps the content
        // info's own text.
        return when (kind) {
            2 -> "ContentInfoCompat{" + payload + "}"
            8 -> {
                val sb = StringBuilder("1")
                for (type in ConsentType.entries) {
                    val source = (payload as EnumMap<ConsentType, ConsentSource>)[type] ?: ConsentSource.UNSET
                    sb.append(source.code)
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }

    // payload holds header names and values in alternating slots.
    fun removeHeader(s: String) {
        // Names are compared only at even indices, ignoring case. Two removals at the same index
        // drop the name and then its value. Stepping back by 2 makes the next pass check the pair
        // that moved into this slot. With [A, 1, B, 2] and "a", the list becomes [B, 2] and index
        // 0 is checked again, so every matching header is removed.
        var index = 0
        while (true) {
            val values = payload as ArrayList<String>
            if (index >= values.size) {
                return
            }
            if (s.equals(values[index], ignoreCase = true)) {
                values.removeAt(index)
                values.removeAt(index)
                index -= 2
            }
            index += 2
        }
    }

    /**
     * Uses the current time. A timeout always marks the session as pending, but only a foreground
     * process starts it now, with the background flag false.
     */
    fun checkForeground() {
        val tracker = payload as SessionTracker
        tracker.checkOnWorkerThread()
        val prefs = tracker.prefs()
        if (prefs.isSessionTimedOut(System.currentTimeMillis())) {
            tracker.prefs().sessionPending.setValue(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // Only a foreground process begins a session here.
            // Otherwise the pending flag stays set.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                tracker.log().verbose.logMessage("Detected application was in foreground")
                beginSession(false, System.currentTimeMillis())
            }
        }
    }

    fun setFromCode(type: ConsentType, code: Int) {
        // Codes -20 and 0 both map to `API`, -10 to `MANIFEST` and 30 to `INITIALIZATION`; any
        // other code stores `UNSET`, replacing any earlier value.
        val source = when (code) {
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (payload as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    fun setValue(type: ConsentType, source: ConsentSource) {
        (payload as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    companion object {
        /**
         * Volatile, so a write made on one thread is seen by others.
         */
        @Volatile
        @JvmField
        var instance: ContentHolder? = null

        // Random non-zero id with the sign bit cleared.
        @JvmStatic
        fun nextNonZeroRandom(): Int {
            val random = SecureRandom()
            val bytes = ByteArray(4)
            var nextInt = 0
            while (nextInt == 0) {
                random.nextBytes(bytes)
                // Masking the first byte with 0x7f clears the sign bit, so results run from 1 to
                // `Int.MAX_VALUE`. Bytes FF 00 00 01 give 0x7F000001, which is 2130706433. Only an
                // all-zero draw loops again.
                nextInt = ((bytes[0].toInt() and 0x7f) shl 24) or
                        ((bytes[1].toInt() and 255) shl 16) or
                        ((bytes[2].toInt() and 255) shl 8) or
                        (bytes[3].toInt() and 255)
            }
            return nextInt
        }

        // Parses '1' followed by one source code per consent type; otherwise returns an empty map.
        @JvmStatic
        fun fromString(s: String?): ContentHolder {
            val enumMap = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            // A null `s` throws at `!!`. The length must exceed the number of types, so every
            // position from 1 to that count exists. Characters past those positions are ignored,
            // and an unknown character maps to `UNSET`.
            if (s!!.length > ConsentType.entries.size && s[0] == '1') {
                var position = 1
                for (type in ConsentType.entries) {
                    val charAt = s[position]
                    var source: ConsentSource = ConsentSource.UNSET
                    for (candidate in ConsentSource.entries) {
                        if (candidate.code == charAt) {
                            source = candidate
                            break
                        }
                    }
                    enumMap[type] = source
                    position++
                }
                return ContentHolder(enumMap)
            }
            // Kind 8 starts with an empty map, so every type reads as unset.
            return ContentHolder(8)
        }
    }
}
