// Stand-in for a list view library's layout manager and child layout params.
package B1

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

interface V_2 {
    fun s(): Int
    fun q(i: Int): View?
    fun j(view: View): Int
    fun u(view: View): Int
    fun g(): Int
}

class B_2(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    @JvmField val a = Rect()
}

class A_2(private val a: ViewGroup) {
    val f: Int get() = a.width

    fun s(): Int = a.paddingLeft

    fun t(): Int = a.paddingRight

    fun o(i: Int): View? = a.getChildAt(i)
}
