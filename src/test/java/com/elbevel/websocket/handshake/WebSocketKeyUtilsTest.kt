/*
 * Checks computeAcceptKey against the sample key and accept value given in RFC 6455.
 */
package com.elbevel.websocket.handshake

import kotlin.test.Test
import kotlin.test.assertEquals

class WebSocketKeyUtilsTest {
    @Test
    fun acceptKeyMatchesRfc6455Sample() {
        assertEquals("s3pPLMBiTxaQ9kYGzzhZRbK+xOo=", computeAcceptKey("dGhlIHNhbXBsZSBub25jZQ=="))
    }
}
