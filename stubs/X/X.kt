// Stand-in for an outside library's helper of a text view.
package X

import android.widget.TextView

class g_2(@JvmField val a: TextView)
