/*
 * Opens a request's Uri as an input stream. Content and resource Uris go through the content
 * resolver, and every other scheme goes through a URL connection. Cleartext http is refused when
 * platform policy forbids it, and an HTTP 416 answer becomes an out-of-range error. The source
 * records the Uri it opens and replaces it with the connection's final URL.
 */
package datasource

import android.content.ContentResolver
import android.net.Uri
import android.security.NetworkSecurityPolicy
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class DataRequest(@JvmField val uri: Uri)

class DataSourceError(message: String?, @JvmField val reason: Int) : IOException(message)

class CleartextBlockedException(host: String?) : IOException("Cleartext HTTP traffic to $host not permitted")

/** Opens a Uri: content and android.resource through the resolver, other schemes as URLs (redirects followed). */
class DataSource(@JvmField val resolver: ContentResolver) {
    /** The Uri last opened, after redirects. */
    @JvmField var lastUri: Uri? = null

    @Throws(IOException::class)
    fun open(request: DataRequest): InputStream {
        val uri = request.uri
        // Set before opening, so it names the requested Uri even when opening throws.
        lastUri = uri
        if (uri.scheme == "content" || uri.scheme == "android.resource")
            return resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        if (uri.scheme == "http" && !NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(uri.host)) throw CleartextBlockedException(uri.host)
        val conn = URL(uri.toString()).openConnection()
        // Reading responseCode sends the request, so a 416 is caught before the body stream is
        // asked for.
        if (conn is HttpURLConnection && conn.responseCode == 416) throw DataSourceError("Position out of range", 2008)
        // The connection's url reflects any redirects followed, so lastUri ends up as the final
        // address.
        return conn.getInputStream().also { lastUri = Uri.parse(conn.url.toString()) }
    }
}
