package com.elbevel.websocket.handshake

import java.security.MessageDigest
import java.util.Base64

/**
 * JVM implementation using java.util.Base64.
 */
internal fun computeAcceptKey(clientKey: String): String {
    // RFC 6455: Concatenate client key with magic GUID
    val concatenated = clientKey + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"

    // Compute SHA-1 hash and encode to Base64
    val sha1 = MessageDigest.getInstance("SHA-1")
    // Key and GUID are ASCII; any non-ASCII character would become '?' and change the hash.
    val hashBytes = sha1.digest(concatenated.toByteArray(Charsets.US_ASCII))

    // The 20-byte SHA-1 digest encodes to 28 padded Base64 characters.
    return Base64.getEncoder().encodeToString(hashBytes)
}
