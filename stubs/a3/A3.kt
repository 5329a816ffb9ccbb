// Stand-in for Flutter's method channel result.
package a3

interface d_2 {
    fun k(reply: Any?)
}
