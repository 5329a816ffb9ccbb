// Stand-in for an outside library's value holder.
package D3

class c_2(@JvmField val t: Any?)
