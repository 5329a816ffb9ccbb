/*
 * Checks the file pair record, list bounds of a laid-out view group, provider queries through a
 * client that is released, a plug-in's provider, a ContentInfo built from a clip and a wrapped-row
 * count. FontsProvider, registered under the "fonts" authority, echoes what each query received,
 * so the test sees the selection the holder sends.
 */
package app

import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentProviderClient
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import app.bridge.MultiTypeHolder
import app.files.DualFileRecord
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilesViewsProvidersTest {
    /**
     * Throws RemoteException when the first argument is "fail" so the null path can be tested;
     * args must be non-null or the !! throws.
     */
    class FontsProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?,
                sortOrder: String?): Cursor {
            if (args!![0] == "fail") throw RemoteException()
            return MatrixCursor(arrayOf("selection", "arg")).apply { addRow(arrayOf(selection, args[0])) }
        }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun pairsTwoFilesUnderAName() {
        val record = DualFileRecord(File("a"), File("b"), "pair")
        assertEquals(listOf(File("a"), File("b"), "pair"), listOf(record.file, record.secondFile, record.name))
    }

    @Test
    fun measuresChildrenAgainstTheListBounds() {
        val parent = object : ViewGroup(context) {
            override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
        }
        parent.setPadding(10, 0, 20, 0)
        parent.layout(0, 0, 300, 100)
        val params = B1.B_2(50, 50)
        params.setMargins(4, 0, 6, 0)
        // Insets in params.a add to the margins: j gives 100 - 4 - 8 = 88 and u gives 150 + 6 + 3
        // = 159.
        params.a.set(8, 0, 3, 0)
        val child = View(context)
        parent.addView(child, params)
        child.layout(100, 0, 150, 50)
        val holder = MultiTypeHolder(B1.A_2(parent), 0)
        // s is the left padding 10 and g is the width less the right padding, 300 - 20 = 280.
        assertEquals(listOf(10, 280, 88, 159), listOf(holder.s(), holder.g(), holder.j(child), holder.u(child)))
        assertSame(child, holder.q(0))
        // Index 1 is past the only child and gives null, not an exception.
        assertNull(holder.q(1))
    }

    @Test
    fun queriesTheFontsProviderAndReleasesTheClient() {
        Robolectric.setupContentProvider(FontsProvider::class.java, "fonts")
        val uri = Uri.parse("content://fonts/list")
        val holder = MultiTypeHolder(context, uri)
        // use closes the cursor after the checks; the first column shows the holder sends "query =
        // ?" as the selection.
        holder.c(uri, null, arrayOf("Roboto"))!!.use {
            it.moveToFirst()
            assertEquals(listOf("query = ?", "Roboto"), listOf(it.getString(0), it.getString(1)))
        }
        // A RemoteException from the provider comes back as null.
        assertNull(holder.c(uri, null, arrayOf("fail")))
        holder.close()
        // close releases the ContentProviderClient kept as the holder's delegate.
        assertTrue(shadowOf(holder.delegate as ContentProviderClient).isReleased)
    }

    @Test
    fun answersNullWithoutAProviderForTheUri() {
        val holder = MultiTypeHolder(context, Uri.parse("content://none/list"))
        // No provider answers this authority, so the query gives null and close still runs without
        // throwing.
        assertNull(holder.c(Uri.parse("content://none/list"), null, arrayOf("Roboto")))
        holder.close()
    }

    @Test
    fun handsAPlugInItsContentProvider() {
        val provider = FontsProvider()
        assertSame(provider, MultiTypeHolder(provider, 0).getContentProvider())
    }

    @Test
    fun buildsAContentInfoFromAClip() {
        val clip = ClipData.newPlainText("label", "text")
        val uri = Uri.parse("https://example.com")
        val extras = Bundle()
        val holder = MultiTypeHolder(clip, ContentInfo.SOURCE_CLIPBOARD)
        holder.k(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT)
        holder.e(uri)
        holder.d(extras)
        // a() returns the built ContentInfo inside a D3.c_2, and the clip, source, flags, link and
        // extras set through k, e and d come back unchanged.
        val info = holder.a().a.t as ContentInfo
        assertSame(clip, info.clip)
        assertEquals(listOf<Any?>(ContentInfo.SOURCE_CLIPBOARD, ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, uri, extras),
                listOf(info.source, info.flags, info.linkUri, info.extras))
    }

    @Test
    fun countsWrappedRowsAsTheCodeComputesThem() {
        // Each pair is (first, second); the expected 0, 2, 2 and 3 record what the current code
        // returns, a second argument of 0 included.
        assertEquals(listOf(0, 2, 2, 3), listOf(0 to 3, 6 to 3, 7 to 3, 2 to 0).map {
            MultiTypeHolder.countWrappedRows(it.first, it.second)
        })
    }
}
