// Stand-in for Flutter's binary message reply.
package V3

interface g_2
