/*
 * Checks how PackedFrameHeader packs the first two header bytes into 16 bits, first byte high, and
 * how headerSize adds extended-length and mask bytes to a base of two.
 */
package com.elbevel.websocket.frame

import com.elbevel.websocket.Opcode
import kotlin.test.Test
import kotlin.test.assertEquals

class PackedFrameHeaderTest {
    /**
     * Masking to 0xFFFF drops any sign extension, so expected values are plain unsigned hex.
     */
    private fun bits(header: PackedFrameHeader) = header.packed.toInt() and 0xFFFF

    @Test
    fun clientHeaderSetsMaskBit() {
        // 0x81 is FIN plus TEXT opcode 1; 0x85 is mask bit 0x80 plus length 5.
        assertEquals(0x8185, bits(PackedFrameHeader.forClient(true, false, Opcode.TEXT, 5)))
    }

    @Test
    fun serverHeaderLeavesMaskBitClear() {
        assertEquals(0x8105, bits(PackedFrameHeader.forServer(true, false, Opcode.TEXT, 5)))
    }

    @Test
    fun nonFinalFrameWithRsv1() {
        // 0x49 is RSV1 0x40 plus PING opcode 9, with FIN clear.
        assertEquals(0x4980, bits(PackedFrameHeader.forClient(false, true, Opcode.PING, 0)))
        assertEquals(0x4A00, bits(PackedFrameHeader.forServer(false, true, Opcode.PONG, 0)))
    }

    @Test
    fun lengthFieldSwitchesAt126And65536() {
        for ((size, len7) in listOf(125 to 125, 126 to 126, 65535 to 126, 65536 to 127)) {
            assertEquals(0x8100 or 0x80 or len7, bits(PackedFrameHeader.forClient(true, false, Opcode.TEXT, size)))
            assertEquals(0x8100 or len7, bits(PackedFrameHeader.forServer(true, false, Opcode.TEXT, size)))
        }
    }

    @Test
    fun headerSizeCountsExtendedLengthAndMask() {
        val header = PackedFrameHeader.forClient(true, false, Opcode.BINARY, 200)
        // 2 base bytes, 2 for the 16-bit length, and 4 for the mask key give 8.
        assertEquals(8, header.headerSize(200, masked = true))
        for ((size, expected) in listOf(125 to 2, 126 to 4, 65535 to 4, 65536 to 10)) {
            assertEquals(expected, header.headerSize(size, masked = false))
        }
    }
}
