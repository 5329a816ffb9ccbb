// Stand-in for Flutter's accessibility channel and its handler.
package Z3

class a_2(@JvmField val c: b_2?)

class b_2(@JvmField val a_3: Any)
