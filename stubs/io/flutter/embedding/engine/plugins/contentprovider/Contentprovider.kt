// Stand-in for Flutter's content provider plug-in binding.
package io.flutter.embedding.engine.plugins.contentprovider

import android.content.ContentProvider

interface ContentProviderPluginBinding {
    fun getContentProvider(): ContentProvider
}
