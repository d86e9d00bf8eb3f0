package com.renmerio.app.data.network

import com.renmerio.app.util.SecurityUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Replaces a response body by its decrypted text; a body that does not decrypt is passed on as it
 * came.
 */
class DecryptionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        val contentType = body.contentType()
        // string() consumes and closes the body, so a new body has to replace it.
        val text = body.string()
        // The text is trimmed only for decryption. When decrypt returns null, the untrimmed text
        // is passed on.
        val decrypted = SecurityUtils.decrypt(text.trim()) ?: text
        return response.newBuilder().body(decrypted.toResponseBody(contentType)).build()
    }
}
