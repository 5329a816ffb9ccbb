// Stand-in for a marker interface of an outside library.
package F0

interface d_2
