// Stand-in for an analytics SDK's measurement, session, consent and event pieces.
package F2

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import app.bridge.MultiTypeHolder
import kotlinx.coroutines.flow.FlowCollector

interface W0_2 {
    suspend fun h(collector: FlowCollector<Any?>)
}

enum class H0_2 { UNINITIALIZED, DENIED, GRANTED }

object K0_2 {
    @JvmStatic
    fun c(code: Char): H0_2 = when (code) {
        '0' -> H0_2.DENIED
        '1' -> H0_2.GRANTED
        else -> H0_2.UNINITIALIZED
    }
}

class a1_2 {
    private var a = false

    fun a(v: Boolean) {
        a = v
    }

    fun b(): Boolean = a
}

class b1_2 {
    @JvmField var a = 0L

    fun h(v: Long) {
        a = v
    }
}

class c1_2 {
    @JvmField var a: String? = null

    fun c(): String? = a
}

class e1_2 {
    @JvmField val E = a1_2()
    @JvmField val I = b1_2()
    @JvmField val J = b1_2()
    @JvmField val O = c1_2()

    fun z(time: Long): Boolean = time - I.a > 1800000L
}

class h1_2(private val c: Int) {
    fun a(message: String) {
        Log.println(c, "FA", message)
    }

    fun b(message: String, arg: Any?) = a("$message, $arg")
}

class g1_2 {
    @JvmField val F = h1_2(Log.VERBOSE)
    @JvmField val x = h1_2(Log.WARN)
}

class j1_2 {
    @JvmField var a = 0L

    fun y() {
        a = SystemClock.elapsedRealtime()
    }
}

class d1_2 {
    @JvmField val a = ArrayList<Pair<String?, Bundle?>>()
    @JvmField val b = HashMap<String, Any?>()

    /**
     * Only the name and params are appended to a, and origin, both flags and time are ignored,
     * unlike the analytics SDK, which logs each event with its origin and timestamp.
     */
    fun A(origin: String, name: String?, params: Bundle?, b1: Boolean, b2: Boolean, time: Long) {
        a.add(Pair(name, params))
    }

    fun C(time: Long, params: Bundle, origin: String, name: String) = A(origin, name, params, true, true, time)

    fun L(time: Long, value: Any?, origin: String, name: String) {
        b[name] = value
    }
}

class v0_2 {
    @JvmField val z = e1_2()
    @JvmField val A = g1_2()
    @JvmField val H = d1_2()
    @JvmField var a = true
    private val c = j1_2()

    fun b(): Boolean = a

    fun n(): j1_2 = c

    companion object {
        @JvmStatic
        fun i(x: Any?) = j(x)

        @JvmStatic
        fun j(x: Any?) {
            checkNotNull(x) { "Component not created" }
        }

        @JvmStatic
        fun k(x: Any?) = j(x)
    }
}

class F1_2(@JvmField val s: v0_2) {
    private val a = Thread.currentThread()

    fun q() {
        check(Thread.currentThread() === a) { "Call expected from worker thread" }
    }

    fun u() = v0_2.i(s)
}

class k1_2 {
    fun A(task: Runnable) = task.run()
}

class U1(@JvmField val D: v0_2?) {
    fun e(): k1_2 = k1_2()
}

class y0_2(private val a: MultiTypeHolder, appId: String?, private val c: String?, private val d: Bundle?) :
        Runnable {
    override fun run() {
        (a.delegate as U1).D!!.H.A("app", c, d ?: Bundle(), false, true, System.currentTimeMillis())
    }
}
