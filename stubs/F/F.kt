// Stand-in for a fonts library's provider query client.
package F

import android.database.Cursor
import android.net.Uri

interface b_2 {
    fun c(uri: Uri, projection: Array<String>?, args: Array<String>?): Cursor?

    fun close()
}
