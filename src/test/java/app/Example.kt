/*
 * Builds each holder once and prints its results rather than asserting, so the run only shows the
 * values and fails only if a call throws.
 */
package app

import android.view.View
import android.widget.FrameLayout
import app.bridge.MultiTypeHolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The host's part for three jobs: a list's bounds, an "announce" message and a consent code.
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val list = FrameLayout(context)
        list.setPadding(10, 0, 20, 0)
        // Padding of 10 and 20 on a 300-wide layout, so start prints 10 and end prints 280, as the
        // bounds test expects.
        list.layout(0, 0, 300, 100)
        list.addView(View(context))
        val bounds = MultiTypeHolder(B1.A_2(list), 0)
        println("list: start ${bounds.s()}, end ${bounds.g()}, child 0 ${bounds.q(0)}")

        val root = object : View(context) {
            override fun announceForAccessibility(text: CharSequence?) = println("announced: $text")
        }
        val channel = MultiTypeHolder(Z3.a_2(Z3.b_2(io.flutter.view.k_2(root))), 0)
        // The reply printed is null, matching the accessibility test's expectation for an announce
        // message.
        channel.b(hashMapOf("type" to "announce", "data" to hashMapOf("message" to "Hello")),
                object : a3.d_2 {
                    override fun k(reply: Any?) = println("reply: $reply")
                })

        println("consent '1': ${MultiTypeHolder.forSingleChar("1").delegate}")
    }
}
