package app.io.buffer

import ch.d_2
import ch.q
import ch.u_2
import java.io.EOFException
import kg.a_2

@JvmField
val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(a_2.b)

@Throws(EOFException::class)
fun d_2.readUtf8Line(newline: Long): String {
    // newline is the index of '\n'. For "ab\r\n" it is 3, so 2 bytes "ab" are read and 2 skipped.
    // The newline > 0 check keeps a line starting at index 0 from reading index -1.
    return if (newline > 0 && this.p(newline - 1) == '\r'.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = this.C(newline - 1, a_2.b)
        this.skip(2)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = this.C(newline, a_2.b)
        // For "ab\n" newline is 2, so "ab" is read and 1 byte skipped.
        this.skip(1)
        result
    }
}

fun d_2.selectPrefix(options: q, selectTruncated: Boolean): Int {
    // An empty buffer gives -2 when truncated matches are wanted, else -1.
    val head = this.a_5 ?: return if (selectTruncated) -2 else -1

    var segment: u_2? = head
    var pos = head.b
    var limit = head.c
    var data = head.a

    var bytesScanned = 0
    var possiblePrefixIndex = -1
    // Each node in options.b starts with a length and a prefix index (-1 for none). A negative
    // length -n means a scan of n bytes, and a positive one a select among that many bytes.
    outer@ while (true) {
        val byteString = options.b[bytesScanned++]
        val prefixIndex = options.b[bytesScanned++]
        if (prefixIndex != -1) {
            possiblePrefixIndex = prefixIndex
        }

        val nextStep: Int

        if (segment == null) {
            break@outer
        }

        if (byteString < 0) {
            // Scan: every following byte has to match in order.
            val selectLastDoubles = bytesScanned + (byteString * -1)
            while (true) {
                val b0 = data[pos++].toInt() and 0xff
                if (b0 != options.b[bytesScanned++])
                    return possiblePrefixIndex
                val scanOrSelectDone = bytesScanned == selectLastDoubles
                if (pos == limit) {
                    // The segment is exhausted, advance to the next one.
                    segment = segment!!.f!!
                    pos = segment.b
                    limit = segment.c
                    data = segment.a
                    // Segments form a ring, so getting back to head means the whole buffer was
                    // read.
                    if (segment === head) {
                        if (!scanOrSelectDone) {
                            // The buffer ended before the scan completed.
                            break@outer
                        }
                        segment = null
                    }
                }
                if (scanOrSelectDone) {
                    nextStep = options.b[bytesScanned]
                    break
                }
            }
        } else {
            // Select: pick the choice that matches the next byte.
            val b0 = data[pos++].toInt() and 0xff
            // For a select node, choice k sits at bytesScanned + k and its next step at
            // bytesScanned + k + byteString.
            val selectLastDoubles = bytesScanned + byteString
            onePrefix@ while (true) {
                if (bytesScanned == selectLastDoubles) {
                    return possiblePrefixIndex
                }
                if (b0 == options.b[bytesScanned]) {
                    nextStep = options.b[bytesScanned + byteString]
                    if (pos == limit) {
                        // The segment is exhausted, advance to the next one.
                        segment = segment!!.f!!
                        pos = segment.b
                        limit = segment.c
                        data = segment.a
                        if (segment === head) {
                            segment = null
                        }
                    }
                    break@onePrefix
                }
                bytesScanned++
            }
        }

        // A non-negative step is the index of the matched option. A negative one is minus the
        // position of the next node.
        if (nextStep >= 0) {
            return nextStep
        }
        bytesScanned = -nextStep
    }

    // The buffer is a prefix of at least one option, or no full option matched.
    return if (selectTruncated) -2 else possiblePrefixIndex
}
