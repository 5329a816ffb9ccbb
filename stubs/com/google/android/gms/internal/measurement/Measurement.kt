// Stand-in for an analytics SDK's client, its measurement service and listener registration.
package com.google.android.gms.internal.measurement

import android.util.Pair
import java.util.concurrent.Executor

class l0_2(@JvmField val a: V2.b_2)

interface m0_2 {
    fun registerOnMeasurementEventListener(listener: l0_2)
}

class o0_2(@JvmField val h: m0_2?, private val c: Executor) {
    @JvmField val a = "FA"
    @JvmField val e = ArrayList<Pair<V2.b_2, l0_2>>()

    fun b(task: Runnable) = c.execute(task)
}

class b0_2(private val a: o0_2, private val b: l0_2, kind: Int) : Runnable {
    override fun run() {
        a.h?.registerOnMeasurementEventListener(b)
    }
}
