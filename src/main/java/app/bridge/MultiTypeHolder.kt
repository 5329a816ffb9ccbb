/*
 * Wraps one delegate object with an integer kind and implements many unrelated interfaces, so one
 * instance serves whichever role its delegate fits. The constructors pick the kind and build the
 * delegate: the app's metadata bundle, a content provider client for a URI, a flow block, a
 * clip-content builder, or a default container chosen by kind. Only collect and logEvent branch on
 * kind; every other method casts the delegate to the type its role needs, so calling it on a
 * holder built for another role fails with ClassCastException. The session methods
 * checkForegroundSession and beginSessionIfExpired both lead into beginSession, which shares the
 * session state's E flag with them.
 */
package app.bridge

import B1.A_2
import B1.B_2
import B1.V_2
import F2.F1_2
import F2.H0_2
import F2.K0_2
import F2.U1
import F2.W0_2
import F2.d1_2
import F2.v0_2
import F2.y0_2
import F3.d0_2
import N2.f0_2
import N2.g0_2
import com.google.android.gms.internal.measurement.b0_2
import com.google.android.gms.internal.measurement.l0_2
import com.google.android.gms.internal.measurement.o0_2
import io.flutter.embedding.engine.plugins.contentprovider.ContentProviderPluginBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.app.ActivityManager
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentProviderClient
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.util.SparseIntArray
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ConcurrentModificationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.coroutineContext

