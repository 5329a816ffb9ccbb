// Stand-in for a media source's time-sync callbacks.
package q0

import java.io.IOException

interface d_2 {
    val t: e_2

    fun a()
}

interface e_2 {
    fun z(error: IOException)
}
