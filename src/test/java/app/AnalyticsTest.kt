/*
 * Drives the analytics bridge against F2 measurement objects and reads back event names and
 * bundles from H.a, user properties from H.b and session flags on z. Listener registration uses a
 * service that throws on demand and an executor that only queues tasks, so the test chooses when
 * queued work runs.
 */
package app

import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import app.bridge.MultiTypeHolder
import com.google.android.gms.internal.measurement.l0_2
import com.google.android.gms.internal.measurement.m0_2
import com.google.android.gms.internal.measurement.o0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val measurement = F2.v0_2()
    private val sessions = MultiTypeHolder(F2.F1_2(measurement), 0)
    /**
     * The expected session id 1700000000 is this millisecond time in whole seconds.
     */
    private val time = 1700000000123L

    private fun logged() = measurement.H.a.map { it.first }

    @Test
    fun beginsASession() {
        sessions.beginSession(time)
        assertEquals(1700000000L, measurement.H.b["_sid"])
        assertEquals(listOf("_s"), logged())
        assertEquals(1700000000L, measurement.H.a[0].second!!.getLong("_sid"))
        assertFalse(measurement.z.E.b())
        // Once O holds a value, the next session also logs "_ssr" carrying it as "_ffr", so the
        // list grows by two and that bundle sits at index 2.
        measurement.z.O.a = "referrer"
        sessions.beginSession(time)
        assertEquals("referrer", measurement.H.a[2].second!!.getString("_ffr"))
        assertEquals(listOf("_s", "_s", "_ssr"), logged())
    }

    @Test
    fun retriesWhileCollectionIsOffAndExpiresAfterThirtyMinutes() {
        measurement.a = false
        // With collection off the call logs nothing and sets E instead.
        sessions.beginSessionIfExpired(time)
        assertTrue(measurement.z.E.b())
        assertEquals(emptyList<String>(), logged())
        measurement.a = true
        sessions.beginSessionIfExpired(time + 1000)
        // time + 1801000 is exactly 30 minutes after the session begun at time + 1000 and starts
        // nothing; time + 3602001 is past that gap and does.
        sessions.beginSessionIfExpired(time + 1801000)
        assertEquals(listOf("_s"), logged())
        sessions.beginSessionIfExpired(time + 3602001)
        assertEquals(listOf("_s", "_s"), logged())
    }

    @Test
    fun startsAForegroundSession() {
        sessions.checkForegroundSession()
        assertEquals(listOf("_s"), logged())
    }

    @Test
    fun logsEvents() {
        val sender = F2.d1_2()
        val params = Bundle()
        // An empty origin here records "_err" with the same params bundle; origin "app" is refused
        // with IllegalStateException.
        MultiTypeHolder(sender, 8).logEvent("", "click", params)
        assertEquals(listOf("_err" to params), sender.a)
        assertThrows(IllegalStateException::class.java) { MultiTypeHolder(sender, 8).logEvent("app", "click", params) }
        val dispatcher = MultiTypeHolder(F2.U1(measurement), 0)
        // Through the U1 dispatcher an empty origin logs nothing but a warning under "FA", while
        // origin "app" is recorded before the call returns.
        dispatcher.logEvent("", "click", null)
        assertEquals(emptyList<String>(), logged())
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("FA").last().type)
        dispatcher.logEvent("app", "click", null)
        assertEquals(listOf("click"), logged())
    }

    @Test
    fun registersAnEventListenerOnce() {
        val registered = ArrayList<l0_2>()
        val tasks = ArrayList<Runnable>()
        var failure: Exception? = null
        val service = object : m0_2 {
            override fun registerOnMeasurementEventListener(listener: l0_2) {
                failure?.let { throw it }
                registered.add(listener)
            }
        }
        val sdk = o0_2(service, tasks::add)
        val listener = object : V2.b_2 {}
        MultiTypeHolder(sdk, 0).addEventListener(listener)
        // Adding the same listener twice keeps one entry in e and one registration with the
        // service.
        MultiTypeHolder(sdk, 0).addEventListener(listener)
        assertEquals(1, sdk.e.size)
        assertSame(listener, registered.single().a)
        // A RemoteException is not thrown to the caller; the registration is queued and succeeds
        // when the task runs with the failure cleared.
        failure = RemoteException()
        MultiTypeHolder(sdk, 0).addEventListener(object : V2.b_2 {})
        failure = null
        tasks.single().run()
        assertEquals(2, registered.size)
        failure = RuntimeException()
        assertThrows(RuntimeException::class.java) { MultiTypeHolder(sdk, 0).addEventListener(object : V2.b_2 {}) }
        // With no service the registration is queued too; tasks still holds the earlier, already
        // run task, hence size 2.
        MultiTypeHolder(o0_2(null, tasks::add), 0).addEventListener(listener)
        assertEquals(2, tasks.size)
    }

    @Test
    fun readsWhetherSessionsAreOn() {
        val context = RuntimeEnvironment.getApplication()
        // Without the meta-data key the answer is null rather than a Boolean.
        assertNull(MultiTypeHolder(context).isSessionsEnabled())
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        info.applicationInfo!!.metaData = Bundle().apply { putBoolean("firebase_sessions_enabled", false) }
        assertEquals(false, MultiTypeHolder(context).isSessionsEnabled())
    }

    @Test
    fun createsAnEmptyRequest() {
        val map = emptyMap<String, String>()
        val request = MultiTypeHolder(N2.t_2(map), 0).createEmptyRequest()
        assertSame(map, request.v)
        assertTrue(request.x is N2.f0_2)
        assertThrows(IllegalArgumentException::class.java) {
            MultiTypeHolder(N2.t_2(mapOf("a" to 1)), 0).createEmptyRequest()
        }
    }

    @Test
    fun mapsAConsentCode() {
        // Only a single "0" or "1" gives DENIED or GRANTED; "10" and null both give UNINITIALIZED.
        assertEquals(listOf(F2.H0_2.DENIED, F2.H0_2.GRANTED, F2.H0_2.UNINITIALIZED, F2.H0_2.UNINITIALIZED),
                listOf("0", "1", "10", null).map { MultiTypeHolder.forSingleChar(it).delegate })
        assertEquals(6, MultiTypeHolder.forSingleChar("1").kind)
    }
}
