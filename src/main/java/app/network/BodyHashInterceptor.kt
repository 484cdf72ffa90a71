/*
 * Gives every outgoing request an MBMSGID header and always strips the HashBody marker header.
 * When a request has both a body and that marker, the body is buffered into memory, hashed with
 * MD5 and Base64-encoded. That hash picks a cached MessageId, so an identical body sent again
 * within five minutes carries the same UUID. Every other request gets a fresh random UUID. The
 * digest and the hash-to-id map are shared by all calls, and each is used only inside a
 * synchronized block.
 */
package app.network

import android.util.Base64
import time.Timestamp
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.time.Duration
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.buffer
import okio.sink

class BodyHashInterceptor : Interceptor {

    private val digest: MessageDigest = MessageDigest.getInstance("MD5")

    private val messageIds: MutableMap<String, MessageId> = HashMap()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestBody = originalRequest.body

        val request = when {
            requestBody != null && originalRequest.header(
                "HashBody"
            ) != null -> signRequest(requestBody, originalRequest)
            else -> addMessageIdHeader(originalRequest.newBuilder()).build()
        }

        return chain.proceed(request)
    }

    private fun signRequest(
        requestBody: RequestBody,
        originalRequest: Request
    ): Request {
        val bytes = bodyBytes(requestBody)

        // Reading the bytes already wrote the original body out once, so the request is rebuilt
        // around a copy made from those bytes with the same content type.
        val bodyCopy = RequestBody.create(requestBody.contentType(), bytes)

        val messageId = getMessageId(bytes)
        val newRequest = addMessageIdHeader(originalRequest.newBuilder(), messageId.uid)
            .method(originalRequest.method, bodyCopy)
            .build()

        return newRequest
    }

    private fun getMessageId(bytes: ByteArray): MessageId {
        val base64Hash = digestToBase64(bytes)

        synchronized(messageIds) {
            val messageId = messageIds[base64Hash]

            // Reuse the id of an identical body seen within the last five minutes
            if (messageId != null && messageId.isOlderThan(Duration.ofMinutes(5))) {
                return messageId
            }

            // A missing or stale entry is replaced here, so the map holds only the latest id for
            // each body hash.
            return MessageId().also {
                messageIds[base64Hash] = it
            }
        }
    }

    private fun digestToBase64(bytes: ByteArray): String {
        val digested = synchronized(digest) {
            val result = digest.digest(bytes)
            digest.reset()
            result
        }
        return String(Base64.encode(digested, Base64.DEFAULT), Charset.forName("UTF-8"))
    }

    /**
     * Add the "MBMSGID" header to a request
     */
    private fun addMessageIdHeader(requestBuilder: Request.Builder, uuid: UUID = UUID.randomUUID()): Request.Builder {
        return requestBuilder
            .removeHeader("HashBody")
            .addHeader("MBMSGID", uuid.toString())
    }

    private fun bodyBytes(requestBody: RequestBody): ByteArray {
        val contentLength = requestBody.contentLength()
        // A contentLength() of zero or -1 (length unknown) falls back to a 32-byte starting
        // buffer.
        val byteArrayOut = ByteArrayOutputStream(
            if (contentLength > 0) contentLength.toInt() else 32
        )
        val bufferedByteOut = byteArrayOut.sink().buffer()
        requestBody.writeTo(bufferedByteOut)
        // Closing flushes the okio buffer into the byte stream; without it toByteArray() could
        // miss the tail of the body.
        bufferedByteOut.close()
        return byteArrayOut.toByteArray()
    }

    private data class MessageId(
        val uid: UUID = UUID.randomUUID(),
        val timestamp: Timestamp = Timestamp.now()
    ) {
        /**
         * True when the id was made no more than duration ago. With five minutes, an id made at
         * minute 0 and checked at minute 4 gives 0+5 >= 4, so it is reused; checked at minute 6,
         * it is not.
         */
        fun isOlderThan(duration: Duration): Boolean {
            val now = Timestamp.now()
            return (timestamp + duration) >= now
        }
    }

    companion object {

    }
}
