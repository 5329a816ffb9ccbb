// Stand-in for a coroutine flow library's counting collector.
package Q

class t_2(private val a: O4.e_2<Any?>, @JvmField var b: Int) : O4.e_2<Any?> {
    override suspend fun a(value: Any?) {
        b++
        a.a(value)
    }
}
