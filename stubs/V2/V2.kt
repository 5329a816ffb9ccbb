// Stand-in for an analytics SDK's app event listener.
package V2

interface b_2
