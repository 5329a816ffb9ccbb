// Stand-in for a coroutine flow library's flow and collector.
package O4

interface e_2<T> {
    suspend fun a(value: T)
}

interface d_2<T> {
    suspend fun h(collector: e_2<T>)
}
