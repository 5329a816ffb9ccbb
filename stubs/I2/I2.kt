// Stand-in for a coroutine library's completion pieces.
package I2

interface f_2 {
    fun m(obj: Any?)
}

class q_2 {
    var a = false
        private set

    fun l() {
        a = true
    }
}

class j_2(@JvmField val a: q_2)
