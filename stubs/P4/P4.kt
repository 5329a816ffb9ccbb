// Stand-in for a coroutine flow library's safe collector.
package P4

import kotlin.coroutines.CoroutineContext

class n_2<T>(private val a: O4.e_2<T>, context: CoroutineContext) : O4.e_2<T> {
    private var b = false

    override suspend fun a(value: T) {
        check(!b) { "Flow collector was released" }
        a.a(value)
    }

    fun m() {
        b = true
    }
}
