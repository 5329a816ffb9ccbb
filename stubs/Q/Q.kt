// Stand-in for a coroutine flow library's counting collector.
package Q

import kotlinx.coroutines.flow.FlowCollector

class t_2(private val a: FlowCollector<Any?>, @JvmField var b: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        b++
        a.emit(value)
    }
}
