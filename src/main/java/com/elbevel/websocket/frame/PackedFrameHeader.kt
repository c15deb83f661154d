package com.elbevel.websocket.frame

import com.elbevel.websocket.Opcode

/**
 * Packed WebSocket frame header as a single 16-bit value.
 *
 * Layout (MSB to LSB):
 * ```
 * bit 15:     fin (1 bit) - final fragment
 * bit 14:     rsv1 (1 bit) - compression
 * bits 12-13: rsv2-3 (2 bits) - reserved
 * bits 8-11:  opcode (4 bits)
 * bit 7:      mask (1 bit) - client-to-server masking
 * bits 0-6:   payload length field (7 bits)
 * ```
 *
 * This is the minimal information needed for encoding.
 * Extended payload length and mask key are handled separately.
 */
@JvmInline
internal value class PackedFrameHeader private constructor(
    val packed: Short,
) {
    /**
     * Calculate header size including extended length and mask.
     * Does not modify this instance - it is immutable.
     */
    fun headerSize(
        payloadSize: Int,
        masked: Boolean,
    ): Int {
        // The 7-bit values 126 and 127 announce a 2- or 8-byte extended length; 200 masked bytes
        // give 2 + 2 + 4 = 8.
        val extendedLen = if (payloadSize <= 125) 0 else if (payloadSize <= 65535) 2 else 8
        val maskSize = if (masked) 4 else 0
        return 2 + extendedLen + maskSize
    }

    companion object {
        /**
         * Create a packed header for a client-to-server frame.
         * The mask bit is always set.
         */
        fun forClient(
            fin: Boolean,
            rsv1: Boolean,
            opcode: Opcode,
            payloadSize: Int,
        ): PackedFrameHeader {
            // Infix calls run left to right, so the opcode is cut to its low 4 bits before fin
            // (0x80) and rsv1 (0x40) are added; rsv2-3 stay zero.
            val byte1 = opcode.value and 0x0F or (if (fin) 0x80 else 0) or (if (rsv1) 0x40 else 0)
            val payloadLen7 =
                when {
                    payloadSize <= 125 -> payloadSize
                    payloadSize <= 65535 -> 126
                    else -> 127
                }
            val byte2 = payloadLen7 or 0x80 // MASK bit always set for client

            // With fin set the value exceeds Short.MAX_VALUE, so toShort wraps negative but keeps
            // the bits: a final masked text frame of 5 bytes is 0x8185.
            return PackedFrameHeader(((byte1 shl 8) or byte2).toShort())
        }

        fun forServer(
            fin: Boolean,
            rsv1: Boolean,
            opcode: Opcode,
            payloadSize: Int,
        ): PackedFrameHeader {
            val byte1 = opcode.value and 0x0F or (if (fin) 0x80 else 0) or (if (rsv1) 0x40 else 0)
            val payloadLen7 =
                when {
                    payloadSize <= 125 -> payloadSize
                    payloadSize <= 65535 -> 126
                    else -> 127
                }
            val byte2 = payloadLen7 // No mask for server

            return PackedFrameHeader(((byte1 shl 8) or byte2).toShort())
        }
    }
}
