package com.elbevel.websocket

import com.elbevel.websocket.frame.PackedFrameHeader
import com.elbevel.websocket.handshake.computeAcceptKey

/**
 * Example: the handshake's accept key for the RFC 6455 sample key, then the header
 * of a final 5-byte text frame as a client and as a server sends it.
 */
fun main() {
    println("Sec-WebSocket-Accept: " + computeAcceptKey("dGhlIHNhbXBsZSBub25jZQ=="))
    val client = PackedFrameHeader.forClient(fin = true, rsv1 = false, opcode = Opcode.TEXT, payloadSize = 5)
    val server = PackedFrameHeader.forServer(fin = true, rsv1 = false, opcode = Opcode.TEXT, payloadSize = 5)
    println("client header: 0x%04X, %d bytes".format(client.packed.toInt() and 0xFFFF, client.headerSize(5, masked = true)))
    println("server header: 0x%04X, %d bytes".format(server.packed.toInt() and 0xFFFF, server.headerSize(5, masked = false)))
}
