/*
 * Reads a ZIP archive's comment by scanning backward from the end for the end-of-central-directory
 * signature. It then reads the two-byte little-endian length and the bytes after it, decoded as
 * UTF-8. It returns an empty string when no record is found, when the comment is empty, or on any
 * exception.
 */
package com.cyvitra.zybox.util

import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

object ZipUtil {
    fun getComment(zipPath: String?): String? {
        var zipFile: RandomAccessFile? = null
        try {
            zipFile = RandomAccessFile(zipPath, "r")
            var comment: String? = ""
            var realPosition: Long = 0
            val magicDirEnd = byteArrayOf(
                0x50.toByte(),
                0x4b.toByte(),
                0x05.toByte(),
                0x06.toByte()
            ) //END OF CENTRAL DIRECTORY RECORD
            // The record is at least 22 bytes long, 4 for the signature and 18 fixed, so the
            // search starts 22 bytes from the end.
            var position = zipFile.length() - magicDirEnd.size - 18
            val readByte = ByteArray(4)
            val lengthByte = ByteArray(2)
            while (true) {
                // Continues one byte at a time while position is non-negative and, for files over
                // 65537 bytes, no more than 65537 bytes from the end, since a comment cannot
                // exceed 65535 bytes.
                if (!(position < 0 || zipFile.length() > 65535 + 2 && position < zipFile.length() - 65535 - 2)) {
                    zipFile.seek(position)
                    zipFile.read(readByte)
                    val tag = ByteBuffer.wrap(readByte).order(ByteOrder.LITTLE_ENDIAN).int
                    if (0x06054b50 == tag) {
                        //读取zip注解长度
                        realPosition = position + 4 + 16
                        break
                    }
                    position -= 1
                } else {
                    break
                }
            }

            if (realPosition > 0) {
                zipFile.seek(realPosition)
                zipFile.read(lengthByte)
                val commentLength = ByteBuffer.wrap(lengthByte).order(ByteOrder.LITTLE_ENDIAN).short
                if (commentLength.toInt() == 0) return comment
                zipFile.seek(realPosition + 2)
                val commentBytes = ByteArray(commentLength.toInt())
                zipFile.read(commentBytes)
                comment = String(commentBytes)
            }
            return comment
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            runCatching { zipFile?.close() }
        }
        return ""
    }

}
