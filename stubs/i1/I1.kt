// Stand-in for an outside library's empty state object.
package i1

class a_2
