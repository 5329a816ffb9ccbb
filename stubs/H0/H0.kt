// Stand-in for a media loader's loadable, load callback and load-error actions.
package H0

import java.io.IOException

interface m_2

class j_2

object p_2 {
    @JvmField val w = j_2()
}

interface k_2 {
    fun i(loadable: m_2, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean)

    fun f(loadable: m_2, elapsedRealtimeMs: Long, loadDurationMs: Long)

    fun r(loadable: m_2, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): j_2
}
