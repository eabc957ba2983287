package ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import config.RemoteConfig
import java.net.CookiePolicy
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.JavaNetCookieJar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.GzipSource

/**
 * Factory for creating OkHttpClient instances configured with cookies,
 * timeouts, and interceptors.
 */
object HttpClientHelper {

    /**
     * Creates an OkHttpClient with the given timeout and cookie settings.
     *
     * @param timeout    connect timeout in seconds
     * @param seconds    read timeout in seconds
     * @param useCookies whether to attach a cookie jar
     * @return configured OkHttpClient
     */
    @JvmStatic
    fun createClient(timeout: Long, seconds: Long, useCookies: Boolean): app.net.http.HttpClient {
        val config = AdRegistry.getInstance().store
        // Settings of the shared store carry over; only cookies and the two timeouts are changed
        // here.
        val builder = config.newBuilder()

        if (useCookies) {
            // Each client gets its own in-memory cookie store, so cookies are not shared between
            // clients and last only as long as this client.
            val manager = java.net.CookieManager()
            manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
            builder.cookieJar(JavaNetCookieJar(manager))
        }

        builder.connectTimeout(timeout, TimeUnit.SECONDS)
        builder.readTimeout(seconds, TimeUnit.SECONDS)

        return app.net.http.HttpClient(builder)
    }

    /**
     * Creates an OkHttpClient from a Bundle holding timeouts and header lines.
     * Configures cookies, gzip interceptor, and custom headers.
     *
     * @param bundle "connection_timeout" and "read_timeout" in seconds, "headers" as "Name: value" lines
     * @return configured OkHttpClient
     */
    @JvmStatic
    fun createClientFromBundle(bundle: android.os.Bundle): app.net.http.HttpClient {
        val config = AdRegistry.getInstance().store
        val builder = config.newBuilder()

        val manager = java.net.CookieManager()
        manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        builder.cookieJar(JavaNetCookieJar(manager))

        // Bundle.getLong returns 0 for a missing key, and 0 leaves the inherited timeout
        // unchanged.
        val connTimeout = bundle.getLong("connection_timeout")
        val readTimeout = bundle.getLong("read_timeout")
        val headerLines = bundle.getStringArrayList("headers")
        var headers: Headers? = null

        // Parse "Name: value" header lines
        if (headerLines != null && !headerLines.isEmpty()) {
            val headersBuilder = Headers.Builder()
            for (line in headerLines) {
                if (!TextUtils.isEmpty(line) && line.contains(":")) {
                    val parts = line.split(":", limit = 2)
                    if (parts.size >= 2) {
                        // Trimming removes spaces and control characters at both ends. Lines with
                        // an empty name or value are skipped.
                        val name = parts[0].trim { it <= ' ' }
                        val value = parts[1].trim { it <= ' ' }
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                            headersBuilder.add(name, value)
                        }
                    }
                }
            }
            headers = headersBuilder.build()
        }

        // Add gzip interceptor
        val gzipInterceptor = GzipInterceptor(headers?.let { app.net.http.Headers(it) })
        builder.interceptors().add(gzipInterceptor)

        if (connTimeout > 0) {
            builder.connectTimeout(connTimeout, TimeUnit.SECONDS)
        }
        if (readTimeout > 0) {
            builder.readTimeout(readTimeout, TimeUnit.SECONDS)
        }

        return app.net.http.HttpClient(builder)
    }

    @JvmStatic
    fun createClient(bundle: android.os.Bundle) = createClientFromBundle(bundle)

    @JvmStatic
    fun withHeaders(bundle: android.os.Bundle) = createClientFromBundle(bundle)

    @JvmStatic
    fun withTimeouts(timeout: Long, seconds: Long, useCookies: Boolean) = createClient(timeout, seconds, useCookies)

    /**
     * Checks if an Android device has an active internet connection.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as? ConnectivityManager ?: return false

            val network = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(network) ?: return false

            // VALIDATED requires the network to have passed the system's connectivity check, not
            // just to claim internet access.
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Checks if VPN is active via ConnectivityManager transport flags.
     */
    @JvmStatic
    fun isVpnActive(context: Context): Boolean {
        try {
            val config = RemoteConfig.getInstance().getBoolean("is_check_vpn")
            // The VPN check runs only when the remote flag is on; otherwise the result is always
            // false.
            if (config) {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as? ConnectivityManager ?: return false

                val network = cm.activeNetwork
                val capabilities = cm.getNetworkCapabilities(network)
                return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    /**
     * Decompresses a gzip response body and rebuilds the response with the
     * decoded body, without the encoding and length headers.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun bufferResponseBody(response: Response): Response {
        val body = response.body ?: return response

        // The body is assumed to be gzip. GzipSource throws on other data, and the exception
        // propagates to the caller.
        val gzipSource = GzipSource(body.source())
        val buffer = Buffer()
        buffer.writeAll(gzipSource)
        // The decompressed bytes are decoded as UTF-8 whatever charset the content type declares.
        val text = buffer.readUtf8()

        var contentType = body.contentType()
        var charset: Charset = Charsets.UTF_8
        if (contentType != null) {
            val mediaCharset = contentType.charset(null)
            if (mediaCharset == null) {
                // Example: "application/json" becomes "application/json; charset=utf-8". If that
                // fails to parse, the body has no content type.
                val typeWithCharset = "$contentType; charset=utf-8"
                contentType = null
                try {
                    contentType = typeWithCharset.toMediaType()
                } catch (e: IllegalArgumentException) {
                    // leave the content type unset
                }
            } else {
                charset = mediaCharset
            }
        }

        val updatedBuffer = Buffer()
        updatedBuffer.writeString(text, 0, text.length, charset)

        val updatedBody = updatedBuffer.asResponseBody(contentType, updatedBuffer.size)

        // The new body is no longer gzip and its length has changed, so both headers would be
        // wrong if kept.
        val headers = response.headers.newBuilder()
            .removeAll("Content-Encoding")
            .removeAll("Content-Length")
            .build()

        return response.newBuilder()
            .headers(headers)
            .body(updatedBody)
            .message(response.message)
            .build()
    }
}
