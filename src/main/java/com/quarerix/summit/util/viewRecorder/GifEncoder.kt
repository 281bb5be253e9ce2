package com.quarerix.summit.util.viewRecorder

import android.graphics.Bitmap
import java.io.OutputStream

/**
 * Writes an animated GIF that loops for ever: frames of one size, each shown [delayMs], in a
 * fixed palette of 216 colours (six levels of red, green and blue).
 */
class GifEncoder(
    private val out: OutputStream,
    private val width: Int,
    private val height: Int,
    private val delayMs: Int,
) {
  private var started = false

  fun addFrame(frame: Bitmap) {
    require(frame.width == width && frame.height == height) { "frame size differs" }
    if (!started) {
      writeHeader()
      started = true
    }
    val pixels = IntArray(width * height)
    frame.getPixels(pixels, 0, width, 0, 0, width, height)
    val indices = ByteArray(pixels.size) { i -> paletteIndex(pixels[i]).toByte() }

    // Graphic control: the frame's delay in hundredths of a second.
    val delay = (delayMs + 5) / 10
    out.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0))
    writeShort(delay)
    out.write(byteArrayOf(0, 0))
    // The image: the whole screen, with the global palette.
    out.write(0x2C)
    writeShort(0)
    writeShort(0)
    writeShort(width)
    writeShort(height)
    out.write(0)
    out.write(MIN_CODE_SIZE)
    writeLzw(indices)
  }

  /** Ends the file. */
  fun finish() {
    if (!started) {
      writeHeader()
    }
    out.write(0x3B)
    out.flush()
  }

  private fun writeHeader() {
    out.write("GIF89a".toByteArray(Charsets.US_ASCII))
    writeShort(width)
    writeShort(height)
    // A global palette of 256 entries.
    out.write(byteArrayOf(0xF7.toByte(), 0, 0))
    for (i in 0 until 256) {
      if (i < 216) {
        out.write(LEVELS[i / 36])
        out.write(LEVELS[i / 6 % 6])
        out.write(LEVELS[i % 6])
      } else {
        out.write(byteArrayOf(0, 0, 0))
      }
    }
    // Loop for ever.
    out.write(byteArrayOf(0x21, 0xFF.toByte(), 11))
    out.write("NETSCAPE2.0".toByteArray(Charsets.US_ASCII))
    out.write(byteArrayOf(3, 1, 0, 0, 0))
  }

  private fun writeShort(value: Int) {
    out.write(value and 0xFF)
    out.write(value shr 8 and 0xFF)
  }

  /** The frame's colour indices, LZW-compressed and cut into blocks of up to 255 bytes. */
  private fun writeLzw(indices: ByteArray) {
    val clear = 1 shl MIN_CODE_SIZE
    val end = clear + 1
    val blocks = BlockWriter(out)
    val dictionary = HashMap<Int, Int>()
    var next = end + 1
    var codeSize = MIN_CODE_SIZE + 1
    blocks.writeCode(clear, codeSize)
    var prefix = indices[0].toInt() and 0xFF
    for (i in 1 until indices.size) {
      val k = indices[i].toInt() and 0xFF
      val key = prefix shl 8 or k
      val code = dictionary[key]
      if (code != null) {
        prefix = code
        continue
      }
      blocks.writeCode(prefix, codeSize)
      if (next < MAX_CODES) {
        dictionary[key] = next++
        // The reader widens its codes once it has filled every code of the present width.
        if (next > 1 shl codeSize && codeSize < MAX_CODE_SIZE) {
          codeSize++
        }
      } else {
        blocks.writeCode(clear, codeSize)
        dictionary.clear()
        next = end + 1
        codeSize = MIN_CODE_SIZE + 1
      }
      prefix = k
    }
    blocks.writeCode(prefix, codeSize)
    blocks.writeCode(end, codeSize)
    blocks.finish()
  }

  /** Packs codes low bit first into bytes, and the bytes into sub-blocks. */
  private class BlockWriter(private val out: OutputStream) {
    private val block = ByteArray(255)
    private var blockLength = 0
    private var bits = 0
    private var bitCount = 0

    fun writeCode(code: Int, size: Int) {
      bits = bits or (code shl bitCount)
      bitCount += size
      while (bitCount >= 8) {
        writeByte(bits and 0xFF)
        bits = bits ushr 8
        bitCount -= 8
      }
    }

    private fun writeByte(value: Int) {
      block[blockLength++] = value.toByte()
      if (blockLength == block.size) {
        flushBlock()
      }
    }

    private fun flushBlock() {
      if (blockLength > 0) {
        out.write(blockLength)
        out.write(block, 0, blockLength)
        blockLength = 0
      }
    }

    fun finish() {
      if (bitCount > 0) {
        writeByte(bits and 0xFF)
        bits = 0
        bitCount = 0
      }
      flushBlock()
      out.write(0)
    }
  }

  companion object {
    private const val MIN_CODE_SIZE = 8
    private const val MAX_CODE_SIZE = 12
    private const val MAX_CODES = 1 shl MAX_CODE_SIZE
    private val LEVELS = intArrayOf(0, 51, 102, 153, 204, 255)

    /** The palette entry nearest to [color]. */
    fun paletteIndex(color: Int): Int {
      val r = ((color shr 16 and 0xFF) * 5 + 127) / 255
      val g = ((color shr 8 and 0xFF) * 5 + 127) / 255
      val b = ((color and 0xFF) * 5 + 127) / 255
      return r * 36 + g * 6 + b
    }
  }
}
