/*
 * Decrypts Base64 text with AES in CBC mode using PKCS5 padding. The key and IV are the UTF-8
 * bytes of the strings from key() and iv(). It also holds a fixed header name and value pair for
 * authenticating requests.
 */
package com.renmerio.app.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object SecurityUtils {
    private fun key(): String = "REPLACE_WITH_32_BYTE_AES_KEY____"
    private fun iv(): String = "REPLACE_WITH_IV_"

    const val AUTH_HEADER_KEY = "X-Cricmad-Auth"
    const val AUTH_HEADER_VALUE = "REPLACE_WITH_AUTH_TOKEN"

    /**
     * Returns null instead of throwing on any failure, such as invalid Base64, a wrong key or
     * padding that does not match.
     */
    fun decrypt(encryptedText: String): String? {
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val keySpec = SecretKeySpec(key().toByteArray(Charsets.UTF_8), "AES")
            val ivSpec = IvParameterSpec(iv().toByteArray(Charsets.UTF_8))
            
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
            val decodedBytes = Base64.decode(encryptedText, Base64.DEFAULT)
            String(cipher.doFinal(decodedBytes), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }
}
