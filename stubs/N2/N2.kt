// Stand-in for an outside library's request, its builder and its source.
package N2

class t_2(private val a: Map<*, *>) {
    fun f(): Map<*, *> = a
}

class f0_2

class g0_2 {
    @JvmField var v: Map<*, *>? = null
    @JvmField var x: f0_2? = null
}
