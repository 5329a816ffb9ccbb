// Stand-in for a component that an outside library builds for a context.
package F3

import android.content.Context

class d0_2(@JvmField val a: Context)
