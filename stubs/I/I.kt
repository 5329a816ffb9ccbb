// Stand-in for a compat library's content info builder.
package I

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

interface d_2 {
    fun a(): g_2

    fun k(flags: Int)

    fun e(uri: Uri?)

    fun d(extras: Bundle?)
}

class g_2(@JvmField val a: D3.c_2)

object c_2 {
    @JvmStatic
    fun i(clip: ClipData, source: Int) = ContentInfo.Builder(clip, source)

    @JvmStatic
    fun t(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    @JvmStatic
    fun u(builder: ContentInfo.Builder, uri: Uri?) {
        builder.setLinkUri(uri)
    }

    @JvmStatic
    fun v(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}
