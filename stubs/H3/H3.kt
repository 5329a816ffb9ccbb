// Stand-in for a dependency injection library's provider and value holder.
package H3

interface b_2 {
    fun get(): Any
}

class c_2(@JvmField val t: Any?)
