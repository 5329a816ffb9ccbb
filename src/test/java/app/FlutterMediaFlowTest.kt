/*
 * Exercises holders bridging Flutter accessibility messages, media time-sync callbacks, a context
 * component, flow collection, a completion signal and a binary message. Accessibility results show
 * through a root view whose parent records each event type it is asked to send, and replies and
 * announcements collect in shared lists.
 */
package app

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import app.bridge.MultiTypeHolder
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ConcurrentModificationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.flow.FlowCollector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FlutterMediaFlowTest {
    private val context = RuntimeEnvironment.getApplication()
    private val events = ArrayList<Int>()
    private val replies = ArrayList<Any?>()
    private val announced = ArrayList<CharSequence?>()
    private val result = object : a3.d_2 {
        override fun k(reply: Any?) {
            replies.add(reply)
        }
    }

    /**
     * The root needs a parent because events are sent through View.parent; with attached false the
     * holder gets no handler.
     */
    private fun channel(attached: Boolean): MultiTypeHolder {
        val root = object : View(context) {
            override fun announceForAccessibility(text: CharSequence?) {
                announced.add(text)
            }
        }
        object : ViewGroup(context) {
            override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
            override fun requestSendAccessibilityEvent(child: View, event: AccessibilityEvent): Boolean =
                    events.add(event.eventType)
        }.addView(root)
        return MultiTypeHolder(Z3.a_2(if (attached) Z3.b_2(io.flutter.view.k_2(root)) else null), 0)
    }

    private val seen = ArrayList<Any?>()
    private val collector = object : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            seen.add(value)
        }
    }

    /**
     * getOrThrow rethrows any failure to the caller, and the asserts after each run rely on the
     * block having finished before startCoroutine returns.
     */
    private fun run(block: suspend () -> Unit) =
            block.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })

    @Test
    fun answersAccessibilityMessages() {
        val holder = channel(true)
        holder.b(hashMapOf("type" to "announce", "data" to hashMapOf("message" to "Saved")), result)
        for (type in listOf("tap", "focus", "longPress", "tooltip", "unknown")) {
            holder.b(hashMapOf("type" to type, "nodeId" to 3, "data" to hashMapOf("message" to "tip")), result)
        }
        assertEquals(listOf<CharSequence?>("Saved"), announced)
        // tap, focus and longPress send click (1), focus (8) and long-click (2) events; tooltip
        // and unknown send none, yet all six messages get one null reply.
        assertEquals(listOf(1, 8, 2), events)
        assertEquals(List(6) { null }, replies)
    }

    @Test
    fun repliesOnceWithNoHandlerAttached() {
        // Without a handler the message is still answered once, with null.
        channel(false).b(hashMapOf("type" to "tap", "nodeId" to 3), result)
        assertEquals(listOf(null), replies)
        assertEquals(emptyList<Int>(), events)
    }

    @Test
    fun reportsTheTimeSyncLoad() {
        val errors = ArrayList<IOException>()
        var synced = 0
        val callback = object : q0.d_2 {
            override val t = object : q0.e_2 {
                override fun z(error: IOException) {
                    errors.add(error)
                }
            }
            override fun a() {
                synced++
            }
        }
        val holder = MultiTypeHolder(callback, 0)
        val loadable = object : H0.m_2 {}
        // With c false, f hands t.z an IOException caused by ConcurrentModificationException; with
        // c true, f and i add no error and together call a() once.
        I0.a_2.c = false
        holder.f(loadable, 0, 0)
        assertTrue(errors.single().cause is ConcurrentModificationException)
        I0.a_2.c = true
        holder.f(loadable, 0, 0)
        holder.i(loadable, 0, 0, true)
        assertEquals(1, synced)
        val error = IOException()
        // For an error count of 5, r passes the error to t.z and answers H0.p_2.w.
        assertSame(H0.p_2.w, holder.r(loadable, 0, 0, error, 5))
        assertSame(error, errors[1])
    }

    @Test
    fun providesAComponentForAContext() {
        assertSame(context, (MultiTypeHolder(H3.c_2(context), 0).get() as F3.d0_2).a)
    }

    @Test
    fun collectsTheBlockAndReleasesTheSafeCollector() {
        var safe: FlowCollector<Any?>? = null
        // The block's receiver forwards to the given collector and is released when collect
        // returns, so a later emit throws IllegalStateException.
        run { MultiTypeHolder { safe = this; emit(1) }.collect(collector) }
        assertEquals(listOf<Any?>(1), seen)
        assertThrows(IllegalStateException::class.java) { run { safe!!.emit(2) } }
        // The release happens even when the block throws, and the IOException still reaches the
        // caller.
        assertThrows(IOException::class.java) { run { MultiTypeHolder { safe = this; throw IOException() }.collect(collector) } }
        assertThrows(IllegalStateException::class.java) { run { safe!!.emit(3) } }
    }

    @Test
    fun collectsAnUpstreamThroughACountingCollector() {
        val upstream = object : F2.W0_2 {
            // The cast fails unless the holder hands upstream a Q.t_2 wrapping the given
            // collector.
            override suspend fun h(collector: FlowCollector<Any?>) = (collector as Q.t_2).emit("x")
        }
        run { MultiTypeHolder(upstream, 0).collect(collector) }
        assertEquals(listOf<Any?>("x"), seen)
    }

    @Test
    fun signalsCompletion() {
        // done.a has a private setter, so only q_2.l() can turn it true.
        val done = I2.q_2()
        MultiTypeHolder(D3.c_2(I2.j_2(done)), 0).m(null)
        assertTrue(done.a)
    }

    @Test
    fun takesABinaryMessageAsAString() {
        val buffer = ByteBuffer.wrap("hello".toByteArray())
        // With a null delegate the message is still read to the buffer's end.
        MultiTypeHolder(null, 0).w(buffer, object : V3.g_2 {})
        assertEquals(0, buffer.remaining())
    }
}
