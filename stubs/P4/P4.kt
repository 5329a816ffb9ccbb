// Stand-in for a coroutine flow library's safe collector.
package P4

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

class n_2<T>(private val a: FlowCollector<T>, context: CoroutineContext) : FlowCollector<T> {
    private var b = false

    override suspend fun emit(value: T) {
        check(!b) { "Flow collector was released" }
        a.emit(value)
    }

    fun m() {
        b = true
    }
}
