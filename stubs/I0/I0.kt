// Stand-in for a media library's time client state.
package I0

object a_2 {
    @JvmField val b = Any()
    @JvmField var c = false
}
