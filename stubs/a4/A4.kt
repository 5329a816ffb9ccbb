// Stand-in for Flutter's message channel handlers and its string codec.
package a4

import java.nio.ByteBuffer

interface d_2 {
    fun b(arguments: Any?, result: a3.d_2)
}

interface b_2 {
    fun w(byteBuffer: ByteBuffer?, reply: V3.g_2)
}

object x_2 {
    @JvmStatic
    fun c(message: ByteBuffer?): String? = message?.let { Charsets.UTF_8.decode(it).toString() }
}