// One holder for several unrelated roles; kind selects the role where methods are shared.
class MultiTypeHolder private constructor(

        @JvmField val kind: Int, @JvmField var delegate: Any?) :
        V_2, F.b_2, F0.d_2, H3.b_2, I.d_2, H0.k_2, I2.f_2,
        Flow<Any?>, ContentProviderPluginBinding,
        a4.d_2, a4.b_2 {
    /**
     * Same as the primary constructor with the arguments swapped; forSingleChar uses this form.
     */
    constructor(
            delegate: Any?, kind: Int) : this(kind, delegate)
    /**
     * The flag is ignored and the delegate starts as null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)
    /**
     * Kind 17 holds the app's meta-data bundle, falling back to Bundle.EMPTY when the manifest has
     * none, so isSessionsEnabled reads an empty bundle instead of failing the Bundle cast on null.
     */
    constructor(context: Context) : this(17,
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle.EMPTY)
    /**
     * Kind 28 holds whatever X.g_2 derives from the text view.
     */
    constructor(textView: TextView) : this(28, X.g_2(textView))
    /**
     * Kind 22 stores the suspend block that collect runs against a wrapped collector.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(22, block)
    /**
     * Kind 4; the client is null when no provider matches the URI, which c and close both
     * tolerate.
     */
    constructor(context: Context, uri: Uri) : this(
            4, context.contentResolver.acquireUnstableContentProviderClient(uri))
    /**
     * Kind 13 holds the builder that the content-info methods a, k, e and d cast the delegate to.
     */
    constructor(clip: ClipData, source: Int) : this(13, I.c_2.i(clip, source))
    /**
     * Kinds 5, 12 and 16 get their own delegate types; any other kind gets an empty
     * SparseIntArray.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        5 -> i1.a_2()
        12 -> CopyOnWriteArrayList<Any?>()
        16 -> I2.q_2()
        else -> SparseIntArray()
    })

    override fun s(): Int {
        return (delegate as A_2).s()
    }

    override fun q(i: Int): View? {
        return (delegate as A_2).o(i)
    }

    /**
     * Subtracts both the inset in layoutParams.a and the margin from the left edge: left 100,
     * inset 8, margin 16 gives 76.
     */
    override fun j(view: View): Int {
        val layoutParams = view.layoutParams as B_2
        return view.left - layoutParams.a.left - layoutParams.leftMargin
    }

    /**
     * Mirror of j on the right side: right 200, inset 8, margin 16 gives 224.
     */
    override fun u(view: View): Int {
        val layoutParams = view.layoutParams as B_2
        return view.right + layoutParams.a.right + layoutParams.rightMargin
    }

    /**
     * Handles one accessibility message from the channel and always answers the result with null,
     * including for unknown types, which fall through the when untouched.
     */
    override fun b(arguments: Any?, result: a3.d_2) {
        val channel = delegate as Z3.a_2
        // With no handler attached the reply is sent at once and the arguments are never read.
        if (channel.c == null) {
            result.k(null)
            return
        }
        val map = arguments as HashMap<*, *>
        val type = map["type"] as String
        val data = map["data"] as HashMap<*, *>?
        when (type) {
            "tooltip" -> {
                // For tooltip and announce a missing data map throws, while a missing message is
                // silently skipped.
                val message = data!!["message"] as String?
                if (message != null) {
                    val handler = channel.c
                    // Tooltips are sent as window-state-change events only below API 28; on newer
                    // releases nothing is emitted.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        val bridge = handler.a_3 as io.flutter.view.k_2
                        val event: AccessibilityEvent = bridge.d(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
                        event.text.add(message)
                        bridge.h(event)
                    }
                }
            }

            "announce" -> {
                val message = data!!["message"] as String?
                if (message != null) {
                    val handler = channel.c
                    // From API 36 the deprecation warning is logged, but the announcement is still
                    // made.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w("AccessibilityBridge",
                                "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)")
                    }
                    (handler.a_3 as io.flutter.view.k_2).a.announceForAccessibility(message)
                }
            }

            "tap" -> {
                // tap, focus and longPress share one path that differs only in the event type sent
                // for the node id.
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    (channel.c.a_3 as io.flutter.view.k_2).g(nodeId, AccessibilityEvent.TYPE_VIEW_CLICKED)
                }
            }

            "focus" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    (channel.c.a_3 as io.flutter.view.k_2).g(nodeId, AccessibilityEvent.TYPE_VIEW_FOCUSED)
                }
            }

            "longPress" -> {
                val nodeId = map["nodeId"] as Int?
                if (nodeId != null) {
                    (channel.c.a_3 as io.flutter.view.k_2).g(nodeId, AccessibilityEvent.TYPE_VIEW_LONG_CLICKED)
                }
            }
        }
        result.k(null)
    }

    override fun g(): Int {
        val layoutManager = delegate as A_2
        return layoutManager.f - layoutManager.t()
    }

    /**
     * Looks fonts up through the provider with the selection "query = ?" bound to args; a missing
     * client and a RemoteException both yield null, so callers see the same result for either.
     */
    override fun c(
            uri: Uri, projection: Array<String>?, args: Array<String>?): Cursor? {
        val contentProviderClient = delegate as ContentProviderClient?
        return if (contentProviderClient == null) {
            null
        } else try {
            contentProviderClient.query(uri, projection, "query = ?", args, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    /**
     * Releasing is skipped when the client was never acquired.
     */
    override fun close() {
        val contentProviderClient = delegate as ContentProviderClient?
        contentProviderClient?.release()
    }

    override fun getContentProvider(): ContentProvider = delegate as ContentProvider

    override fun a(): I.g_2 = I.g_2(D3.c_2((delegate as ContentInfo.Builder).build()))

    override fun k(flags: Int) = I.c_2.t(delegate as ContentInfo.Builder, flags)

    override fun e(uri: Uri?) = I.c_2.u(delegate as ContentInfo.Builder, uri)

    override fun d(extras: Bundle?) = I.c_2.v(delegate as ContentInfo.Builder, extras)

    /**
     * Does nothing.
     */
    override fun i(loadable: H0.m_2, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
    }

    /**
     * Checks the flag in I0.a_2 under its lock; while it is unset the callback gets an IOException
     * wrapping ConcurrentModificationException instead of a()
     */
    override fun f(loadable: H0.m_2, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val callback = delegate as q0.d_2
        val initialized = synchronized(I0.a_2.b) {
            I0.a_2.c
        }
        if (!initialized) {
            callback.t.z(IOException(ConcurrentModificationException()))
        } else {
            callback.a()
        }
    }

    /**
     * Passes every error to the callback and returns the same H0.p_2.w value whatever errorCount
     * is.
     */
    override fun r(loadable: H0.m_2, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): H0.j_2 {
        (delegate as q0.d_2).t.z(error)
        return H0.p_2.w
    }

    override fun get(): Any = d0_2((delegate as H3.c_2).t as Context)

    /**
     * When the stored session has expired by the current time, E is set before the process
     * importance is checked, so if the app is not in the foreground the session stays pending and
     * a later beginSessionIfExpired will start it.
     */
    fun checkForegroundSession() {
        val service = delegate as F1_2
        service.q()
        val measurement = service.s
        val sessionState = measurement.z
        v0_2.i(sessionState)
        if (sessionState.z(System.currentTimeMillis())) {
            sessionState.E.a(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                val logger = measurement.A
                v0_2.k(logger)
                logger.F.a("Detected application was in foreground")
                beginSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Does nothing unless measurement.b() is true. The session id is the start time in whole
     * seconds, so 5250 ms gives 5. It stores the time in I, sends the _sid value, saves the id in
     * J and clears E before logging the _s event; an _ssr event follows only when a non-empty
     * referrer is stored.
     */
    fun beginSession(timeMillis: Long) {
        val service = delegate as F1_2
        service.q()
        val measurement = service.s
        if (measurement.b()) {
            val sessionState = measurement.z
            v0_2.i(sessionState)
            sessionState.I.h(timeMillis)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = measurement.A
            v0_2.k(logger)
            logger.F.b("Session started, time", elapsedRealtime)
            val sessionId = timeMillis / 1000L
            val eventSender = measurement.H
            v0_2.j(eventSender)
            eventSender.L(timeMillis, sessionId, "auto", "_sid")
            v0_2.i(sessionState)
            sessionState.J.h(sessionId)
            sessionState.E.a(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            v0_2.j(eventSender)
            eventSender.C(timeMillis, bundle, "auto", "_s")
            val referrer = sessionState.O.c()
            if (!TextUtils.isEmpty(referrer)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", referrer)
                v0_2.j(eventSender)
                eventSender.C(timeMillis, bundle2, "auto", "_ssr")
            }
        }
    }

    fun beginSessionIfExpired(timeMillis: Long) {
        val service = delegate as F1_2
        service.q()
        service.u()
        val measurement = service.s
        val sessionState = measurement.z
        v0_2.i(sessionState)
        val expired = sessionState.z(timeMillis)
        if (expired) {
            sessionState.E.a(true)
            measurement.n().y()
        }
        sessionState.I.h(timeMillis)
        // E may also still be true from an earlier expiry that checkForegroundSession left
        // pending, so this starts the session in either case.
        if (sessionState.E.b()) {
            beginSession(timeMillis)
        }
    }

    /**
     * Only an empty map is accepted; any entry makes this throw IllegalArgumentException before
     * the request is filled in.
     */
    fun createEmptyRequest(): g0_2 {
        val map = (delegate as N2.t_2).f()
        val builder = f0_2()
        val request = g0_2()
        if (!map.isEmpty()) {
            throw IllegalArgumentException()
        }
        request.v = map
        request.x = builder
        return request
    }

    /**
     * Kind 22 runs the stored block against a collector wrapped with the caller's coroutine
     * context, and m() runs in finally so it happens even when the block throws or is cancelled;
     * every other kind hands a Q.t_2 wrapper of the collector to the W0_2 delegate.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (kind == 22) {
            val safeCollector = P4.n_2(collector, coroutineContext)
            try {
                (delegate as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
            } finally {
                safeCollector.m()
            }
        } else {
            (delegate as W0_2).h(Q.t_2(collector, 0))
        }
    }

    /**
     * The argument is not read.
     */
    override fun m(obj: Any?) {
        ((delegate as D3.c_2).t as I2.j_2).a.l()
    }

    /**
     * Only the buffer is passed on; reply is never used.
     */
    override fun w(byteBuffer: ByteBuffer?, reply: V3.g_2) {
        a4.x_2.c(byteBuffer)
    }

    /**
     * The duplicate check and the insert share one lock on the listener list, so concurrent calls
     * cannot add the same listener twice. The pair is recorded before registration is tried, so it
     * stays in the list even when registration falls back to the posted task.
     */
    fun addEventListener(eventListener: V2.b_2) {
        val sdk = delegate as o0_2
        val listeners = sdk.e
        val measurementListener: l0_2
        synchronized(listeners) {
            for (i in 0 until listeners.size) {
                if (eventListener == listeners[i].first) {
                    Log.w(sdk.a, "OnEventListener already registered.")
                    return
                }
            }
            measurementListener = l0_2(eventListener)
            listeners.add(Pair(eventListener, measurementListener))
        }
        if (sdk.h != null) {
            try {
                sdk.h.registerOnMeasurementEventListener(measurementListener)
                return
            } catch (e: Exception) {
                // Only the listed exception types trigger the fallback; any other exception
                // propagates to the caller.
                if (e !is RemoteException && e !is BadParcelableException && e !is IllegalArgumentException
                        && e !is IllegalStateException && e !is NetworkOnMainThreadException
                        && e !is NullPointerException && e !is SecurityException
                        && e !is UnsupportedOperationException) {
                    throw e
                }
                Log.w(sdk.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // Reached when no remote interface is bound or direct registration failed, and posts a
        // b0_2 task with code 2.
        sdk.b(b0_2(sdk, measurementListener, 2))
    }

    /**
     * Kind 8 accepts only an empty appId, else throws, and logs params as an _err event. Other
     * kinds drop the event with a warning when appId is empty, and otherwise queue a y0_2 task on
     * the dispatcher.
     */
    fun logEvent(appId: String?, name: String?, params: Bundle?) {
        when (kind) {
            8 -> {
                val empty = TextUtils.isEmpty(appId)
                val eventSender = delegate as d1_2
                if (!empty) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                eventSender.A("auto", "_err", params, true, true, System.currentTimeMillis())
            }

            else -> {
                val empty = TextUtils.isEmpty(appId)
                val dispatcher = delegate as U1
                if (empty) {
                    val measurement = dispatcher.D
                    if (measurement != null) {
                        val logger = measurement.A
                        v0_2.k(logger)
                        logger.x.b("AppId not known when logging event", name)
                    }
                } else {
                    dispatcher.e().A(y0_2(this, appId, name, params))
                }
            }
        }
    }

    /**
     * Returns null when the key is absent, so an unset value differs from an explicit false.
     */
    fun isSessionsEnabled(): Boolean? {
        val bundle = delegate as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean("firebase_sessions_enabled") else null
    }

    companion object {
        @JvmStatic
        fun countWrappedRows(size: Int, columns: Int): Int {
            var column = 0
            var rows = 0
            repeat(size) {
                column++
                if (column != columns) {
                    if (column > columns) {
                        rows++
                        column = 1
                    }
                } else {
                    rows++
                    column = 0
                }
            }
            return if (column + 1 > columns) rows + 1 else rows
        }

        @JvmStatic
        fun forSingleChar(str: String?): MultiTypeHolder {
            // Only a non-null one-character string maps through K0_2.c; null, empty and longer
            // strings all get H0_2.UNINITIALIZED.
            val state = if (!TextUtils.isEmpty(str) && str!!.length <= 1) K0_2.c(str[0]) else H0_2.UNINITIALIZED
            // The state is the delegate and 6 is the kind.
            return MultiTypeHolder(state, 6)
        }
    }
}
