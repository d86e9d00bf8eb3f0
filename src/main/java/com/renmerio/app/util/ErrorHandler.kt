/*
 * Turns any throwable into a short message for the user. It checks the exception type first, and
 * for other types it searches the message text for network or server phrases.
 */
package com.renmerio.app.util

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ErrorHandler {
    fun getFriendlyMessage(throwable: Throwable?): String {
        if (throwable == null) return "Unknown error occurred"

        // Kotlin takes the first matching branch, and all three earlier types are IOExceptions, so
        // the IOException branch must stay after them.
        return when (throwable) {
            is UnknownHostException, is ConnectException -> {
                "No internet connection. Please check your network and try again."
            }
            is SocketTimeoutException -> {
                "Connection timeout. Please check your internet speed."
            }
            is IOException -> {
                "Network error. Please try again later."
            }
            else -> {
                // A null message becomes empty, so it matches no phrase and yields the last,
                // generic text.
                val msg = throwable.message ?: ""
                // Matching is a case-insensitive substring search, and connection phrases are
                // tested before the HTTP test. For example, "HTTP 500 connection refused" gives
                // the connection message. Only 404 or 500 together with "http" counts as a server
                // error, so a bare "404" or an "HTTP 403" gets the generic text.
                if (msg.contains("resolve host", ignoreCase = true) ||
                    msg.contains("hostname", ignoreCase = true) ||
                    msg.contains("address associated", ignoreCase = true) ||
                    msg.contains("failed to connect", ignoreCase = true) ||
                    msg.contains("connection refused", ignoreCase = true) ||
                    msg.contains("broken pipe", ignoreCase = true) ||
                    msg.contains("ssl", ignoreCase = true) ||
                    msg.contains("handshake", ignoreCase = true) ||
                    msg.contains("reset by peer", ignoreCase = true)) {
                    "Connection error. Please check your internet and try again."
                } else if (msg.contains("http", ignoreCase = true) && (msg.contains("404") || msg.contains("500"))) {
                    "Server error. Please try again later."
                } else {
                    "Something went wrong. Please check your internet or try again later."
                }
            }
        }
    }
}
