/*
 * Computes a hex SHA-256 signature over an OkHttp request. It hashes selected header values in a
 * fixed order, then the body bytes (or the URL query when there is no body), then the shared
 * secret. SigningInterceptor attaches the result to each request.
 */
package app.query

import java.security.DigestException
import java.security.MessageDigest
import timber.log.Timber
import okhttp3.Request
import okio.Buffer
import okio.ByteString.Companion.toByteString

/**
 * Service to sign HTTP [Request]s.
 *
 * @property [secret] the shared secret used for the signature
 */
class RequestSigner(private val secret: String) {
    companion object {
        /**
         * Headers are hashed in this list order. A header missing from the request adds nothing to
         * the digest.
         */
        private val headers = listOf("MBMSGID", "MBVERSION", "MBZENTRALE", "User-Agent")
        private const val encryption = "SHA-256"
    }

    fun sign(request: Request): String {
        val body = Buffer()
        // The elvis branch runs only when the body is null, so the query is used instead. With
        // neither a body nor a query, the hashed content is empty.
        request.body
            ?.writeTo(body)
            ?: request.url.query
                ?.let { body.write(it.encodeToByteArray()) }

        val bodyBytes = body.readByteArray()
        val messageDigest = MessageDigest.getInstance(encryption)
        try {
            headers.forEach { head ->
                val value = request.headers.values(head)
                if (value.isNotEmpty()) {
                    // Repeated headers are joined with a comma and a space, so the values a and b
                    // hash as "a, b".
                    val joined = value.joinToString(", ")
                    Timber.d("Encoding $head `$joined`")
                    messageDigest.update(joined.encodeToByteArray())
                }
            }

            Timber.d("Encoding content `${String(bodyBytes)}`")
            messageDigest.update(bodyBytes)
            Timber.d("Encoding secret `****`")
            messageDigest.update(secret.encodeToByteArray())
        } catch (err: CloneNotSupportedException) {
            throw DigestException("couldn't make digest of partial content")
        }

        // A SHA-256 digest is 32 bytes, so the hex string is always 64 characters.
        return messageDigest
            .digest()
            .toByteString()
            .hex()
            .also { Timber.d("Digest `$it`") }
    }
}
