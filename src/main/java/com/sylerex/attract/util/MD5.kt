/*
 * Hashes a file's bytes in 8 KB chunks with MessageDigest and returns 32 lowercase hex digits. A
 * directory also gives an empty string, while an empty file gives the hash of no bytes.
 */
package com.sylerex.attract.util

import java.io.File
import java.security.MessageDigest

object MD5 {
    // 文件的 MD5，小写十六进制；文件为空时返回空串
    fun getFileMD5String(file: File?): String {
        if (file == null || !file.isFile) return ""
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        // %02x turns each signed byte into two digits; -1 becomes ff.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
