package com.elbevel.websocket

/**
 * WebSocket frame opcodes (RFC 6455, section 5.2).
 */
enum class Opcode(
    val value: Int,
) {
    CONTINUATION(0x0),
    TEXT(0x1),
    BINARY(0x2),
    CLOSE(0x8),
    PING(0x9),
    PONG(0xA),
}
