/*
 * Robolectric tests of ContentHolder, whose constructor overloads wrap many kinds of collaborator,
 * from a consent map and header list to a session tracker, service client, result callbacks and
 * menus. JUnit builds a new test object per test, so the recorder, config, service, prefs and
 * MenuModel fixtures start empty each time. Session tests judge outcomes by logged event names and
 * the values left in prefs; menu tests advance the main looper with idle to run delayed actions.
 */
package app.core

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.ClipData
import android.os.*
import android.view.ContentInfo
import android.view.MenuItem
import androidx.fragment.app.MenuProvider
import api.FailureHandler
import client.ServiceClient
import common.ConnectionStatus
import coroutines.ResumableTask
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.time.Duration
import java.util.EnumMap
import keyset.*
import measurement.*
import menu.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import rest.*
import results.Results
import util.MultiHolder

@RunWith(RobolectricTestRunner::class)
class ContentHolderTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val events = EventRecorder()
    private val config = Config()
    private val service = MeasurementService(config)
    /**
     * Lazy, so the preferences are opened on first use inside a test, not while the test object is
     * built.
     */
    private val prefs by lazy { SessionPrefs(context.getSharedPreferences("s", 0), 1_800_000L) }
    /**
     * Integer division gives the expected session id time / 1000 = 1_700_000_000, dropping the
     * last 123 ms.
     */
    private val time = 1_700_000_000_123L
    private val first = MenuModel()
    private val second = MenuModel()
    private val sub = MenuModel()

    /**
     * Each call makes a new SessionTracker, marked initialized, over the shared service, prefs and
     * events, so calls see each other only through those.
     */
    private fun session() = ContentHolder(0, SessionTracker(service, prefs, events).apply { initialized = true })
    private fun names() = events.events.map { it.name }
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun <T : Throwable> fails(type: Class<T>, block: () -> Unit) = assertThrows(type, block).message

    /**
     * A leading 1 precedes one character per consent type; after the four codes give 11321, code 7
     * for AD_STORAGE turns the first type character from 1 to 0.
     */
    @Test fun consentWritesReadsAndMapsCodes() {
        val map = EnumMap(mapOf(ConsentType.AD_STORAGE to ConsentSource.API, ConsentType.AD_USER_DATA to ConsentSource.MANIFEST))
        val h = ContentHolder(map)
        map[ConsentType.ANALYTICS_STORAGE] = ConsentSource.API
        assertEquals("11020", h.toString())
        assertEquals("11020", ContentHolder.fromString("11020").toString())
        ConsentType.entries.zip(listOf(-20, 30, -10, 0)).forEach { (t, code) -> h.setFromCode(t, code) }
        assertEquals("11321", h.toString())
        h.setFromCode(ConsentType.AD_STORAGE, 7)
        assertEquals("10321", h.toString())
    }

    /**
     * Wrong length or a first character other than 1 gives all zeros; in a well-formed string each
     * unreadable character becomes 0 and a valid one, like the 3, is kept.
     */
    @Test fun consentFromStringRejectsShortOrBadInput() {
        // One character per type leaves no room for the leading '1'.
        assertEquals(listOf("10000", "10000", "10300"), listOf("1123", "21230", "1x3y0").map { ContentHolder.fromString(it).toString() })
    }

    /**
     * Values lose surrounding spaces and tabs while names stay as given, so " raw" keeps its
     * space; removeHeader("a") drops both the a and A entries.
     */
    @Test fun headerListAddsTrimsAndRemoves() {
        val h = ContentHolder(5)
        listOf(" raw", "  v  ", "a", "1", "A", "2").chunked(2).forEach { h.appendHeader(it[0], it[1]) }
        h.addHeader("Accept", " text/plain\t")
        h.removeHeader("a")
        assertArrayEquals(arrayOf(" raw", "v", "Accept", "text/plain"), h.toHeaders().namesAndValues)
    }

    /**
     * The checked messages name the rejected header, and no failed call leaves an entry.
     */
    @Test fun addHeaderRejectsBadCharacters() {
        val h = ContentHolder(5)
        fails(IllegalArgumentException::class.java) { h.addHeader("", "v") }
        assertTrue(fails(IllegalArgumentException::class.java) { h.addHeader("Bad Name", "v") }!!.contains("Bad Name"))
        assertTrue(fails(IllegalArgumentException::class.java) { h.addHeader("X-Id", "a\nb") }!!.contains("X-Id"))
        assertEquals(0, h.toHeaders().namesAndValues.size)
    }

    /**
     * UNSET comes back as STANDARD and TAGGED_OLD as TAGGED; key bytes take the spec's 16 and
     * differ between calls, and the new id is positive and not the existing 5.
     */
    @Test fun generateKeyMakesFreshEntry() {
        val h = ContentHolder(0, KeysetBuilder().apply { addKey(KeyEntry(keyId = 5)) })
        val spec = KeySpec("type.aead", 16, PrefixType.UNSET)
        val a = h.generateKey(spec)
        // Prefix index 0 is stored as 6, and 1 as 2.
        assertEquals(listOf("type.aead", 16, 1, PrefixType.STANDARD), listOf(a.keyData!!.typeUrl, a.keyData!!.value.size, a.status, a.prefixType))
        assertEquals(PrefixType.TAGGED, h.generateKey(KeySpec("t", 8, PrefixType.TAGGED_OLD)).prefixType)
        assertFalse(a.keyData!!.value.contentEquals(h.generateKey(spec).keyData!!.value))
        assertTrue(a.keyId > 0 && a.keyId != 5)
        assertEquals(KeyEntry(), KeyEntry.DEFAULT)
        repeat(200) { assertTrue(ContentHolder.nextNonZeroRandom() > 0) }
    }

    /**
     * No keys fails with empty keyset; with one key the payload lists it first, here id 3.
     */
    @Test fun keysetHandleNeedsKeys() {
        val b = KeysetBuilder()
        assertEquals("empty keyset", fails(GeneralSecurityException::class.java) { ContentHolder(0, b).getKeysetHandle() })
        b.addKey(KeyEntry(keyId = 3))
        val handle = ContentHolder(0, b).getKeysetHandle()
        assertEquals(listOf(12, 3), listOf(handle.kind, (handle.payload as KeysetData).keys[0].keyId))
    }

    /**
     * The first construction empties the appid preferences and writes a no-backup marker file; a
     * second construction leaves a newly written token alone, so the clearing happens once.
     */
    @Test fun restoredPrefsAreClearedOnce() {
        val p = context.getSharedPreferences("com.google.android.gms.appid", 0)
        p.edit().putString("token", "t").commit()
        ContentHolder(context)
        assertTrue(p.all.isEmpty() && File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup").exists())
        p.edit().putString("token", "t").commit()
        ContentHolder(context)
        assertEquals("t", p.getString("token", null))
    }

    @Test fun contentInfoAndBytes() {
        val clip = ClipData.newPlainText("l", "t")
        // Source 1 is the clipboard; flag 1 asks for plain text.
        val info = ContentInfo.Builder(clip, 1).setFlags(1).build()
        val h = ContentHolder(info)
        assertEquals(listOf(clip, 1, 1, info), listOf(h.getClip(), h.getFlags(), h.getSource(), h.getContentInfo()))
        assertEquals("ContentInfoCompat{$info}", h.toString())
        assertArrayEquals(byteArrayOf(1, 2), ContentHolder(2, byteArrayOf(1, 2, 3)).payload as ByteArray)
    }

    /**
     * With no last activity stored a new session begins: resetOnNewSession empties the store, _sid
     * lands in the user property and prefs, and the flags add _aib 1 to _s and an _ssr event
     * carrying the saved extra as _ffr.
     */
    @Test fun timedOutSessionStartsNewSession() {
        config.enabled.addAll(listOf(Flags.resetOnNewSession, Flags.backgroundSessionParam, Flags.sessionExtraEvent))
        service.sessionStore().values["n"] = 3
        prefs.sessionExtra.setString("ref")
        session().onSessionStart(true, time)
        val sid = time / 1000
        assertTrue(service.sessionStore().values.isEmpty())
        assertEquals(listOf(sid, sid, false, time), listOf(events.userProperties["_sid"], prefs.sessionId.getLong(), prefs.sessionPending.getValue(), prefs.lastActivityTime.getLong()))
        assertEquals(listOf("_s", "_ssr"), names())
        val (s, ssr) = events.events.map { it.params!! }
        assertEquals(listOf(sid, 1L, "ref"), listOf(s.getLong("_sid"), s.getLong("_aib"), ssr.getString("_ffr")))
    }

    /**
     * Activity 60 s back is within the timeout, so only lastActivityTime moves; with the service
     * inactive, even an hour later nothing is logged and sessionPending ends true.
     */
    @Test fun sessionNotBegunWithinTimeoutOrWhenInactive() {
        prefs.lastActivityTime.setLong(time - 60_000L)
        session().onSessionStart(true, time)
        assertEquals(time, prefs.lastActivityTime.getLong())
        service.active = false
        session().onSessionStart(false, time + 3_600_000L)
        assertTrue(names().isEmpty() && prefs.sessionPending.getValue())
    }

    /**
     * An empty extra gives no _ssr, the store keeps n without resetOnNewSession, and _aib needs
     * both its flag and a true first argument, which neither call has.
     */
    @Test fun sessionExtrasNeedTheirFlags() {
        config.enabled.add(Flags.sessionExtraEvent)
        prefs.sessionExtra.setString("")
        service.sessionStore().values["n"] = 3
        session().onSessionStart(true, time)
        config.enabled.add(Flags.backgroundSessionParam)
        session().beginSession(false, time)
        assertEquals(listOf("_s", "_s"), names())
        assertTrue(events.events.none { it.params!!.containsKey("_aib") } && service.sessionStore().values["n"] == 3)
    }

    /**
     * Events accumulate over both rounds, so the 100 round sees exactly _s only if the 400 round
     * logged nothing.
     */
    @Test fun checkForegroundBeginsSessionOnlyInForeground() {
        // Importance 400 is a cached background process, 100 the foreground.
        for (importance in listOf(400, 100)) {
            val process = RunningAppProcessInfo().also { it.pid = Process.myPid(); it.importance = importance }
            shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))
            session().checkForeground()
            assertEquals(importance == 100, names() == listOf("_s") && !prefs.sessionPending.getValue())
        }
    }

    /**
     * A null origin logs _err as origin auto with the same Bundle instance; origin app throws and
     * logs nothing.
     */
    @Test fun logErrorAcceptsOnlyEmptyOrigin() {
        val h = ContentHolder(0, events)
        val bundle = Bundle()
        h.logError(null, "x", bundle)
        fails(IllegalStateException::class.java) { h.logError("app", "x", bundle) }
        assertEquals(listOf("_err"), names())
        assertTrue(events.events[0].origin == "auto" && events.events[0].params === bundle)
    }

    /**
     * Status 8 without a failure listener records nothing; with one set it reaches the
     * FailureHandler, and the list ends with the client's scopes from requestService.
     */
    @Test fun handleEventRequestsServiceOrReportsFailure() {
        val seen = ArrayList<Any>()
        var listener: ContentHolder? = null
        val h = ContentHolder(0, object : ServiceClient {
            override val failureListener get() = listener
            override fun scopes() = setOf("profile")
            override fun requestService(account: Any?, scopes: Set<String>) { seen.add(scopes) }
        })
        h.handleEvent(ConnectionStatus(8))
        listener = ContentHolder(0, FailureHandler { seen.add(it) })
        val failed = ConnectionStatus(8)
        h.handleEvent(failed)
        h.handleEvent(ConnectionStatus(0))
        assertEquals(listOf(failed, setOf("profile")), seen)
    }

    /**
     * All five values pass through unchanged; handleCall completes its task with the very
     * response, and onFailure with a Results.Failure holding the exception.
     */
    @Test fun callbacksHandResultsOn() {
        var got: List<Any?>? = null
        val (e, body) = IOException() to ByteArray(3)
        ContentHolder(0, UploadHandler { s, c, e2, b, h -> got = listOf(s, c, e2, b, h) }).deliverResponse("u", 204, e, body, null)
        assertEquals(listOf("u", 204, e, body, null), got)
        val (ok, failed) = ResumableTask() to ResumableTask()
        val response = ResponseData()
        ContentHolder(0, ok).handleCall(RequestCall(), response)
        ContentHolder(0, failed).onFailure(RequestCall(), e)
        assertSame(response, ok.await())
        assertSame(e, (failed.await() as Results.Failure).error)
    }

    private fun showMenus(): ContentHolder {
        val popup = CascadingPopup(Handler(Looper.getMainLooper()))
        for (m in listOf(first, second)) popup.showingMenus.add(PopupMenuInfo(m.also { it.isOpen = true }))
        return ContentHolder(0, popup)
    }

    /**
     * At 199 ms nothing has run; at 200 the menu after first, second, closes and sub opens.
     */
    @Test fun hoverOpensSubmenuAfter200ms() {
        showMenus().postDelayedAction(first, MenuEntry(sub))
        idle(199)
        assertTrue(second.isOpen && !sub.isOpen)
        idle(1)
        assertTrue(first.isOpen && !second.isOpen && sub.isOpen)
    }

    /**
     * The cancelled action never runs, and posting for a menu that is not showing drops the
     * pending one for first, since sub stays closed.
     */
    @Test fun hoverIsCancelledClearedOrSkipped() {
        val h = showMenus()
        val item = MenuEntry(sub)
        h.postDelayedAction(first, item)
        h.cancelPending(first, item)
        idle(1000)
        h.postDelayedAction(first, item)
        h.postDelayedAction(MenuModel(), item)
        idle(1000)
        assertTrue(second.isOpen && !sub.isOpen)
        // The last showing menu has no next menu to close.
        h.postDelayedAction(second, item)
        idle(1000)
        assertTrue(first.isOpen && second.isOpen && sub.isOpen)
    }

    /**
     * Without a menuBuilderCallback dispatch returns false; with one, menu providers run in order
     * until one returns true, so provider 3 never runs and got ends first, 1, 1, 2.
     */
    @Test fun actionMenuViewPassesMenuAndItemOn() {
        val view = ActionMenuView()
        val h = ContentHolder(0, view)
        val item = RoboMenuItem()
        h.setMenuCallback(first)
        assertFalse(h.dispatchItemSelected(first, item))
        val got = ArrayList<Any>()
        view.menuBuilderCallback = object : MenuCallback {
            override fun setMenuCallback(menu: MenuModel) { got.add(menu) }
            override fun dispatchItemSelected(menu: MenuModel, item: MenuItem) = false
        }
        val toolbar = Toolbar()
        view.onMenuItemClickListener = MultiHolder(0, toolbar)
        toolbar.menuHostHelper.menuProviders.add(MenuProvider { got.add(1); false })
        h.setMenuCallback(first)
        assertFalse(h.dispatchItemSelected(first, item))
        toolbar.menuHostHelper.menuProviders.addAll(listOf(MenuProvider { got.add(2); true }, MenuProvider { got.add(3); true }))
        assertTrue(h.dispatchItemSelected(first, item))
        assertEquals(listOf(first, 1, 1, 2), got)
    }
}
