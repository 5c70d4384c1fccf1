/*
 * Reports reachability by opening a TCP connection to the server URL's host and port.
 */
package ru.talsalor.environment.receivers

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI

class NetworkStateReceiver(private val serverUrl: String) {

    fun isInternetAvailable(): Boolean {
        val url = URI(serverUrl).toURL()
        // A port of -1 means none was given, so the scheme default applies, such as 80 for http.
        val port = if (url.port == -1) url.defaultPort else url.port
        return try {
            // The connect timeout is one second, and any IOException counts as unavailable.
            Socket().use { it.connect(InetSocketAddress(url.host, port), 1000) }
            true
        } catch (e: IOException) {
            false
        }
    }
}
